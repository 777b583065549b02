/*
 * Runs the crop step of the photo editor on the CropIwaView owned by imageEditFragment. With the
 * showInstaCrop argument the overlay is locked to 4:5; otherwise a horizontal list of preset
 * ratios and a custom button choose the shape. applyCropImage asks the view to crop into the file
 * held by saveConfig. Both the save listener and a 1.5 s delayed read of that file then push the
 * result into changeMainBitmap. backToMain deletes the crop view's source image and hides the
 * view.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments.photoEditorFragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.DialogFragments.CustomProgressDialog;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.adapter.AspectRatioPreviewAdapter;
import selfie.photo.editor.photoeditor.collagemaker.crop.CropSize;
import selfie.photo.editor.photoeditor.collagemaker.crop.CropIwaView;
import selfie.photo.editor.photoeditor.collagemaker.crop.config.ConfigChangeListener;
import selfie.photo.editor.photoeditor.collagemaker.crop.config.CropIwaSaveConfig;
import selfie.photo.editor.photoeditor.collagemaker.crop.image.CropIwaResultReceiver;
import selfie.photo.editor.photoeditor.collagemaker.data.CropGallery;

public class CropFragment extends BaseEditFragment implements ConfigChangeListener, AspectRatioPreviewAdapter.OnNewSelectedListener, CropIwaResultReceiver.Listener {
    /**
     * Labels handed to AspectRatioPreviewAdapter; the CropSize delivered to
     * onNewAspectRatioSelected comes from that adapter.
     */
    public static final String[] ASNANE = new String[]{"Post", "Cover", "Fb Post", "Ins 1:1", "Ins 4:5", "Story", "A5"};
    /**
     * Static, so it holds the file target built by whichever instance last ran onCreateView.
     */
    private static CropIwaSaveConfig.Builder saveConfig;
    private CropIwaView cropIwaView;
    private CropIwaView.CropSaveCompleteListener cropSaveCompleteListener;
    TextView custom;
    private CustomProgressDialog customProgressDialog;
    View mainView;
    private AspectRatioPreviewAdapter ratioPreviewAdapter;
    private boolean showInstaCropOnly = false;
    RecyclerView thumbListView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            showInstaCropOnly = args.getBoolean("showInstaCrop");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_edit_image_filter_menu, null);
        thumbListView = mainView.findViewById(R.id.thumbnails);
        saveConfig = new CropIwaSaveConfig.Builder(CropGallery.createNewEmptyFile());
        custom = mainView.findViewById(R.id.custom);
        cropIwaView = imageEditFragment.cropView;
        // In this mode initHorizontalList is never called, so ratioPreviewAdapter stays null and
        // the custom view gets no click listener.
        if (showInstaCropOnly) {
            cropIwaView.configureOverlay().setAspectRatio(new CropSize(4, 5)).apply();
            setCropSaveCompleteListener();
        } else {
            // A null ratio means no shape has been chosen yet; in that case applyCropImage closes
            // the panel without cropping.
            cropIwaView.configureOverlay().setAspectRatio(null);
            custom.setVisibility(View.VISIBLE);
            initHorizontalList();
        }
        return mainView;
    }

    private void initHorizontalList() {
        ratioPreviewAdapter = new AspectRatioPreviewAdapter(ASNANE);
        ratioPreviewAdapter.setListener(this);
        thumbListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        thumbListView.setAdapter(ratioPreviewAdapter);
        ratioPreviewAdapter.select();
        imageEditFragment.cropView.configureImage().addConfigChangeListener(this);
        bindDataToAdapter();
    }

    private void bindDataToAdapter() {
        custom.setOnClickListener(v -> {
            // Custom mode starts at 16:9 with dynamic crop on. It also clears the list selection
            // so that only the custom label is highlighted.
            cropIwaView.configureOverlay().setAspectRatio(new CropSize(16, 9)).apply();
            cropIwaView.configureOverlay().setDynamicCrop(true).apply();
            ratioPreviewAdapter.deSelectRatioView();
            custom.setTextColor(getResources().getColor(R.color.colorAccent));
        });

        setCropSaveCompleteListener();
    }

    private void setCropSaveCompleteListener() {
        cropSaveCompleteListener = new CropIwaView.CropSaveCompleteListener() {
            @Override
            public void onCroppedRegionSaved(Uri bitmapUri) {
                try {

                    // Loads the saved crop from its Uri into the editor. customProgressDialog is
                    // created only in applyCropImage, so this relies on the crop being started
                    // there. On IOException the trace is printed but backToMain still runs, and in
                    // insta mode the frames screen opens afterwards.
                    imageEditFragment.changeMainBitmap(MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), bitmapUri), true);
                    customProgressDialog.dismiss();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                backToMain();
                if (showInstaCropOnly) {
                    ensureEditFragment().openFramesAfterCrop();
                }
            }
        };
        cropIwaView.setCropSaveCompleteListener(cropSaveCompleteListener);

    }

    private int removeAndCount(Uri uri) {
        try {
            // Returns the number of rows the content resolver deleted, or 0 when the delete
            // throws.
            return AppConfigg.getInstance().getContentResolver().delete(uri, null, null);
        } catch (Throwable th) {
            th.printStackTrace();
            return 0;
        }
    }

    @Override
    public void onConfigChanged() {
    }

    public void backToMain() {

        // Deletes the image the crop view was showing, then hides the view. This runs whether or
        // not a crop was saved.
        removeAndCount(cropIwaView.getImageUri());
        if (imageEditFragment != null) {
            imageEditFragment.mainImage.setVisibility(View.VISIBLE);
            cropIwaView.setVisibility(View.GONE);
        }
    }

    public void onNewAspectRatioSelected(CropSize mAspectRatio) {
        // Dynamic crop is turned off before the ratio is applied, so a preset ratio replaces the
        // free-form custom mode.
        cropIwaView.configureOverlay().setDynamicCrop(false).apply();
        cropIwaView.configureOverlay().setAspectRatio(mAspectRatio).apply();
        custom.setTextColor(getResources().getColor(R.color.black));
    }

    public void onCropFailed(Throwable e) {
        e.printStackTrace();
    }

    public void applyCropImage() {

        // A null ratio, meaning nothing was selected in the list mode, closes the panel without
        // cropping.
        if (cropIwaView.configureOverlay().getAspectRatio() == null) {
            backToMain();
        } else {
            cropIwaView.crop(saveConfig.build());
            customProgressDialog = new CustomProgressDialog();
            customProgressDialog.show(getContext(), "Processing Image..");
            // The save listener applies the cropped result and closes the dialog once the file is
            // written.
        }
    }

    public void onCropSuccess(Uri croppedUri) {
    }

    private Bitmap getThumbnail() {
        BitmapFactory.Options bitmapOption = new BitmapFactory.Options();
        bitmapOption.inDither = true;
        bitmapOption.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The file is looked up in the app cache directory by the last path segment of the
        // destination Uri, and decoded as ARGB_8888 with dithering.
        return BitmapFactory.decodeFile(new File(getContext().getCacheDir(), saveConfig.build().getDstUri().getLastPathSegment())
                .getAbsolutePath(), bitmapOption);

    }

    public void onShow() {
    }
}
