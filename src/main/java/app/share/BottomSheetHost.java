package app.share;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import selfie.photo.editor.photoeditor.collagemaker.R;

/**
 * Full-screen dialog that hosts one content fragment under a toolbar. The toolbar shows the
 * BUILDER_TITLE argument, a close arrow and, when BUILDER_POSITIVE_BUTTON is given, one action
 * (menu item 1) that leaves the flow through the content's ActionCallbacks.exit(). Back and the
 * close arrow dismiss the dialog; the listener hears of every dismissal.
 */
public class BottomSheetHost extends DialogFragment implements ShareListener {
    /** Marker for hosts that supply the dialog's content. */
    public interface ContentListener {
    }

    public interface DismissListener {
        default void onEditClosed() {
        }
    }

    /** The fragment shown in the dialog; it must implement ActionCallbacks. */
    public Fragment content;
    public DismissListener listener;
    public ActionCallbacks callbacks;
    /** A fixed id, so the child fragment manager finds the container again after recreation. */
    private final int containerId = R.id.content_layout;

    public final void present(FragmentManager fragmentManager, String tag) {
        show(fragmentManager, tag);
    }

    public final void close() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean fullScreen = getArguments() == null || getArguments().getBoolean("BUILDER_FULL_SCREEN", true);
        setStyle(STYLE_NO_TITLE, fullScreen ? android.R.style.Theme_Material_Light_NoActionBar : 0);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                close();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);

        Toolbar toolbar = new Toolbar(requireContext());
        toolbar.setTitle(arguments.getString("BUILDER_TITLE"));
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> close());
        if (!arguments.getBoolean("BUILDER_EXTRA_HIDE_TOOLBAR", false)) {
            root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        String positive = arguments.getString("BUILDER_POSITIVE_BUTTON");
        if (positive != null) {
            toolbar.getMenu().add(Menu.NONE, 1, Menu.NONE, positive).setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS);
            toolbar.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == 1 && callbacks != null) {
                    callbacks.exit();
                    return true;
                }
                return false;
            });
        }

        FrameLayout container = new FrameLayout(requireContext());
        container.setId(containerId);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child fragment manager restores the content itself.
        if (content != null && savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(containerId, content).commitNow();
        }
        Fragment shown = getChildFragmentManager().findFragmentById(containerId);
        if (shown instanceof ActionCallbacks) {
            callbacks = (ActionCallbacks) shown;
            callbacks.setListener(this);
        }
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onEditClosed();
        }
    }
}
