/*
 * Forwards progress changes from one of AdjustBarsView's three bars to the owner's AdjustListener,
 * choosing the callback by kind, which the owner fixes per bar when it builds them. Touch start
 * and touch stop return without doing anything for every kind.
 */
package app.filter.ui;

import android.widget.SeekBar;

public final class AdjustSeekListener implements SeekBar.OnSeekBarChangeListener {
    // 0: round bar, 1: size bar, otherwise: in bar
    public final int kind;
    public final AdjustBarsView owner;

    /**
     * AdjustBarsView passes 0 for the round bar, 1 for the size bar and 2 for the in bar; 2 and
     * any other value reach the default branch.
     */
    public AdjustSeekListener(AdjustBarsView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }


    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // The owner's progressListener is read again on each event, so a listener set after
        // construction takes effect, and with no listener set the change is dropped. The fromUser
        // flag is ignored, so a drag and a setter call on the owner are forwarded the same way.
        // For example, kind 1 with progress 40 calls onSizeProgressChanged(40).
        switch (this.kind) {
            case 0:
                if (owner.progressListener != null) {
                    AdjustListener listener = owner.progressListener;
                    if (owner.progressListener != null) {
                        listener.onRoundProgressChanged(i);
                    }

                    return;
                } else {
                    return;
                }
            case 1:
                if (owner.progressListener != null) {
                    AdjustListener listener = owner.progressListener;
                    if (owner.progressListener != null) {
                        listener.onSizeProgressChanged(i);
                    }

                    return;
                } else {
                    return;
                }
            default:
                if (owner.progressListener != null) {
                    AdjustListener listener = owner.progressListener;
                    if (owner.progressListener != null) {
                        listener.onInProgressChanged(i);
                    }

                    return;
                } else {
                    return;
                }
        }
    }


    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:

                return;

            case 1:

                return;

            default:

                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:

                return;

            case 1:

                return;

            default:

                return;
        }
    }

    private final void onBarShow(SeekBar seekBar) {

    }

    private final void onBarHide(SeekBar seekBar) {

    }

    private final void onBarAttach(SeekBar seekBar) {

    }

    private final void onBarDetach(SeekBar seekBar) {

    }

    private final void onBarReset(SeekBar seekBar) {

    }

    private final void onBarLayout(SeekBar seekBar) {

    }
}
