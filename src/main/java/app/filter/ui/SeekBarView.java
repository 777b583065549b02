/*
 * Inflates the adjust-filter layout and exposes the maximum and change listener of its single seek
 * bar, which starts at 70.
 */
package app.filter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import selfie.photo.editor.photoeditor.collagemaker.R;

public final class SeekBarView extends FrameLayout {
   public final SeekBar seekBar;

   public SeekBarView(Context context) {
      super(context, null, 0);
      ((LayoutInflater) this.getContext().getSystemService("layout_inflater")).inflate(R.layout.layout_adjust_filter, this, true);
      SeekBar bar = (SeekBar) this.findViewById(R.id.adjust_seek_bar);
      this.seekBar = bar;
      // The progress is set before any listener exists, so no listener receives the starting 70;
      // if setMaxValue later sets a maximum below 70, the progress is lowered to that maximum.
      bar.setProgress(70);
   }

   public void setMaxValue(int maxValue) {
      this.seekBar.setMax(maxValue);
   }

   /**
    * The bar holds one listener, so each call replaces the previous one.
    */
   public void setOnProgressChangeListener(SeekBar.OnSeekBarChangeListener listener) {
      this.seekBar.setOnSeekBarChangeListener(listener);
   }
}
