/*
 * Hosts a camera preview with sticker layers and an overlay of capture, flash, timer,
 * aspect-ratio, camera-switch and gallery controls, wiring each control to a listener object that
 * receives this fragment and an action code. onCreateView inflates the preview and sticker views
 * and registers a camera listener. onViewCreated then inflates the overlay onto the root layout,
 * finds its views and restores the timer mode from preferences, so the overlay fields stay null
 * until it has run. startCountdown hides the side panels, and capturePhoto either restores saved
 * stickers or queues a snapshot and then shows the panels again.
 */
package app.editor.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.imaging.AppSettingsProvider;
import app.imaging.IconUtils;
import app.imaging.StorageUtils;
import app.util.ImageUtils;

import com.otaliastudios.cameraview.CameraView;

import drawing.OverlayDrawer;
import drawing.OverlayPostRunnable;
import modes.TimerMode;
import overlay.StickerOverlay;
import prefs.PreferenceStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.CameraActivity;
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView;
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler;

public class CameraFragment extends Fragment {

    public CameraView cameraView;

    public ImageButton captureButton;

    public ImageButton flashButton;

    public ConstraintLayout rootLayout;

    public LinearLayout optionsLayout,shutterLayout;
    public HRecycler bottomRecycler;
    public View emptyView;
    public ConstraintLayout sidePanelLeft;
    public ConstraintLayout sidePanelRight;

    /**
     * Output directory resolved from the context in onViewCreated.
     */
    public File outputFile;

    public ImageButton timerButton;
    public TextView timerText;
    /**
     * Current self-timer mode, which onViewCreated replaces with the stored preference.
     */
    public TimerMode timerMode = TimerMode.OFF;

    public FrameLayout stickerContainer ;
    public StickerView stickerView;


    public boolean busy = false;
    public StickerView backgroundStickerView;


    /**
     * When true and savedStickers is non-empty, capturePhoto re-adds the saved stickers instead of
     * capturing; clearCurrentSticker resets it once the sticker view holds no stickers.
     */
    public boolean restorePending = false;
    public RecyclerView filterRecycler;

    /**
     * Stickers waiting to be re-added; capturePhoto empties the list after queuing each one.
     */
    public ArrayList savedStickers;
    public boolean takingSnapshot = false;
    /**
     * Overlay shown in stickerContainer; clearCurrentSticker removes it, releases it and sets it
     * to null.
     */
    public StickerOverlay currentSticker;
    public Boolean useBackCamera =true;

    public CameraFragment() {
        new Handler();
    }

    /**
     * Disables the capture button for the countdown and hides whichever side panels are visible
     * before starting a CountdownTicker for the given milliseconds.
     */
    public final void startCountdown(long millis) {
        captureButton.setEnabled(false);

        if (sidePanelLeft.getVisibility() == View.VISIBLE) sidePanelLeft.setVisibility(View.GONE);
        if (sidePanelRight.getVisibility() == View.VISIBLE) sidePanelRight.setVisibility(View.GONE);

        new CountdownTicker(this, millis).start();
    }

    public final void clearCurrentSticker() {


        {
            try {
                // Acts only when an overlay is shown: it is detached from the container before
                // release, and the container is then hidden.
                if (currentSticker != null) {

                    stickerContainer.removeView(currentSticker);
                    currentSticker.release();
                    currentSticker = null;
                    stickerContainer.setVisibility(View.GONE);
                }



                // restorePending is cleared only when the sticker view exists and is empty; any
                // exception in this method is printed and swallowed.
                if (stickerView != null && stickerView.getStickerCount() == 0) {


                    restorePending = false;


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view itself.
        View inflate = inflater.inflate(R.layout.fragment_camera, container, false);
        cameraView =inflate.findViewById(R.id.camera);

        stickerContainer =inflate.findViewById(R.id.stickerLayer);
         stickerView =inflate.findViewById(R.id.sticker_view);
         backgroundStickerView =inflate.findViewById(R.id.background_sticker_view);

        // Binding the camera to the view lifecycle lets it open and close along with the
        // fragment's view.
        cameraView.setLifecycleOwner(getViewLifecycleOwner());

            // The listener is added straight to the view's s list and keeps a reference to this
            // fragment.
            cameraView.s.add(new CameraListener(this));

        return inflate;
    }

    @Override
    public final void onViewCreated(View binding, Bundle savedInstanceState) {
        super.onViewCreated(binding, savedInstanceState);

        // The created view is the root of the fragment layout and becomes the parent for the
        // overlay inflated below.
        this.rootLayout = (ConstraintLayout) binding;
        List images = ImageUtils.imageList;
        Context context = this.requireContext();
        int cameraMode = CameraActivity.cameraMode;
        this.outputFile = StorageUtils.getOutputDirectory(context);

        // Any stickersRecyclerView already present is removed from the root before the overlay
        // layout is added.
        var overlays = rootLayout.findViewById(R.id.stickersRecyclerView);

        if (overlays != null) {
            rootLayout.removeView(overlays);
        }
        if(!useBackCamera) {
            cameraView.setFacing(u6.e_2.BACK);
        }

        // View.inflate with a root attaches the overlay to rootLayout and returns that root, so
        // the lookups below search the whole layout.
        var overlayBinding = View.inflate(requireContext(), R.layout.camera_overlay, rootLayout);

        ImageView previewImage = overlayBinding.findViewById(R.id.img_timer_display);
        HRecycler recycler = overlayBinding.findViewById(R.id.ml_stickers_recycler);
        filterRecycler = overlayBinding.findViewById(R.id.filterRecycler);
        bottomRecycler = overlayBinding.findViewById(R.id.bottomRecycler);
        emptyView = overlayBinding.findViewById(R.id.empty_view);
        sidePanelLeft = overlayBinding.findViewById(R.id.sidePanelLeft);
        sidePanelRight = overlayBinding.findViewById(R.id.sidePanelRight);

        ImageButton cameraClose = overlayBinding.findViewById(R.id.close);

        cameraClose.setImageDrawable(IconUtils.getIcon(
                h6.b_2.cmd_close, getResources().getColor(R.color.white), 42));
        // ButtonClickListener codes used in this method: 0 close, 2 aspect ratio, 3
        // changeTransition, 4 flash button, 5 timer button, 6 gallery; what each does lives in
        // that listener.
        cameraClose.setOnClickListener(new ButtonClickListener(this, 0));

        captureButton = overlayBinding.findViewById(R.id.camera_capture_button);
        captureButton.setImageDrawable(
                IconUtils.getIcon(h6.b_2.cmd_circle_slice_8, getResources().getColor(R.color.white), 60)
        );
        // ViewClickListener gets code 3 with the overlay root here, and code 4 with the switch
        // button itself further down.
        captureButton.setOnClickListener(new ViewClickListener(3, this, overlayBinding));


        var changeRatio = overlayBinding.findViewById(R.id.aspect_ratio);
        timerText = overlayBinding.findViewById(R.id.timerText);
        var countDownView =  overlayBinding.findViewById(R.id.countDownView);
        changeRatio.setOnClickListener(new ButtonClickListener(this, 2));
        var backButton =overlayBinding.findViewById(R.id.changeTransition);
        backButton.setOnClickListener(new ButtonClickListener(this,3));

        flashButton =overlayBinding.findViewById(R.id.flash_button);
        optionsLayout= overlayBinding.findViewById(R.id.optionsLayout);
        var flassAuto =overlayBinding.findViewById(R.id.flash_auto);
        var flasOn =overlayBinding.findViewById(R.id.flash_on);
        var flashOff =  overlayBinding.findViewById(R.id.flash_off);
        // Shows the icon for the flash mode the camera starts with.
        updateFlashIcon(cameraView.getFlash());
        flashButton.setOnClickListener(new ButtonClickListener(this,4));
        // One ToggleClickListener with code 0 serves all three flash options, and one with code 1
        // serves the three timer options, so the clicked view is what tells the options apart.
        var listenerA = new ToggleClickListener(this,0);
        flassAuto.setOnClickListener(listenerA);
        flasOn.setOnClickListener(listenerA);
        flashOff.setOnClickListener(listenerA);



        var switchCam= overlayBinding.findViewById(R.id.switch_camera_button);
        switchCam.setOnClickListener(new ViewClickListener(4,this,switchCam));


        timerButton =overlayBinding.findViewById(R.id.timer_button);
        shutterLayout= overlayBinding.findViewById(R.id.shutterLayout);
        var flassAutoB= overlayBinding.findViewById(R.id.timer_off);
        var flasOnB= overlayBinding.findViewById(R.id.timer_3s);
        var flashOffB= overlayBinding.findViewById(R.id.timer_5s);
        timerButton.setOnClickListener(new ButtonClickListener(this,5));

        AppConfigg appConfig = AppConfigg.instance;
        PreferenceStore store = AppSettingsProvider.getPreferences();
        // The timer mode is stored as an enum name under the key timerEnum, with OFF as the
        // default.
        String timerStr = ((SharedPreferences) store.preferences).getString("timerEnum", "OFF");

        // Fall back to no timer when the stored value is not a known mode.
        TimerMode defaultMode;
        try {
            defaultMode = TimerMode.valueOf(timerStr);
        } catch (Exception e) {
            defaultMode = TimerMode.OFF;
        }
        // The restored mode sets both the field and the displayed icon.
        this.timerMode =defaultMode;
        updateTimerIcon(defaultMode);
        var listenerB = new ToggleClickListener(this,1);
        flassAutoB.setOnClickListener(listenerB);
        flasOnB.setOnClickListener(listenerB);
        flashOffB.setOnClickListener(listenerB);

        var gallery= overlayBinding.findViewById(R.id.gallery);
        gallery.setOnClickListener(new ButtonClickListener(this,6));

    }


    /**
     * Maps by ordinal: 0 shows the off icon, 1 the 5s icon and 2 the 3s icon; any other ordinal
     * leaves the icon unchanged.
     */
    public final void updateTimerIcon(TimerMode mode) {
        switch (mode.ordinal()) {
            case 0:
                timerButton.setImageResource(R.drawable.selfie_future_timer_off);
                break;
            case 1:
                timerButton.setImageResource(R.drawable.selfie_future_timer_5s);
                break;
            case 2:
                timerButton.setImageResource(R.drawable.selfie_future_timer_3s);
                break;
            default:
                return;
        }
    }


    /**
     * Maps the flash mode by ordinal: 0 off, 1 on, 2 auto; any other value keeps the current icon.
     */
    public final void updateFlashIcon(u6.f_2 flash) {
        switch (flash.ordinal()) {
            case 0:
                flashButton.setImageResource(R.drawable.selfie_flash_off);
                break;
            case 1:
                flashButton.setImageResource(R.drawable.selfie_flash_on);
                break;
            case 2:
                flashButton.setImageResource(R.drawable.selfie_flash_auto);
                break;
            default:
                return;
        }
    }


    public final void capturePhoto() {

        // A new StickerPickListener is attached to the background sticker view on every call.
        backgroundStickerView.pickListener = new StickerPickListener(this);

        // The restore branch runs only when a restore is pending and saved stickers exist; in
        // every other case a picture is requested.
        if (this.restorePending && this.savedStickers != null && this.savedStickers.size() > 0) {
            Iterator iterator = savedStickers.iterator();

            // Add stickers now if the view is laid out, otherwise once it is.
            while (iterator.hasNext()) {
                OverlayDrawer sticker = (OverlayDrawer) iterator.next();
                StickerView view = backgroundStickerView;

                if (view.isLaidOut()) {
                    view.addSticker(sticker);
                } else {
                    view.post(new OverlayPostRunnable(view, sticker, 1));
                }
            }

            // Because the list is emptied here, a second call finds it empty and takes the capture
            // branch.
            this.savedStickers.clear();

        } else {
            // Queue a picture snapshot on the camera engine.
            if (this.takingSnapshot) {
                CameraView camera = this.cameraView;

                androidx.camera.core.impl.s_2 stub = new androidx.camera.core.impl.s_2(0);

                v6.n_2 engine = camera.o;

                boolean flip = engine.x;
                engine.d.d("take picture snapshot", D6.f_2.BIND, new v6.m_2(engine, stub, flip, 1));

            } else {
                CameraView camera = this.cameraView;

                androidx.camera.core.impl.s_2 stub = new androidx.camera.core.impl.s_2(0);

                v6.n_2 engine = camera.o;

                boolean flip = engine.x;
                engine.d.d("take picture snapshot", D6.f_2.BIND, new v6.m_2(engine, stub, flip, 1));

            }
        }

        // Both branches end by showing the side panels hidden by startCountdown; only panels that
        // are GONE are changed, so INVISIBLE ones stay hidden.
        if (sidePanelLeft.getVisibility() == View.GONE) sidePanelLeft.setVisibility(View.VISIBLE);
        if (sidePanelRight.getVisibility() == View.GONE) sidePanelRight.setVisibility(View.VISIBLE);
    }
}
