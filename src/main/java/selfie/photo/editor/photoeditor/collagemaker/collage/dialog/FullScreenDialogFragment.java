/*
 * A dialog that fills the screen and shows one content fragment (a FullScreenDialogContent) below
 * an optional toolbar with a title, a close button and a confirm action. Built with Builder:
 * title, confirm text, whether the toolbar shows, whether the dialog slides in, the listeners and
 * the content class with its arguments. Confirm and discard (close button or back) first ask the
 * content; unless it handles them, the dialog closes and calls the matching listener. Everything
 * but the listeners is kept in the fragment's arguments, so it survives recreation.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.ComponentDialog;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import selfie.photo.editor.photoeditor.collagemaker.R;

/**
 * The fragment is its own controller, so the content's confirm() and discard() land directly on
 * it.
 */
public class FullScreenDialogFragment extends DialogFragment implements FullScreenDialogController {

    public interface OnConfirmListener {
        void onConfirm(@Nullable Bundle result);
    }

    public interface OnDiscardListener {
        void onDiscard();
    }

    private static final String KEY_TITLE = "FSD_TITLE";
    private static final String KEY_CONFIRM = "FSD_CONFIRM";
    private static final String KEY_TOOLBAR = "FSD_TOOLBAR";
    private static final String KEY_ANIMATION = "FSD_ANIMATION";
    private static final String KEY_CONTENT_CLASS = "FSD_CONTENT_CLASS";
    private static final String KEY_CONTENT_ARGS = "FSD_CONTENT_ARGS";
    private static final String CONTENT_TAG = "FSD_CONTENT";
    /**
     * Any toolbar item with another id is forwarded to the content as an extra action. Extra items
     * must avoid this id or they act as confirm.
     */
    private static final int CONFIRM_ITEM_ID = 1;

    /**
     * Set only by Builder and not kept in arguments. After recreation they are null, so confirm
     * and discard still close the dialog but notify nobody.
     */
    private OnConfirmListener onConfirmListener;
    private OnDiscardListener onDiscardListener;

    public static class Builder {
        private final Context context;
        private String title;
        private String confirmButton;
        /**
         * The toolbar shows unless turned off; sliding in is off unless turned on.
         */
        private boolean toolbar = true;
        private boolean animation;
        private OnConfirmListener onConfirmListener;
        private OnDiscardListener onDiscardListener;
        private Class<? extends Fragment> contentClass;
        private Bundle contentArguments;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setConfirmButton(String text) {
            this.confirmButton = text;
            return this;
        }

        /**
         * Resolved to a string when set, so the stored text is fixed in the builder context's
         * language.
         */
        public Builder setConfirmButton(int textRes) {
            this.confirmButton = context.getString(textRes);
            return this;
        }

        public Builder setToolbar(boolean show) {
            this.toolbar = show;
            return this;
        }

        public Builder setAnimation(boolean animation) {
            this.animation = animation;
            return this;
        }

        public Builder setOnConfirmListener(OnConfirmListener listener) {
            this.onConfirmListener = listener;
            return this;
        }

        public Builder setOnDiscardListener(OnDiscardListener listener) {
            this.onDiscardListener = listener;
            return this;
        }

        /**
         * contentClass must implement FullScreenDialogContent and have a public no-argument
         * constructor; arguments become its fragment arguments.
         */
        public Builder setContent(Class<? extends Fragment> contentClass, Bundle arguments) {
            this.contentClass = contentClass;
            this.contentArguments = arguments;
            return this;
        }

        /**
         * A null confirm text adds no confirm item. A null content class adds no content fragment,
         * so confirm and discard then close the dialog directly.
         */
        public FullScreenDialogFragment build() {
            Bundle args = new Bundle();
            args.putString(KEY_TITLE, title);
            args.putString(KEY_CONFIRM, confirmButton);
            args.putBoolean(KEY_TOOLBAR, toolbar);
            args.putBoolean(KEY_ANIMATION, animation);
            args.putString(KEY_CONTENT_CLASS, contentClass != null ? contentClass.getName() : null);
            args.putBundle(KEY_CONTENT_ARGS, contentArguments);
            FullScreenDialogFragment fragment = new FullScreenDialogFragment();
            fragment.setArguments(args);
            fragment.onConfirmListener = onConfirmListener;
            fragment.onDiscardListener = onDiscardListener;
            return fragment;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the dialog's own title bar; theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Registered with this fragment as lifecycle owner, so it goes away with the fragment. For
        // other dialog types, back uses the dialog's default handling and never reaches
        // onDiscardPressed.
        if (dialog instanceof ComponentDialog) {
            ((ComponentDialog) dialog).getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onDiscardPressed();
                }
            });
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.full_screen_dialog, container, false);
        Bundle args = requireArguments();
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        // A missing key counts as true, matching the builder default.
        if (args.getBoolean(KEY_TOOLBAR, true)) {
            toolbar.setTitle(args.getString(KEY_TITLE));
            toolbar.setNavigationIcon(android.R.drawable.ic_menu_close_clear_cancel);
            toolbar.setNavigationOnClickListener(v -> onDiscardPressed());
            String confirm = args.getString(KEY_CONFIRM);
            // Without confirm text, confirming is possible only when the content calls confirm()
            // itself.
            if (confirm != null) {
                MenuItem item = toolbar.getMenu().add(Menu.NONE, CONFIRM_ITEM_ID, Menu.NONE, confirm);
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
            toolbar.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == CONFIRM_ITEM_ID) {
                    onConfirmPressed();
                } else {
                    FullScreenDialogContent content = getContent();
                    if (content != null) {
                        // Its return value is ignored. The listener returns true for every item,
                        // so no click falls through to other handling.
                        content.onExtraActionClick(item, this);
                    }
                }
                return true;
            });
        } else {
            toolbar.setVisibility(View.GONE);
        }

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        String contentClass = args.getString(KEY_CONTENT_CLASS);
        // Only on first creation. After recreation the child fragment manager restores the content
        // under CONTENT_TAG, and replacing it would discard its state. commitNow makes the
        // fragment findable by getContent just below.
        if (savedInstanceState == null && contentClass != null) {
            Fragment content = getChildFragmentManager().getFragmentFactory()
                    .instantiate(requireContext().getClassLoader(), contentClass);
            content.setArguments(args.getBundle(KEY_CONTENT_ARGS));
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.content, content, CONTENT_TAG)
                    .commitNow();
        }
        FullScreenDialogContent content = getContent();
        if (content != null) {
            // Runs on every view creation, including after recreation, so the content always holds
            // the live controller.
            content.onDialogCreated(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // The default dialog window wraps its content; widening it here on each start makes it
            // fill the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (requireArguments().getBoolean(KEY_ANIMATION)) {
                // Uses the system input-method window animation as the slide-in.
                window.setWindowAnimations(android.R.style.Animation_InputMethod);
            }
        }
    }

    @Nullable
    private FullScreenDialogContent getContent() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(CONTENT_TAG);
        // Null when there is no content or it does not implement the interface; every action then
        // takes the default path.
        return fragment instanceof FullScreenDialogContent ? (FullScreenDialogContent) fragment : null;
    }

    private void onConfirmPressed() {
        FullScreenDialogContent content = getContent();
        // A content that returns true must close the dialog itself through the controller if it
        // wants it closed; otherwise the dialog stays open.
        if (content == null || !content.onConfirmClick(this)) {
            // The default confirm passes no result.
            confirm(null);
        }
    }

    private void onDiscardPressed() {
        FullScreenDialogContent content = getContent();
        if (content == null || !content.onDiscardClick(this)) {
            discard();
        }
    }

    @Override
    public void confirm(Bundle result) {
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm(result);
        }
        // The listener runs before dismissal. dismissAllowingStateLoss works even after state is
        // saved, at the cost that such a dismissal may not be recorded in that state.
        dismissAllowingStateLoss();
    }

    @Override
    public void discard() {
        if (onDiscardListener != null) {
            onDiscardListener.onDiscard();
        }
        // Same order as confirm: listener first, then dismissal allowing state loss.
        dismissAllowingStateLoss();
    }
}
