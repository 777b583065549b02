/*
 * Inflates the corner-adjust layout into this frame and wires its seek bar to an anonymous
 * listener that forwards each progress value.
 */
package app.filter.ui;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import android.content.Context;
import selfie.photo.editor.photoeditor.collagemaker.R;

/**
 * Hosts one round seek bar; every progress change goes to progressListener, when one is set.
 */
public final class RoundAdjustView extends FrameLayout {
   public final SeekBar seekBar;
   public BarProgressListener progressListener;

   public RoundAdjustView(Context context) {
      super(context);
      ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.view_corner_adjust_bar, this, true);
      SeekBar bar = (SeekBar) this.findViewById(R.id.adjust_seek_bar_round);
      this.seekBar = bar;
      bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
         @Override
         public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The field is read on each change, so a listener set after construction takes effect.
            // fromUser is ignored, so setSeekRoundBarProgress also reaches the listener whenever
            // the value changes.
            if (progressListener != null) {
               progressListener.onProgressChanged(progress);
            }
         }

         // Touch start and touch stop are ignored.
         @Override
         public void onStartTrackingTouch(SeekBar seekBar) {
         }

         @Override
         public void onStopTrackingTouch(SeekBar seekBar) {
         }
      });
   }

   public void setAdjustBarProgressListener(BarProgressListener listener) {
      this.progressListener = listener;
   }

   public void setSeekRoundBarProgress(int progress) {
      if (this.seekBar != null) {
         this.seekBar.setProgress(progress);
      }

   }
}
