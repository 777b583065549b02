package app.filter.ui;

import app.editor.listeners.SeekBarListener2;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import editor.EditorActivity;

/**
 * Hosts one round seek bar; its changes go through SeekBarListener2 with selector 1.
 */
public final class RoundAdjustView extends FrameLayout {
   public final SeekBar seekBar;
   public BarProgressListener progressListener;

   public RoundAdjustView(EditorActivity context) {
      super(context);
      ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(2131558699, this, true);
      SeekBar bar = (SeekBar) this.findViewById(2131361905);
      this.seekBar = bar;
      // Registered in the constructor, so changes fire once the view exists, even before a
      // listener is set.
      bar.setOnSeekBarChangeListener(new SeekBarListener2(this, 1));
   }

   public void setAdjustBarProgressListener(BarProgressListener listener) {
      this.progressListener = listener;
   }

   /**
    * Setting progress from code also fires the change listener.
    */
   public void setSeekRoundBarProgress(int progress) {
      if (this.seekBar != null) {
         this.seekBar.setProgress(progress);
      }

   }
}
