/*
 * Inflates a three-slider adjust panel and forwards each slider's progress to a single
 * AdjustBarInProgressListener. The seekBar_in slider reports through onProgressChangePadding, the
 * size slider through onProgressChanged, and the round slider through onRoundChanged. Callers
 * register the listener once and can move any slider from code, which reports like a drag.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import selfie.photo.editor.photoeditor.collagemaker.R;

public class SeekbarAdjustView extends FrameLayout {
    private SeekBar seekBar_in;
    private SeekBar size;
    private SeekBar seekRoundBar;
    private AdjustBarInProgressListener adjustBarProgressListener;
    private View.OnClickListener listener;

    public SeekbarAdjustView(Context context) {
        super(context);
        iniView();
    }

    private void iniView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_adjust_bar, this, true);

        // The inner classes are crossed: seekBar_in gets adjustSize and size gets adjustIn. Which
        // callback fires depends on that pairing, not on the class names.
        seekBar_in = (SeekBar) findViewById(R.id.adjust_seek_bar_in);
        seekBar_in.setOnSeekBarChangeListener(new adjustSize());
        size = (SeekBar) findViewById(R.id.adjust_seek_size);
        size.setOnSeekBarChangeListener(new adjustIn());

        seekRoundBar = (SeekBar) findViewById(R.id.adjust_seek_bar_round);

        seekRoundBar.setOnSeekBarChangeListener(new adjustCorner());


    }

    public void setAdjustBarProgressListener(AdjustBarInProgressListener adjustBarProgressListener) {
        this.adjustBarProgressListener = adjustBarProgressListener;
    }

    /**
     * A value that differs from the current one fires the slider's change callback, as a drag
     * would.
     */
    public void setSeekBarInProgress(int p) {
        if (seekBar_in != null) {
            seekBar_in.setProgress(p);
        }
    }

    public void setSeekBarSizeProgress(int p) {
        if (size != null) {
            size.setProgress(p);
        }
    }

    public void setSeekBarRoundProgress(int p) {
        if (seekRoundBar != null) {
            seekRoundBar.setProgress(p);
        }
    }

    /**
     * Used by seekBar_in and reports through onProgressChangePadding.
     */
    class adjustSize implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (adjustBarProgressListener != null) {
                adjustBarProgressListener.onProgressChangePadding(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Used by the size slider and reports through onProgressChanged.
     */
    class adjustIn implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (adjustBarProgressListener != null) {
                adjustBarProgressListener.onProgressChanged(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Forwards the round slider's progress, whether from a drag or from code. Touch start and stop
     * are ignored.
     */
    class adjustCorner implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (adjustBarProgressListener != null) {
                adjustBarProgressListener.onRoundChanged(progress);
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Each method receives the raw progress of one slider, within the range that slider's layout
     * defines.
     */
    public interface AdjustBarInProgressListener {
        void onProgressChanged(int padding);

        void onProgressChangePadding(int padding);

        void onRoundChanged(int round);
    }
}
