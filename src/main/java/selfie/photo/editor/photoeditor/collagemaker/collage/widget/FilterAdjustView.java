/*
 * A slider panel for filter strength that starts at 70. Callers attach their own SeekBar listener
 * and can change the maximum. The view only holds the SeekBar and reports no events itself.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import selfie.photo.editor.photoeditor.collagemaker.R;

public class FilterAdjustView extends FrameLayout {
    private SeekBar seekBar;

    public FilterAdjustView(@NonNull Context context) {
        // All constructors lead to the three-argument one, so the layout is inflated exactly once
        // whichever constructor is used.
        this(context, null);
    }

    public FilterAdjustView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterAdjustView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_adjust_filter, this, true);

        seekBar = (SeekBar) findViewById(R.id.adjust_seek_bar);

        // The starting value is set before any listener exists, so no callback reports this 70.
        seekBar.setProgress(70);
    }

    public void setOnProgressChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        // A SeekBar holds only one change listener, so each call replaces the previous one.
        this.seekBar.setOnSeekBarChangeListener(listener);
    }

    public void setMaxValue(int value) {
        // If the new maximum is below the current progress, SeekBar lowers the progress to match.
        // For example, setMaxValue(50) moves the starting 70 down to 50.
        this.seekBar.setMax(value);
    }
}
