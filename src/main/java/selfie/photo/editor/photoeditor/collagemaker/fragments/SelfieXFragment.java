/*
 * Runs a selfie camera screen: it hosts a CameraView, builds the camera control overlay, and saves
 * what is captured. The capture button either takes a snapshot, straight away or after a 3 s or 10
 * s countdown, or stops a video that is running. Finished pictures go through savePicture, which
 * writes the file, scans it into the media store and opens ImagePreviewFragment on
 * outputDirectory; finished videos go through saveVideo. Stickers placed on stickerView are
 * mirrored into appliedStickersList by StickerViewListener, and takePicture later moves them onto
 * stickerCameraView before the snapshot. The flash, timer and HDR choices are held in the camera
 * and in fields; the timer choice is also stored in TinyDB.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.Mode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.wysaid.myUtils.FileUtil;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.Enum.CameraTimer;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.CameraActivity;
import selfie.photo.editor.photoeditor.collagemaker.adapter.CameraFilterItem;
import selfie.photo.editor.photoeditor.collagemaker.collage.utils.AssetsData;
import selfie.photo.editor.photoeditor.collagemaker.db.TinyDB;
import selfie.photo.editor.photoeditor.collagemaker.helper.Icon;
import selfie.photo.editor.photoeditor.collagemaker.stickers.DrawableSticker;
import selfie.photo.editor.photoeditor.collagemaker.stickers.Sticker;
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView;
import selfie.photo.editor.photoeditor.collagemaker.stickers.view.StickerComponent;
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler;
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility;

public class SelfieXFragment extends Fragment {
    public static final String TAG = "faceDetector";
    private ConstraintLayout container;
    private ImageView imgVideoRecordingBlinking;
    private ImageButton imgCaptureBtn, cameraTimerButton, cameraFlashButton;
    private TextView textCountDown, textVideoCounter;
    /**
     * Countdown chosen for the capture button. It starts as OFF, is replaced in updateCameraUI by
     * the value stored in TinyDB, and is updated by closeTimerAndSelect.
     */
    private CameraTimer selectedTimer = CameraTimer.OFF;
    private LinearLayout layoutFlashOptions;
    private ConstraintLayout cameraTopOptionsContainer, cameraBottomOptionsContainer;
    private CameraView cameraView;
    private File outputDirectory;
    private TimerTask mTimerTask;
    /**
     * Handler created on the thread that builds the fragment, normally the main thread.
     * doTimerTask posts its UI updates through it because Timer callbacks run on a background
     * thread.
     */
    private final Handler handler = new Handler();
    /**
     * Seconds of recording counted by doTimerTask; stopTask resets it to 0.
     */
    private int nCounter = 0;
    /**
     * The running capture countdown started by delay(); onDestroyView cancels it.
     */
    private CountDownTimer countDownTimer;
    private boolean isHdrOn = false;
    private LinearLayout linearLayoutTimerOptions;
    private RecyclerView recyclerViewCameraFilters;
    private HRecycler mlStickersCategoryRecycler;
    private HRecycler selectedCategoryStickersRecycler;
    private View stickerItemsRecyclerSeparator;
    public StickerView stickerCameraView;
    private FrameLayout stickerMenuContainer;
    public StickerView stickerView;
    private StickerComponent stickerComponent;
    /**
     * Stickers currently on stickerView, kept up to date by StickerViewListener and emptied by
     * takePicture once they have been copied to stickerCameraView. It stays null until
     * openStickersTab first runs.
     */
    public List<Sticker> appliedStickersList;
    /**
     * Set to true when the sticker menu opens. It is cleared by the menu's back button, or by
     * removeStickerSelect when stickerView holds no stickers. takePicture reads it to choose its
     * capture path.
     */
    private boolean isStickersAdded = false;
    private boolean isOverlayAdded = false;
    private Boolean isMessageShown = false;
    /**
     * Remembers the chosen lens so that updateCameraUI can set the back camera again when the
     * control overlay is rebuilt.
     */
    private Boolean isFacingFront = true;
    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Only the camera, the sticker layers and the result listener are set up here; the control
        // overlay is inflated later by updateCameraUI, which needs the root view stored in
        // onViewCreated.
        View view = inflater.inflate(R.layout.fragment_selfie_x, container, false);
        cameraView = view.findViewById(R.id.view_finder);
        stickerMenuContainer = view.findViewById(R.id.sticker_menu_container);
        stickerView = view.findViewById(R.id.sticker_view);
        stickerCameraView = view.findViewById(R.id.sticker_camera_view);
        // Binding the camera to the view lifecycle owner lets CameraView open and close itself as
        // the view starts and stops, so the empty lifecycle overrides below do not manage the
        // camera.
        cameraView.setLifecycleOwner(getViewLifecycleOwner());
        // Every finished capture, from any trigger, arrives here. Pictures are sent to savePicture
        // and videos to saveVideo, so any post-capture work belongs in those two methods.
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                super.onPictureTaken(result);
                savePicture(result);
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                super.onVideoTaken(result);
                saveVideo(result);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The inflated root must be a ConstraintLayout; updateCameraUI adds and removes the
        // control overlay on it.
        container = (ConstraintLayout) view;
        // The save folder is picked once per view, from CameraActivity's output directory or from
        // FileUtil's storage folder depending on Utility.isQPlus(). getNewFile and
        // showPreviewFragment both read it.
        if (Utility.isQPlus()) {
            outputDirectory = CameraActivity.getOutputDirectory(requireContext());
        } else {
            outputDirectory = FileUtil.getStorageFolder();
        }
        updateCameraUI();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        stopTask();
    }

    /**
     * Rebuilds the control overlay from scratch and wires every button, so it also works when
     * called a second time. Listeners hold the views found here, so calling it again rebinds them
     * to the new overlay.
     */
    private void updateCameraUI() {
        ConstraintLayout controls = container.findViewById(R.id.camera_ui_container);
        // Removing an overlay that is already there prevents a second copy from being stacked on
        // top when the UI is rebuilt.
        if (controls != null) {
            container.removeView(controls);
        }
        if (!isFacingFront) {
            cameraView.setFacing(Facing.BACK);
        }
        // Because a root is passed, View.inflate attaches the layout to container and returns
        // container itself. The findViewById calls below therefore search the whole fragment
        // layout, not only the new overlay.
        View view = View.inflate(requireContext(), R.layout.camera_ui_container, container);

        imgVideoRecordingBlinking = view.findViewById(R.id.img_timer_display);
        mlStickersCategoryRecycler = view.findViewById(R.id.ml_stickers_recycler);
        recyclerViewCameraFilters = view.findViewById(R.id.recyclerCameraFilters);
        selectedCategoryStickersRecycler = view.findViewById(R.id.sticker_items);
        stickerItemsRecyclerSeparator = view.findViewById(R.id.sticker_items_recycler_separator);
        cameraTopOptionsContainer = view.findViewById(R.id.constraintCameraTopContainer);
        cameraBottomOptionsContainer = view.findViewById(R.id.constraintCameraBottomContainer);

        ImageButton cameraImageClose = view.findViewById(R.id.camera_close_button);
        cameraImageClose.setImageDrawable(Icon.getIconColorSize(CommunityMaterial.Icon.cmd_close, getResources().getColor(R.color.white), 42));
        cameraImageClose.setOnClickListener(view1 -> requireActivity().finish());

        imgCaptureBtn = view.findViewById(R.id.camera_capture_button);
        imgCaptureBtn.setImageDrawable(Icon.getIconColorSize(CommunityMaterial.Icon.cmd_circle_slice_8, getResources().getColor(R.color.white), 60));
        // In VIDEO mode a tap stops the recording, restores the picture controls, resets the
        // elapsed-time counter and goes back to PICTURE mode. Otherwise the stored timer decides
        // between a 3000 ms or 10000 ms countdown through delay() and an immediate takePicture().
        imgCaptureBtn.setOnClickListener(view1 -> {
            if (cameraView.getMode() == Mode.VIDEO) {
                cameraView.stopVideo();
                switchCameraMode(Mode.PICTURE, view);
                stopTask();
                cameraView.setMode(Mode.PICTURE);
            } else {
                if (selectedTimer == CameraTimer.T3) {
                    delay(3000);
                } else if (selectedTimer == CameraTimer.T10) {
                    delay(10000);
                } else {
                    takePicture();
                }
            }
        });

        ImageButton cameraImageEffects = view.findViewById(R.id.camera_effects_button);
        textCountDown = view.findViewById(R.id.textCountDown);
        textVideoCounter = view.findViewById(R.id.txt_video_timer);
        // Toggles the filter strip. Hiding it also hides the sticker item row and its separator,
        // and showing it rebuilds the filter adapter each time through showCameraFilters.
        cameraImageEffects.setOnClickListener(view1 -> {
            if (recyclerViewCameraFilters.getVisibility() == View.VISIBLE) {
                recyclerViewCameraFilters.setVisibility(View.GONE);
                selectedCategoryStickersRecycler.setVisibility(View.GONE);
                stickerItemsRecyclerSeparator.setVisibility(View.GONE);
            } else {
                recyclerViewCameraFilters.setVisibility(View.VISIBLE);
                showCameraFilters();
            }
        });


        ImageButton cameraImageSwitch = view.findViewById(R.id.camera_switch_button);
        // The lens is read from the camera rather than from isFacingFront, and the flag is only
        // written here so that a later rebuild of the overlay can restore the same lens.
        cameraImageSwitch.setOnClickListener(view1 -> {
            if (cameraView.getFacing() == Facing.FRONT) {
                isFacingFront = false;
                cameraView.setFacing(Facing.BACK);
            } else {
                isFacingFront = true;
                cameraView.setFacing(Facing.FRONT);
            }
        });

        cameraFlashButton = view.findViewById(R.id.camera_flash_button);
        layoutFlashOptions = view.findViewById(R.id.layoutFlashOptions);
        ImageButton buttonFlashOn = view.findViewById(R.id.buttonFlashOn);
        ImageButton buttonFlashOff = view.findViewById(R.id.buttonFlashOff);
        ImageButton buttonFlashAuto = view.findViewById(R.id.buttonFlashAuto);

        // set the correct image
        setFlashImageResource(cameraView.getFlash());

        // The flash button only opens the options row; FlashModeListener applies the choice and
        // closes the row again.
        cameraFlashButton.setOnClickListener(view12 -> layoutFlashOptions.setVisibility(View.VISIBLE));
        FlashModeListener flashModeListener = new FlashModeListener();
        buttonFlashOn.setOnClickListener(flashModeListener);
        buttonFlashOff.setOnClickListener(flashModeListener);
        buttonFlashAuto.setOnClickListener(flashModeListener);

        ImageButton cameraImageHDR = view.findViewById(R.id.camera_hdr_button);
        cameraImageHDR.setOnClickListener(view1 -> {
            if (isHdrOn) {
                cameraView.setHdr(Hdr.ON);
                cameraImageHDR.setImageResource(R.drawable.ic_hdr_on);
                isHdrOn = false;
            } else {
                cameraView.setHdr(Hdr.OFF);
                cameraImageHDR.setImageResource(R.drawable.ic_hdr_off);
                isHdrOn = true;
            }
        });

        cameraTimerButton = view.findViewById(R.id.camera_timer_button);
        linearLayoutTimerOptions = view.findViewById(R.id.layoutTimerOptions);
        ImageButton buttonTimerOff = view.findViewById(R.id.buttonTimerOff);
        ImageButton buttonTimer3 = view.findViewById(R.id.buttonTimer3);
        ImageButton buttonTimer10 = view.findViewById(R.id.buttonTimer10);

        // The timer button only shows the options row. The stored choice is loaded below before
        // its icon is drawn, and TimerOptionsListener saves new choices under the same "timerEnum"
        // key.
        cameraTimerButton.setOnClickListener(view12 -> linearLayoutTimerOptions.setVisibility(View.VISIBLE));
        // restore the last selected timer
        selectedTimer = AppConfigg.getInstance().getTDB().getEnum("timerEnum", CameraTimer.OFF);
        setCorrectTimerResource(selectedTimer);
        TimerOptionsListener timerOptionsListener = new TimerOptionsListener();
        buttonTimerOff.setOnClickListener(timerOptionsListener);
        buttonTimer3.setOnClickListener(timerOptionsListener);
        buttonTimer10.setOnClickListener(timerOptionsListener);

        ImageButton cameraImageSticker = view.findViewById(R.id.camera_stickers_button);
        cameraImageSticker.setOnClickListener(view1 -> {
            openStickersTab();
        });


    }

    /**
     * Registers a one-shot style listener on stickerCameraView and then starts the capture in one
     * of two ways. The listener has to be set before stickers are added, because the sticker
     * branch relies on its onStickerAdded callback to call takePictureSnapshot.
     */
    private void takePicture() {
        stickerCameraView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                cameraView.takePictureSnapshot();
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {

            }
        });
        // With stickers pending, each one is copied to stickerCameraView and the list is emptied.
        // No snapshot is started directly here; the callback registered above starts it when
        // addStickerToPosition reports a sticker as added. Without stickers a snapshot starts at
        // once. Both later branches do the same thing whether or not isOverlayAdded is set.
        if (isStickersAdded && appliedStickersList != null && appliedStickersList.size() > 0) {
            for (Sticker sticker : appliedStickersList) {
                stickerCameraView.addStickerToPosition(sticker);
            }
            appliedStickersList.clear();
        } else if (isOverlayAdded) {
            cameraView.takePictureSnapshot();
        } else {
            cameraView.takePictureSnapshot();
        }
        // Brings back the controls that delay() hid during the countdown; when they are already
        // visible this has no effect.
        showCameraControls();
    }


    /**
     * Builds a new FastAdapter over AssetsData's camera filters every time the strip is shown.
     * Selection is single and cannot be cleared, so one filter always stays marked once chosen.
     */
    private void showCameraFilters() {
        ItemAdapter<CameraFilterItem> itemAdapter = new ItemAdapter<>();
        FastAdapter fastAdapter = FastAdapter.with(itemAdapter);

        recyclerViewCameraFilters.setAdapter(fastAdapter);
        itemAdapter.add(AssetsData.getCameraViewFilters());

        fastAdapter.withSelectable(true);
        fastAdapter.withSelectWithItemUpdate(true);
        fastAdapter.withAllowDeselection(false);
        fastAdapter.withOnClickListener((OnClickListener<CameraFilterItem>) (view, iAdapter, item, position) -> {

            // Only a selected item applies its filter. A new instance is made with
            // item.filter.newInstance() so the camera gets its own filter object, and
            // isOverlayAdded ends up true after any applied filter other than the first.
            if (item.isSelected()) {
                if (position == 0) {
                    isOverlayAdded = false;
                } else {
                    isOverlayAdded = true;
                }
                cameraView.setFilter(item.filter.newInstance());
            }


            return true;

        });
    }

    /**
     * The file extension follows the picture format: JPEG gives ".jpg" and DNG gives ".dng". Any
     * other format throws a RuntimeException from the listener callback before any file is made.
     */
    private void savePicture(PictureResult result) {
        String filetype;
        switch (result.getFormat()) {
            case JPEG:
                filetype = ".jpg";
                break;

            case DNG:
                filetype = ".dng";
                break;

            default:
                throw new RuntimeException("Unknown photo Format");
        }
        File photoFile = getNewFile(filetype);
        // CameraUtils writes the bytes and then calls back. A null file means the write failed; in
        // that case nothing is scanned and no preview opens.
        CameraUtils.writeToFile(result.getData(), photoFile, file -> {
            if (file != null) {
                String mimeType = MimeTypeMap.getSingleton().
                        getMimeTypeFromExtension(filetype);
                // Scan the saved file into the media store
                MediaScannerConnection.scanFile(
                        requireContext(),
                        new String[]{file.getAbsolutePath()},
                        new String[]{mimeType},
                        (path, uri) -> {
                            Log.d(TAG, "onFileReady: Image capture scanned into media store: " + file.getAbsolutePath());
                        });
                //Open Preview of the image after saving
                showPreviewFragment();
            }
        });
    }

    /**
     * Opens the preview only when the output folder holds at least one file, and passes the folder
     * path rather than the new file. Adding the transaction to the back stack lets Back return to
     * this camera screen.
     */
    private void showPreviewFragment() {
        if (outputDirectory.listFiles().length > 0) {
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, ImagePreviewFragment.newInstance(outputDirectory.getAbsolutePath()))
                    .addToBackStack(SelfieXFragment.class.getName())
                    .commit();
        }
    }

    /**
     * Starts a recording only in VIDEO mode, and only when no video or picture capture is already
     * running; in PICTURE mode it shows a toast and returns. The file is timestamped with ".mp4",
     * and doTimerTask starts the on-screen elapsed time.
     */
    private void captureVideo() {
        if (cameraView.getMode() == Mode.PICTURE) {
            Utility.showToast(R.string.cant_record);
            return;
        }

        if (cameraView.isTakingVideo() || cameraView.isTakingPicture()) {
            return;
        }
        if (isOverlayAdded) {
            cameraView.takeVideoSnapshot(getNewFile(".mp4"));
        } else {
            cameraView.takeVideo(getNewFile(".mp4"));
        }
        doTimerTask();

    }

    /**
     * Unlike savePicture, this does not write the file itself, because the camera has already
     * recorded to the path given when the video started. It only scans that path into the media
     * store and toasts it. A null result is ignored.
     */
    private void saveVideo(VideoResult result) {

        if (result == null) return;
        String mimeType = MimeTypeMap.getSingleton().
                getMimeTypeFromExtension(".mp4");
        // Scan the saved file into the media store
        MediaScannerConnection.scanFile(
                requireContext(),
                new String[]{result.getFile().getAbsolutePath()},
                new String[]{mimeType},
                (path, uri) -> {
                    Log.d(TAG, "onFileReady: Image capture scanned into media store: " + result.getFile().getAbsolutePath());
                });
        Toast.makeText(getContext(), "Video Saved:" + result.getFile().getAbsolutePath(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps the camera's current flash mode to the button icon. Modes other than AUTO, ON and OFF
     * leave the icon unchanged.
     */
    private void setFlashImageResource(Flash flash) {
        switch (flash) {
            case AUTO:
                cameraFlashButton.setImageResource(R.drawable.ic_flash_auto);
                break;
            case ON:
                cameraFlashButton.setImageResource(R.drawable.ic_flash_on);
                break;
            case OFF:
                cameraFlashButton.setImageResource(R.drawable.ic_flash_off);
                break;
        }
    }

    private void setCorrectTimerResource(CameraTimer timerEnum) {
        switch (timerEnum) {
            case OFF:
                cameraTimerButton.setImageResource(R.drawable.ic_timer_off);
                break;
            case T3:
                cameraTimerButton.setImageResource(R.drawable.ic_timer_3);
                break;
            case T10:
                cameraTimerButton.setImageResource(R.drawable.ic_timer_10);
                break;
        }
    }

    /**
     * Shared by the three flash option buttons and told apart by view id. It hides the row, sets
     * the mode and then redraws the icon from the value the camera reports, so the icon shows what
     * the camera actually accepted.
     */
    private class FlashModeListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            layoutFlashOptions.setVisibility(View.GONE);
            switch (view.getId()) {
                case R.id.buttonFlashOn:
                    cameraView.setFlash(Flash.ON);
                    break;
                case R.id.buttonFlashOff:
                    cameraView.setFlash(Flash.OFF);
                    break;
                case R.id.buttonFlashAuto:
                    cameraView.setFlash(Flash.AUTO);
                    break;
            }
            setFlashImageResource(cameraView.getFlash());
        }
    }

    /**
     * Saves the chosen timer in TinyDB under "timerEnum", so the choice survives the next
     * updateCameraUI, and updates the field and icon through closeTimerAndSelect.
     */
    private class TimerOptionsListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            TinyDB tinyDB = AppConfigg.getInstance().getTDB();

            switch (view.getId()) {
                case R.id.buttonTimerOff:
                    closeTimerAndSelect(CameraTimer.OFF);
                    tinyDB.putEnum("timerEnum", CameraTimer.OFF);
                    break;
                case R.id.buttonTimer3:
                    tinyDB.putEnum("timerEnum", CameraTimer.T3);
                    closeTimerAndSelect(CameraTimer.T3);
                    break;
                case R.id.buttonTimer10:
                    tinyDB.putEnum("timerEnum", CameraTimer.T10);
                    closeTimerAndSelect(CameraTimer.T10);
                    break;
            }
        }
    }

    /**
     * Hides the timer row, stores the choice that the capture button reads, and redraws the icon.
     */
    private void closeTimerAndSelect(CameraTimer closeTimerAndSelect) {
        linearLayoutTimerOptions.setVisibility(View.GONE);
        selectedTimer = closeTimerAndSelect;
        setCorrectTimerResource(closeTimerAndSelect);
    }

    /**
     * Disables the capture button and hides the controls for the whole countdown so that no second
     * capture can start. onFinish enables the button again and calls takePicture, which shows the
     * controls again.
     */
    private void delay(long time) {
        imgCaptureBtn.setEnabled(false);
        hideCameraControls();
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long l) {
                // Remaining milliseconds are turned into whole seconds by truncation. For example,
                // 2999 ms left shows "2" and 3000 ms shows "3".
                textCountDown.setText("" + (int) (l * 0.001F));
            }

            @Override
            public void onFinish() {
                textCountDown.setText("");
                imgCaptureBtn.setEnabled(true);
                takePicture();
            }
        };
        countDownTimer.start();
    }

    /**
     * Shows the sticker layer and marks stickers as in use on every call. The menu component
     * itself is built only when none is there, so tapping again while the menu is open does not
     * add a second one.
     */
    private void openStickersTab() {
        stickerView.setVisibility(View.VISIBLE);
        isStickersAdded = true;
        if (appliedStickersList == null) {
            appliedStickersList = new ArrayList<>();
        }
        if (stickerComponent == null) {
            stickerComponent = new StickerComponent(requireContext());
            stickerMenuContainer.addView(stickerComponent);
            stickerMenuContainer.setVisibility(View.VISIBLE);
            stickerComponent.setPagerItem(0);
            stickerView.setOnStickerOperationListener(new StickerViewListener());

            // A tapped sticker becomes a DrawableSticker on stickerView; StickerViewListener then
            // records it in appliedStickersList. The menu closes after each pick.
            stickerComponent.OnStickerItemClickListener((ml_stickers, fragmentPosition, itemPosition, rootPosition) -> {
                DrawableSticker drawableSticker = new DrawableSticker(new BitmapDrawable(getResources(), ml_stickers.getLocalImageBitmap()));
                stickerView.addSticker(drawableSticker);
                removeStickerSelect();
            });
            // Back from the menu clears the sticker flag before closing. Any stickers already
            // placed stay in appliedStickersList, but takePicture ignores them while the flag is
            // false.
            stickerComponent.setBackClickListener(v -> {

                isStickersAdded = false;
                removeStickerSelect();
            });
            // The component must be focusable and hold focus to receive the hardware Back key
            // handled below. Only the key release closes the menu, and that event is consumed.
            stickerComponent.setFocusableInTouchMode(true);
            stickerComponent.requestFocus();
            stickerComponent.setOnKeyListener((view, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    removeStickerSelect();
                    return true;
                }
                return false;
            });

        }

    }

    /**
     * Disposing the component and setting it to null lets the next openStickersTab build a fresh
     * menu. The sticker flag is cleared only when stickerView holds no stickers. Any exception is
     * printed and swallowed, so the screen keeps going.
     */
    private void removeStickerSelect() {
        try {
            if (stickerComponent != null) {
                stickerMenuContainer.removeView(stickerComponent);
                stickerComponent.dispose();
                stickerComponent = null;
                stickerMenuContainer.setVisibility(View.GONE);
            }

            if (stickerView != null && stickerView.getStickerCount() == 0) {
                isStickersAdded = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The view argument must contain the timer container, effects button and sticker button,
     * because they are looked up in it on each call. PICTURE shows the top options and the circle
     * icon; VIDEO hides the top options, effects and stickers, and shows the recording timer and
     * stop icon.
     */
    private void switchCameraMode(Mode mode, View view) {
        RelativeLayout relativeLayoutTimerLayout;
        ImageButton cameraImageEffects, cameraImageSticker;
        relativeLayoutTimerLayout = view.findViewById(R.id.relay_videoTimer_container);
        cameraImageEffects = view.findViewById(R.id.camera_effects_button);
        cameraImageSticker = view.findViewById(R.id.camera_stickers_button);
        if (mode == Mode.PICTURE) {
            cameraTopOptionsContainer.setVisibility(View.VISIBLE);
            relativeLayoutTimerLayout.setVisibility(View.GONE);
            cameraImageEffects.setVisibility(View.VISIBLE);
            cameraImageSticker.setVisibility(View.VISIBLE);
            imgCaptureBtn.setImageDrawable(Icon.getIconColorSize(CommunityMaterial.Icon.cmd_circle_slice_8, getResources().getColor(R.color.white), 60));

        } else if (mode == Mode.VIDEO) {
            cameraTopOptionsContainer.setVisibility(View.GONE);
            relativeLayoutTimerLayout.setVisibility(View.VISIBLE);
            cameraImageEffects.setVisibility(View.GONE);
            cameraImageSticker.setVisibility(View.GONE);
            imgCaptureBtn.setImageResource(R.drawable.ic_stop_video);
        }
    }


    /**
     * Keeps appliedStickersList matched to stickerView's additions and deletions; the other
     * callbacks are left empty. It assumes the list is not null, which openStickersTab makes sure
     * of before setting this listener.
     */
    private class StickerViewListener implements StickerView.OnStickerOperationListener {

        @Override
        public void onStickerAdded(@NonNull Sticker sticker) {
            appliedStickersList.add(sticker);
        }

        @Override
        public void onStickerClicked(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerDeleted(@NonNull Sticker sticker) {
            appliedStickersList.remove(sticker);
        }

        @Override
        public void onStickerDragFinished(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerTouchedDown(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerZoomFinished(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerFlipped(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerDoubleTapped(@NonNull Sticker sticker) {

        }
    }

    /**
     * Reverses hideCameraControls by showing any of the two option bars that are GONE; bars that
     * are already visible are left alone.
     */
    private void showCameraControls() {
        if (cameraTopOptionsContainer.getVisibility() == View.GONE) {
            cameraTopOptionsContainer.setVisibility(View.VISIBLE);
        }
        if (cameraBottomOptionsContainer.getVisibility() == View.GONE) {
            cameraBottomOptionsContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideCameraControls() {
        if (cameraTopOptionsContainer.getVisibility() == View.VISIBLE) {
            cameraTopOptionsContainer.setVisibility(View.GONE);
        }
        if (cameraBottomOptionsContainer.getVisibility() == View.VISIBLE) {
            cameraBottomOptionsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Counts elapsed recording time. The first tick comes after 1000 ms and later ticks every 1000
     * ms. Each tick is posted to handler, so nCounter and the views change only on the handler's
     * thread. The recording indicator is visible on even counts and hidden on odd ones, so it
     * blinks once every two seconds.
     */
    public void doTimerTask() {
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        nCounter++;
                        // nCounter counts seconds, so it is turned into milliseconds for
                        // stringForTime; for example, 75 gives "0:01:15".
                        String timer = stringForTime(nCounter * 1 * 1000);
                        textVideoCounter.setText(timer);
                        if (nCounter % 2 == 0) {
                            imgVideoRecordingBlinking.setVisibility(View.VISIBLE);
                        } else {
                            imgVideoRecordingBlinking.setVisibility(View.GONE);
                        }
                        Log.d("TIMER", timer);
                    }
                });
            }
        };
        Timer timer = new Timer();
        timer.schedule(mTimerTask, 1000, 1 * 1000);
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, padding minutes and seconds to two
     * digits. For example, 3725000 ms is 3725 s, which gives 1 hour, 2 minutes and 5 seconds,
     * printed as "1:02:05". Hours are not wrapped, and integer division drops leftover
     * milliseconds.
     */
    public static String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        Formatter mFormatter = new Formatter();
        return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
    }

    /**
     * Does nothing until doTimerTask has run at least once. Otherwise it resets the display to
     * "0:00:00" and the counter to 0, and cancels the TimerTask and drops ticks already posted, so
     * later ticks do not run.
     */
    public void stopTask() {
        if (mTimerTask != null) {
            String timer = stringForTime(0);
            textVideoCounter.setText(timer);
            nCounter = 0;
            Log.d("TIMER", "timer canceled");
            mTimerTask.cancel();
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Names the file after the current time down to the millisecond, in a fixed English format.
     * Two calls within the same millisecond give the same path. The type argument must include its
     * leading dot, for example ".jpg".
     */
    private File getNewFile(String type) {
        long timestamp = System.currentTimeMillis();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.ENGLISH);
        String imageName = simpleDateFormat.format(timestamp);

        return new File(outputDirectory, imageName + type);
    }

    /**
     * Mirrors the bitmap horizontally by scaling x by -1 and returns a new bitmap with the same
     * width and height.
     */
    private Bitmap invertImage(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.f, 1.f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Rotates by the given degrees about the origin and returns a new bitmap. createBitmap sizes
     * the result to the rotated bounds, so for 90 degrees the width and height swap.
     */
    private static Bitmap getBitmapRotatedByDegree(Bitmap bitmap, int rotationDegree) {
        Matrix matrix = new Matrix();
        matrix.preRotate(rotationDegree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

}
