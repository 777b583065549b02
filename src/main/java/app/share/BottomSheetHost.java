package app.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Full-screen sheet that shows one content fragment (the share screen). Only the members the frame
 * collage screen uses are here.
 */
public class BottomSheetHost extends DialogFragment {
    /** The screen that opened the sheet; set again after the activity is recreated. */
    public Object listener;
    /** The fragment shown inside the sheet. */
    public Fragment content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(View.generateViewId());
        if (content != null && savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(frame.getId(), content).commit();
        }
        return frame;
    }

    public void showSheet(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public void dismissSheet() {
        dismiss();
    }

    /** Marker for the screen that receives the sheet's content events. */
    public interface Callback {
    }

    /** Marker for the screen that is told when the sheet goes away. */
    public interface DismissListener {
    }
}
