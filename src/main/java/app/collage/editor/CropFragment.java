/*
 * Drives the crop screen over the editor's shared crop view. onCreate reads the showInstaCrop
 * argument. onCreateView stores a static CropConfig that writes a PNG to the cache directory, then
 * sets one of two modes. In the insta mode the overlay is fixed at 4:5. In the other mode a ratio
 * list is shown and each choice goes through applyRatio; the fragment also registers as an
 * image-settings listener, which onDestroyView removes. deleteCroppedImage deletes the crop view's
 * image URI and switches back to the photo view.
 */
package app.collage.editor;

import app.adapters.RatioAdapter;
import app.adapters.RatioListener;
import config.CropConfig;
import crop.EncodedClass;
import cropoverlay.CropConfigListener;
import cropoverlay.OverlaySettings;
import dialog.ProgressDialog;
import app.drawable.CropResultHandler;
import listeners.ActionClickListener;
import listeners.PhotoEditFragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.Arrays;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.crop.CropIwaView;
import selfie.photo.editor.photoeditor.collagemaker.crop.CropSize;

public class CropFragment extends BaseEditFragment implements CropConfigListener, RatioListener, EncodedClass {
    public static final String[] ratioLabels = new String[]{"Post", "Cover", "Fb Post", "Ins 1:1", "Ins 4:5", "Story", "A5"};
    /**
     * Static, so every onCreateView replaces the value shared by all instances.
     */
    public static CropConfig cropSettings;
    public View rootView;
    public RecyclerView recyclerView;
    public TextView applyButton;
    public ProgressDialog cropHelper;
    public CropIwaView cropView;
    public RatioAdapter ratioAdapter;
    /**
     * Stays false when the fragment has no arguments.
     */
    public boolean instaCrop = false;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            instaCrop = arguments.getBoolean("showInstaCrop");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.f_bottom, null);
        this.recyclerView = this.rootView.findViewById(R.id.recycler);
        File cacheDir = AppConfigg.instance.getCacheDir();
        // The current time in milliseconds plus ".png" names the output file, so each crop session
        // writes to its own cache file.
        String currentTimeMillis = System.currentTimeMillis() + ".png";
        Uri fromFile = Uri.fromFile(new File(cacheDir, currentTimeMillis));
        CropConfig config = new CropConfig(0);
        CropResultHandler resultHandler = new CropResultHandler(0);
        resultHandler.outputUri = fromFile;
        resultHandler.compressFormat = Bitmap.CompressFormat.PNG;
        resultHandler.outputWidth = -1;
        resultHandler.outputHeight = -1;
        resultHandler.quality = 90;
        config.resultHandler = resultHandler;
        cropSettings = config;
        this.applyButton = this.rootView.findViewById(R.id.applyTxt);
        // The crop view belongs to the editor, not to this fragment. That is why the listener
        // added below has to be removed in onDestroyView.
        this.cropView = this.editor.cropView;
        if (this.instaCrop) {
            OverlaySettings overlaySettings = this.cropView.overlaySettings;
            // The insta mode fixes the ratio at 4:5, then calls apply() to push the change, as
            // applyRatio does. This branch shows no ratio list and does not make the apply button
            // visible.
            overlaySettings.aspectRatio = new CropSize(4, 5);
            overlaySettings.apply();
            this.cropView.setCropSaveCompleteListener(new CropCallback(this));
        } else {
            // A null ratio leaves the crop free until a ratio is chosen from the list.
            this.cropView.overlaySettings.aspectRatio = null;
            this.applyButton.setVisibility(View.VISIBLE);
            String[] labels = CropFragment.ratioLabels;
            RatioAdapter adapter = new RatioAdapter();
            // Seven ratios, the same count as ratioLabels, which is assigned to the same adapter.
            adapter.ratios = Arrays.asList(new CropSize(3, 2), new CropSize(4, 3), new CropSize(5, 4), new CropSize(1, 1), new CropSize(4, 5), new CropSize(3, 4), new CropSize(2, 3));
            // The first ratio, 3:2, starts out selected.
            adapter.selectedRatio = (CropSize) adapter.ratios.get(0);
            adapter.labels = labels;
            this.ratioAdapter = adapter;
            this.ratioAdapter.listener = this;
            getContext();
            this.recyclerView.setLayoutManager(new LinearLayoutManager(0));
            this.recyclerView.setAdapter(this.ratioAdapter);
            RatioAdapter ratioAdapter = this.ratioAdapter;
            CropFragment cropFragment = ratioAdapter.listener;
            // Applies the preselected 3:2 ratio at once, so the overlay matches the highlighted
            // entry before any tap.
            if (cropFragment != null) {
                cropFragment.applyRatio(ratioAdapter.selectedRatio);
            }
            // This registration happens only in the ratio-list mode.
            this.editor.cropView.imageSettings.listeners.add(this);
            this.applyButton.setOnClickListener(new ActionClickListener(this, 2));
            this.cropView.setCropSaveCompleteListener(new CropCallback(this));
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // cropView is still null if onCreateView never ran.
        if (this.cropView != null) {
            this.cropView.imageSettings.listeners.remove(this);
        }
        super.onDestroyView();
    }

    public final void deleteCroppedImage() {
        Uri imageUri = this.cropView.getImageUri();
        try {
            // A failed delete is only printed, so the switch back to the photo view below still
            // happens.
            AppConfigg.instance.getContentResolver().delete(imageUri, null, null);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        PhotoEditFragment editor = this.editor;
        // editor can be null when the lookup in getEditor failed; the views are then left as they
        // are.
        if (editor != null) {
            editor.photoView.setVisibility(View.VISIBLE);
            this.cropView.setVisibility(View.GONE);
        }
    }

    public final void applyRatio(CropSize cropSize) {
        OverlaySettings overlaySettings = this.cropView.overlaySettings;
        // Unlocks the overlay and applies that first, then sets and applies the new ratio as a
        // second step.
        overlaySettings.locked = false;
        overlaySettings.apply();
        OverlaySettings ratioSettings = this.cropView.overlaySettings;
        ratioSettings.aspectRatio = cropSize;
        ratioSettings.apply();
        // Recolours the apply button once a ratio has been applied.
        this.applyButton.setTextColor(this.getResources().getColor(R.color.update_btn_color));
    }

    @Override
    public final void onEncodingFinished() {
    }
}
