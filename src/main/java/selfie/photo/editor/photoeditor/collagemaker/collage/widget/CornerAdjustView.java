/*
 * Inflates a one-slider panel and forwards every value of its round slider to an
 * AdjustBarInProgressListener as a corner-rounding value. Callers register the listener and can
 * set the slider position from code. Position changes made from code reach the listener just as
 * drags do.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import selfie.photo.editor.photoeditor.collagemaker.R;

public class CornerAdjustView extends FrameLayout {
    /**
     * May be null. Changes that happen before a listener is set are dropped, not queued.
     */
    private AdjustBarInProgressListener adjustBarProgressListener;
    private View.OnClickListener listener;
    private SeekBar seekRoundBar;

    public CornerAdjustView(Context context) {
        super(context);
        iniView();
    }

    /**
     * The layout is attached directly to this FrameLayout. The slider is then found by id, so the
     * layout must contain adjust_seek_bar_round.
     */
    private void iniView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_corner_adjust_bar, this, true);

        seekRoundBar = (SeekBar) findViewById(R.id.adjust_seek_bar_round);

        seekRoundBar.setOnSeekBarChangeListener(new adjustCorner());
    }

    public void setAdjustBarProgressListener(AdjustBarInProgressListener adjustBarProgressListener) {
        this.adjustBarProgressListener = adjustBarProgressListener;
    }

    /**
     * SeekBar calls onProgressChanged when the value actually changes, so setting a new value here
     * also reaches onRoundChanged.
     */
    public void setSeekRoundBarProgress(int progress) {
        if (seekRoundBar != null) {
            seekRoundBar.setProgress(progress);
        }
    }

    /**
     * Forwards every change, whether from a drag or from code, because fromUser is ignored. Touch
     * start and stop are not reported.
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
     * Receives the raw slider progress, from 0 up to the max set in the layout.
     */
    public interface AdjustBarInProgressListener {
        void onRoundChanged(int round);
    }
}
