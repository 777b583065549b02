/*
 * Inflates a layout with three seek bars (round, size and in) into this frame and gives each bar
 * an AdjustSeekListener whose kind routes that bar's changes to the matching AdjustListener
 * method. The setters move a bar's position. The listener field is read on every change, so it can
 * be set or replaced at any time after construction.
 */
package app.filter.ui;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import android.content.Context;
import selfie.photo.editor.photoeditor.collagemaker.R;

public final class AdjustBarsView extends FrameLayout {
   public AdjustListener progressListener;
   public final SeekBar sizeBar;
   public final SeekBar roundBar;
   public final SeekBar inProgressBar;

   public AdjustBarsView(Context context) {
      super(context);
      ((LayoutInflater) this.getContext().getSystemService("layout_inflater")).inflate(R.layout.view_adjust_bar, this, true);
      SeekBar bar = (SeekBar) this.findViewById(R.id.adjust_seek_bar_in);
      this.inProgressBar = bar;
      bar.setOnSeekBarChangeListener(new AdjustSeekListener(this, 2));
      bar = (SeekBar) this.findViewById(R.id.adjust_seek_size);
      this.sizeBar = bar;
      bar.setOnSeekBarChangeListener(new AdjustSeekListener(this, 1));
      bar = (SeekBar) this.findViewById(R.id.adjust_seek_bar_round);
      this.roundBar = bar;
      bar.setOnSeekBarChangeListener(new AdjustSeekListener(this, 0));
   }

   public void setAdjustBarProgressListener(AdjustListener listener) {
      this.progressListener = listener;
   }

   /**
    * For example, setSeekBarInProgress(30) moves the in bar; when the value changes, its kind-2
    * listener calls onInProgressChanged(30) on any listener that is set, because the forward
    * ignores whether the change came from the user.
    */
   public void setSeekBarInProgress(int inProgress) {
      if (this.inProgressBar != null) {
         this.inProgressBar.setProgress(inProgress);
      }

   }

   public void setSeekBarSizeProgress(int progress) {
      if (this.sizeBar != null) {
         this.sizeBar.setProgress(progress);
      }

   }

   public void setSeekBarRoundProgress(int progress) {
      if (this.roundBar != null) {
         this.roundBar.setProgress(progress);
      }

   }
}
