/*
 * Runs the camera screen: a live filtered preview, still photos and video recording. A photo can
 * be taken at once or after a 3 or 10 second countdown, using the filter config last chosen from
 * the colour list. The photo is saved to a file, added to MediaStore and the recent-images
 * database, then shown as a preview with a next button that hands its path to the activity's
 * editor. Recording writes an mp4 while a java.util.Timer posts one tick per second to the main
 * Handler to show elapsed time. The timer choice is persisted in TinyDB under "timerEnum" and
 * restored each time the view is created.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.ISelectionListener;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Timer;
import java.util.TimerTask;

import org.wysaid.camera.CameraInstance;
import org.wysaid.myUtils.FileUtil;
import org.wysaid.myUtils.ImageUtil;
import org.wysaid.myUtils.MsgUtil;
import org.wysaid.view.CameraRecordGLSurfaceView;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.Enum.CameraTimer;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity;
import selfie.photo.editor.photoeditor.collagemaker.adapter.LooksAdapter;
import selfie.photo.editor.photoeditor.collagemaker.adapter.OverlayAdapter;
import selfie.photo.editor.photoeditor.collagemaker.adapter.RecentItem;
import selfie.photo.editor.photoeditor.collagemaker.collage.utils.AssetsData;
import selfie.photo.editor.photoeditor.collagemaker.db.CVDatabaseHandler;
import selfie.photo.editor.photoeditor.collagemaker.db.TinyDB;
import selfie.photo.editor.photoeditor.collagemaker.helper.Icon;
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView;
import selfie.photo.editor.photoeditor.collagemaker.utils.BitmapUtils;
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler;
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility;

public class SelfieFragment extends Fragment {

    /**
     * Shared tag for every Log call in this class.
     */
    private static final String LOG_TAG = "libCGE_java";
    /**
     * Set at the end of view setup in onCreateView, so getInstance returns null until a view has
     * been created once.
     */
    private static SelfieFragment mCurrentInstance = null;

    private CameraRecordGLSurfaceView mCameraView;
    /**
     * Gate for the play button: cleared when a recording start is requested and set again by the
     * start callback (success or failure) or the end-recording callback, so taps in between only
     * log.
     */
    private boolean isValid = true;

    public static SelfieFragment getInstance() {
        return mCurrentInstance;
    }

    /**
     * Filter config of the last item selected in clickLookMode, and null until one is selected;
     * takePicture passes it so the saved photo matches the preview.
     */
    private String mCurrentConfig;
    /**
     * Defaults to OFF but is overwritten from TinyDB during onCreateView.
     */
    private CameraTimer selectedTimer = CameraTimer.OFF;
    /**
     * Text file under FileUtil.getPath() that is written when a recording starts successfully.
     */
    public static String lastVideoPathFileName = FileUtil.getPath() + "/lastVideoPath.txt";

    /**
     * Posting through the camera view puts the toast on the view's UI thread, so capture and
     * recording callbacks can call this from any thread.
     */
    private void showText(final String text) {
        mCameraView.post(new Runnable() {
            @Override
            public void run() {
                MsgUtil.toastMsg(context, text);
            }
        });
    }

    /**
     * Posted for the same reason as showText, because it is called from the recording-start
     * callback.
     */
    private void showTime() {
        mCameraView.post(new Runnable() {
            @Override
            public void run() {
                time.setVisibility(View.VISIBLE);
            }
        });
    }

    private View rootView;
    private ImageView takePicBtn, video, video_filter, filter, backButton, back, switchTo_camera;
    private ViewFlipper viewFlipper;
    private ImageView switchBtn,timerBtn, play,stop,imageNext;
    private LinearLayout item,next,video_items,linearLayoutTimerOptions;
    private HRecycler recyclerfilter,filterItems;
    private TextView time,textCountDown;
    /**
     * savedImagePath is null until a capture succeeds; recordFilename stays empty until the first
     * recording is started.
     */
    private String savedImagePath,recordFilename="";
    private GraphImageView imageview;
    private RelativeLayout action;
    private ImageButton buttonTimerOff,buttonTimer3,buttonTimer10;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cached because getMainActivity casts it to MainActivity and the capture and look callbacks
        // use it later.
        context = getContext();
        rootView = inflater.inflate(R.layout.activity_camera_demo, container, false);
        takePicBtn = rootView.findViewById(R.id.action_camera);
        takePicBtn.setImageDrawable(Icon.getIconColorSize(CommunityMaterial.Icon.cmd_circle_slice_8, getResources().getColor(R.color.white), 60));
        mCameraView = rootView.findViewById(R.id.myGLSurfaceView);
        mCameraView.presetCameraForward(false);
        time = rootView.findViewById(R.id.time);
        video_items = rootView.findViewById(R.id.video_items);
        linearLayoutTimerOptions = rootView.findViewById(R.id.layoutTimerOptions);

        viewFlipper = rootView.findViewById(R.id.video_play_pause);
        action = rootView.findViewById(R.id.action);
        play = rootView.findViewById(R.id.action_play);

        buttonTimerOff = rootView.findViewById(R.id.buttonTimerOff);
        buttonTimer3 = rootView.findViewById(R.id.buttonTimer3);
        buttonTimer10 = rootView.findViewById(R.id.buttonTimer10);

        textCountDown=rootView.findViewById(R.id.textCountDown);

        // If the gate allows, shows the stop button and starts a file named rec_ plus the
        // current epoch millis, e.g. millis 1000 gives ".../rec_1000.mp4". On success it reveals
        // the time label, starts the per-second counter and saves the path.
        play.setOnClickListener(view -> {
            if(!isValid) {
                Log.e(LOG_TAG, "Please wait for the call...");
                return;
            }
            isValid = false;
            viewFlipper.showNext();

            if(!mCameraView.isRecording()) {
                recordFilename = ImageUtil.getPath() + "/rec_" + System.currentTimeMillis() + ".mp4";
                mCameraView.startRecording(recordFilename, success -> {
                    if(success) {
                        showText("Recording OK");
                        showTime();
                        doTimerTask();
                        FileUtil.saveTextContent(recordFilename, lastVideoPathFileName);
                    } else {
                        showText("Start recording failed");
                    }
                    isValid = true;
                });
            }
        });

        stop = rootView.findViewById(R.id.action_stop);
        stop.setImageDrawable(Icon.getIconWithColorSize(CommunityMaterial.Icon2.cmd_stop, R.color.red_400, 32));
        // Stops the elapsed counter before ending the recording; isValid is restored only in the
        // end callback, so play taps are ignored until that callback fires.
        stop.setOnClickListener(view -> {
                viewFlipper.showPrevious();
                stopTask();
                showText("Recorded as: " + recordFilename);
                mCameraView.endRecording(() -> {
                    Log.i(LOG_TAG, "End recording OK");
                    isValid = true;
                });
            });


        switchTo_camera = rootView.findViewById(R.id.action_switchTo_camera);
        switchTo_camera.setImageDrawable(Icon.getIconColorSize(CommunityMaterial.Icon.cmd_circle_slice_8, getResources().getColor(R.color.red_400), 60));
        // Leaves video mode: ends any recording in progress, swaps the video controls for the
        // photo controls, then deletes the last recorded file, so a clip recorded before switching
        // back is discarded.
        switchTo_camera.setOnClickListener(view -> {
            if(mCameraView.isRecording()) {
                mCameraView.endRecording();
                viewFlipper.showPrevious();
                stopTask();
            }
            video_items.setVisibility(View.GONE);
            item.setVisibility(View.VISIBLE);

            File file = new File(recordFilename);

            if (file.exists()) {
                if (file.delete()) {
                    System.out.println("file Deleted :" + recordFilename);
                } else {
                    System.out.println("file not Deleted :" + recordFilename);
                }
            }
        });


        video_filter = rootView.findViewById(R.id.action_video_filter);
        video_filter.setImageDrawable(Icon.getIconColorSize(CommunityMaterial.Icon2.cmd_image_filter_black_white, getResources().getColor(R.color.white), 32));
        // INVISIBLE rather than GONE keeps the list's layout space while hidden.
        video_filter.setOnClickListener(view -> {
            if (recyclerfilter.getVisibility() == View.VISIBLE){
                recyclerfilter.setVisibility(View.INVISIBLE);
            }else {
                recyclerfilter.setVisibility(View.VISIBLE);
            }
        });

        back = rootView.findViewById(R.id.back_btn);
        back.setImageDrawable(Icon.getIconColorSize(CommunityMaterial.Icon.cmd_arrow_left, getResources().getColor(R.color.white), 32));
        imageview = rootView.findViewById(R.id.imageView);
        filter= rootView.findViewById(R.id.action_filter);
        filter.setImageDrawable(Icon.getIconColorSize(CommunityMaterial.Icon2.cmd_image_filter_black_white, getResources().getColor(R.color.white), 32));
        // Shows or hides the look list and the colour list together, keyed on the look list's
        // current visibility.
        filter.setOnClickListener(view -> {
            if (recyclerfilter.getVisibility() == View.VISIBLE){
                recyclerfilter.setVisibility(View.INVISIBLE);
                filterItems.setVisibility(View.GONE);
            }else {
                filterItems.setVisibility(View.VISIBLE);
                recyclerfilter.setVisibility(View.VISIBLE);
            }
        });

        backButton = rootView.findViewById(R.id.action_back);
        backButton.setImageDrawable(Icon.getIconColorSize(CommunityMaterial.Icon.cmd_arrow_left, getResources().getColor(R.color.white), 32));
        backButton.setOnClickListener(view -> getMainActivity().onBackPressed());



        next = rootView.findViewById(R.id.next);
        item = rootView.findViewById(R.id.items);
        imageNext = rootView.findViewById(R.id.nextIcon);
        imageNext.setImageDrawable(Icon.getIconWithColorSize(CommunityMaterial.Icon.cmd_forward, R.color.colorAccent, 50));

        // Undoes the preview state set by a successful takePicture and returns to the capture
        // controls.
        back.setOnClickListener(view -> {
                back.setVisibility(View.GONE);
                imageview.setVisibility(View.GONE);
                next.setVisibility(View.GONE);
                recyclerfilter.setVisibility(View.VISIBLE);
                action.setVisibility(View.VISIBLE);
                item.setVisibility(View.VISIBLE);
                filterItems.setVisibility(View.VISIBLE);
        });

        // The next row is made visible only after a successful capture, so savedImagePath is set
        // whenever this can be tapped.
        imageNext.setOnClickListener(view -> getMainActivity().getMainHandler().showImageEditFragment(savedImagePath));


        // T3 and T10 each start a countdown and return; only OFF reaches the immediate capture
        // below.
        takePicBtn.setOnClickListener(view -> {
            if(selectedTimer== CameraTimer.T3){
                delay(3000);
                return;
            }
            if(selectedTimer==CameraTimer.T10){
                delay(10000);
                return;
            }
            showText("Taking Picture...");
            takePicture();
        });
        video = rootView.findViewById(R.id.action_video);
        video.setImageDrawable(Icon.getIconWithWhiteColor(CommunityMaterial.Icon2.cmd_video_vintage, getResources().getColor(R.color.grey500)));
        video.setOnClickListener(view -> {
            item.setVisibility(View.GONE);
            video_items.setVisibility(View.VISIBLE);
        });
        // Both lists must be found before editLooks, which sets the adapter on recyclerfilter and
        // whose selection listener touches filterItems.
        recyclerfilter = rootView.findViewById(R.id.filter_items);
        filterItems = rootView.findViewById(R.id.color_items);
        editLooks();

        mCurrentInstance = this;

        switchBtn = rootView.findViewById(R.id.action_flip);
        switchBtn.setImageDrawable(Icon.getIconColorSize(CommunityMaterial.Icon.cmd_autorenew, getResources().getColor(R.color.white), 32));
        switchBtn.setOnClickListener(view -> mCameraView.switchCamera());

        timerBtn = rootView.findViewById(R.id.action_timer);
        timerBtn.setOnClickListener(view -> linearLayoutTimerOptions.setVisibility(View.VISIBLE));

        // Restores the persisted timer, falling back to OFF, and syncs the timer icon with it.
        AppConfigg.getInstance();
        selectedTimer =AppConfigg.getTDB().getEnum("timerEnum", CameraTimer.OFF);
        setCorrectTimerResource(selectedTimer);

        TimerOptionsListener timerOptionsListener = new TimerOptionsListener();

        buttonTimerOff.setOnClickListener(timerOptionsListener);
        buttonTimer3.setOnClickListener(timerOptionsListener);
        buttonTimer10.setOnClickListener(timerOptionsListener);

        mCameraView.setOnCreateCallback(() -> Log.i(LOG_TAG, "view onCreate"));

        // Scales the tap to fractions of the view size before focusing, e.g. x=540 on a 1080 px
        // wide view gives 0.5. On a focus failure it switches to continuous-video focus mode.
        // Returning true consumes every touch event.
        mCameraView.setOnTouchListener((view, event) -> {
            if(event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                Log.i(LOG_TAG, String.format("Tap to focus: %g, %g", event.getX(), event.getY()));
                final float xPos = event.getX() / mCameraView.getWidth();
                final float yPos = event.getY() / mCameraView.getHeight();
                mCameraView.focusAtPoint(xPos, yPos, (success, camera) -> {
                    if(success) {
                        Log.e(LOG_TAG, String.format("Focus OK, pos: %g, %g", xPos, yPos));
                    } else {
                        Log.e(LOG_TAG, String.format("Focus failed, pos: %g, %g", xPos, yPos));
                        mCameraView.cameraInstance().setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    }
                });
            }

            return true;
        });

        return rootView;
    }

    /**
     * The callback gets the captured bitmap or null. On success it saves the file, then inserts a
     * MediaStore row whose DATA and DISPLAY_NAME are both the full path. It records a RecentItem
     * with a unique id, an empty title and the current date, then switches the UI into preview
     * mode.
     */
    private void takePicture() {
        mCameraView.takePicture(bmp -> {

                if (bmp != null) {
                    savedImagePath = ImageUtil.saveBitmap(bmp);
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, savedImagePath);
                    values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, savedImagePath);

                    Uri uri = MediaStore.Images.Media.getContentUri("external");
                    AppConfigg.getInstance().getContentResolver().insert(uri, values);

                    long id = Utility.getUniqueNumber();
                    RecentItem recentItem = new RecentItem();
                    recentItem.setId(id);
                    recentItem.setTitle("");
                    recentItem.setDate(Utility.getCurrentDateTime());
                    recentItem.setPath(savedImagePath);
                    CVDatabaseHandler.getInstance(AppConfigg.getInstance()).addRecentImage(recentItem);
                    // Recycled once saved; the preview below is loaded from the file, never from
                    // this bitmap.
                    bmp.recycle();
                    showText("Photo saved at " + savedImagePath);
                    getMainActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + savedImagePath)));

                    // The callback may run off the UI thread, so the views change in a post, as in
                    // showText.
                    mCameraView.post(() -> {
                        recyclerfilter.setVisibility(View.GONE);
                        item.setVisibility(View.GONE);
                        next.setVisibility(View.VISIBLE);
                        filterItems.setVisibility(View.GONE);
                        imageview.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        action.setVisibility(View.GONE);

                        Glide.with(context).load(Uri.parse("file://" + savedImagePath)).into(imageview);
                    });
                } else {
                    showText("Take picture failed!");
                }
        }, null, mCurrentConfig, 1.0f, true);
    }


    /**
     * Runs the task on the Timer's background thread every 1000 ms after a 1000 ms start delay.
     * Each run posts to the main-thread handler, so nCounter and the label change only on the UI
     * thread. After three ticks nCounter is 3 and the label reads "0:00:03". Each call replaces
     * mTimerTask, so stopTask cancels only the latest task.
     */
    public void doTimerTask() {
        mTimerTask = new TimerTask() {

            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        nCounter++;
                        String timeString = stringForTime(nCounter * 1000);
                        time.setText(timeString);
                        Log.d("TIMER", timeString);
                    }
                });
            }
        };
        timer.schedule(mTimerTask, 1000, 1000);
    }

    /**
     * Hours are not wrapped, so long times keep growing. For example, 3725000 ms gives 3725 s:
     * hours 1, minutes (3725/60)%60 = 2, seconds 3725%60 = 5, so "1:02:05".
     */
    public static String stringForTime(int timeMs)
    {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours   = totalSeconds / 3600;

        Formatter mFormatter = new Formatter();
        return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
    }

    /**
     * Does nothing if no task was ever scheduled. Otherwise it resets the label to "0:00:00",
     * hides it, zeroes the counter and cancels the task so no further ticks run.
     */
    public void stopTask() {
        if (mTimerTask != null) {
            String timeString = stringForTime(0);
            time.setText(timeString);
            time.setVisibility(View.GONE);
            nCounter = 0;
            Log.d("TIMER", "timer canceled");
            mTimerTask.cancel();
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Most recent elapsed-time task, read by stopTask.
     */
    TimerTask mTimerTask;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment; ticks
     * are posted here to update views.
     */
    final Handler handler = new Handler();
    /**
     * One Timer per fragment instance, reused by every doTimerTask call.
     */
    Timer timer = new Timer();
    /**
     * Seconds elapsed in the current recording, changed only in posted tick runnables and in
     * stopTask.
     */
    private int nCounter = 0;

    private CountDownTimer countDownTimer;

    /**
     * Fills the look list from AssetsData.getAllLooks(). Selecting an item loads a fixed
     * background image from assets and passes it to the activity with the item's layout type;
     * deselecting hides the colour list. select(0) marks the first look as selected from the
     * start.
     */
    public void editLooks() {
        ItemAdapter itemAdapter = new ItemAdapter();
        FastAdapter fastAdapter = FastAdapter.with(itemAdapter);
        recyclerfilter.setVisibility(View.VISIBLE);
        recyclerfilter.setBackgroundColor(getResources().getColor(R.color.grey500));
        recyclerfilter.setAdapter(fastAdapter);
        itemAdapter.add(AssetsData.getAllLooks());
        fastAdapter.withSelectable(true);
        fastAdapter.withSelectionListener((ISelectionListener<OverlayAdapter>) (item, b) -> {
            if (item.isSelected()) {
                Bitmap icon = BitmapUtils.getImageFromAssetsFile(context, "backgrounds/flowers/flowers_07.jpg");
                getMainActivity().setFilterModeClick(item.getLayouttype(), icon);
            } else {
                filterItems.setVisibility(View.GONE);
            }
        });
        fastAdapter.select(0);
    }

    /**
     * Stops the shared camera instance and releases the GL view's resources before pausing the
     * view.
     */
    @Override
    public void onPause() {
        super.onPause();
        CameraInstance.getInstance().stopCamera();
        mCameraView.release(null);
        mCameraView.onPause();
    }

    /**
     * Only the view is resumed here; the camera stopped in onPause is not reopened by this
     * fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        mCameraView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
        if (mCurrentInstance == this) {
            mCurrentInstance = null;
        }
    }

    /**
     * The cast throws ClassCastException if the host is not a MainActivity, and context is null
     * before onCreateView runs.
     */
    public MainActivity getMainActivity() {
        return (MainActivity) context;
    }

    /**
     * Builds a new adapter on every call, replacing the colour list's previous items. Only
     * selection (b true) applies the item's mode to the preview and stores it for photos;
     * deselection leaves the last config in place.
     */
    public void clickLookMode(ArrayList<LooksAdapter> bgList) {
        ItemAdapter bgItemAdapter = new ItemAdapter();
        FastAdapter bgFastAdapter = FastAdapter.with(bgItemAdapter);
        filterItems.setVisibility(View.VISIBLE);
        filterItems.setAdapter(bgFastAdapter);
        bgItemAdapter.add(bgList);
        bgFastAdapter.withSelectable(true);
        bgFastAdapter.withSelectionListener((ISelectionListener<LooksAdapter>) (item, b) -> {
                if (b) {
                    mCameraView.setFilterWithConfig(item.getMode());
                    mCurrentConfig = item.getMode();
                }
            });
    }

    /**
     * One instance serves all three timer buttons and branches on the clicked view's id; other ids
     * are ignored.
     */
    private class TimerOptionsListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            AppConfigg.getInstance();
            TinyDB tdb=AppConfigg.getTDB();
            switch(v.getId()){
                // Each branch both persists the choice under "timerEnum" and applies it to the UI;
                // for OFF the two steps run in the opposite order, with the same result.
                case R.id.buttonTimer3:
                    tdb.putEnum("timerEnum", CameraTimer.T3);
                    closeTimerAndSelect(CameraTimer.T3);
                    break;
                case R.id.buttonTimer10:

                    tdb.putEnum("timerEnum", CameraTimer.T10);
                    closeTimerAndSelect(CameraTimer.T10);
                    break;
                case R.id.buttonTimerOff:
                    closeTimerAndSelect(CameraTimer.OFF);
                    tdb.putEnum("timerEnum", CameraTimer.OFF);
                    break;
            }
        }
    }

    /**
     * Hides the options panel, updates the in-memory choice used by the capture button and
     * refreshes the icon.
     */
    private void closeTimerAndSelect(CameraTimer timer) {
        linearLayoutTimerOptions.setVisibility(View.GONE);
        selectedTimer = timer;
        setCorrectTimerResource(timer);
    }

    /**
     * Maps each timer value to its icon; called on restore and on every new choice.
     */
    private void setCorrectTimerResource(CameraTimer event){
        switch(event){
            case OFF:
                timerBtn.setImageResource(R.drawable.ic_timer_disable);
                break;
            case T3:
                timerBtn.setImageResource(R.drawable.ic_timer_3);
                break;
            case T10:
                timerBtn.setImageResource(R.drawable.ic_timer_10);
                break;
        }
    }

    /**
     * Ticks once per second and shows the whole seconds left; the cast truncates, so 2998 ms left
     * shows "2". When it finishes, it clears the label and captures as in the untimed path.
     */
    private void delay(long delay) {

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(delay, 1000) {
            public void onTick(long millisUntilFinished) {
                textCountDown.setText(""+ (int) (0.001f * millisUntilFinished));
            }
            public void onFinish() {
                textCountDown.setText("");

                showText("Taking Picture...");
                takePicture();
            }

        }.start();
    }

    /**
     * Ends a recording still in progress when the view goes away and stops its elapsed-time
     * counter.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if(mCameraView.isRecording()) {
            mCameraView.endRecording();
            stopTask();
        }
    }
}
