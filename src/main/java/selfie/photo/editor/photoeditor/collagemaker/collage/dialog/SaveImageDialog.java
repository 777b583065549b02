/*
 * Shows a saved edited photo beside its source image on a full-screen dialog page and offers ways
 * to share it. The host passes the saved image's URI string and the source URI string in the
 * arguments under IMAGE_ID and IMAGE_ID_ORIGINAL. When the arguments exist, onActivityCreated
 * binds the views, loads both previews through showImage, fills a horizontal share list and wires
 * tap handlers; without them it only shows an error toast. showImage sets savedImagePath, which
 * setImageResolution reads afterwards, so that order must hold. Share taps route through
 * clickHandle by item id, and confirming clears the cache and finishes the host activity.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity;
import selfie.photo.editor.photoeditor.collagemaker.db.CVDatabaseHandler;
import selfie.photo.editor.photoeditor.collagemaker.fragments.ImagePreviewFragment;
import selfie.photo.editor.photoeditor.collagemaker.helper.Icon;
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler;
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility;

/**
 * Fragment content for the full-screen dialog; the controller passes itself in through
 * onDialogCreated and then calls the click callbacks.
 */
public class SaveImageDialog extends Fragment implements FullScreenDialogContent {
    private FullScreenDialogController dialogController;
    /**
     * Set only by showImage: an absolute file path when the newest DCIM file is shown, otherwise
     * the saved URI string itself.
     */
    public String savedImagePath;
    public String originalImageUriString;
    /**
     * Holds the inflated root; the lookups below use getView() rather than this field.
     */
    View view;
    public ImageView imgViewSaved, imgViewOriginal;
    public TextView path;
    public HRecycler shareList;
    public String savedImageUriString;
    /**
     * Argument keys the host must use when building this fragment's bundle.
     */
    public static final String IMAGE_ID = "IMAGE_ID";
    public static final String IMAGE_ID_ORIGINAL = "IMAGE_ID_ORIGINAL";
    public Bitmap bitmap ;
    public TextView imageResolution;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.save_fragment, container, false);
        return view;
    }

    @Override
    public void onDialogCreated(FullScreenDialogController dialogController) {
        this.dialogController = dialogController;
    }

    @Override
    public boolean onConfirmClick(FullScreenDialogController dialog) {
        // Clears the cache directory before finishing the host activity, so confirming ends the
        // whole flow and not just this page.
        Utility.clearCacheDirectory();
        getActivity().finish();
        return true;
    }

    public boolean onDiscardClick(FullScreenDialogController dialog) {
        return false;
    }

    public boolean onExtraActionClick(MenuItem item, FullScreenDialogController dialog) {
        return false;
    }

    public void onDestroy() {
        super.onDestroy();
        // Closes the shared static database handler and nulls the field, so no later reader of the
        // field gets the closed handler; any exception from closing is ignored.
        try {
            if (CVDatabaseHandler.cvDatabaseHandler != null) {
                CVDatabaseHandler cVDatabaseHandler = CVDatabaseHandler.cvDatabaseHandler;
                cVDatabaseHandler.close();
                CVDatabaseHandler.cvDatabaseHandler = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without a bundle nothing is bound or loaded and only the error toast shows, so every
        // view field stays null.
        if (getArguments() != null) {
            savedImageUriString = getArguments().getString(IMAGE_ID);
            originalImageUriString = getArguments().getString(IMAGE_ID_ORIGINAL);

            imgViewSaved = getView().findViewById(R.id.image_view);
            imgViewOriginal = getView().findViewById(R.id.image_view_original);
            path = getView().findViewById(R.id.path);
            shareList = getView().findViewById(R.id.share_list);
            imageResolution = getView().findViewById(R.id.resolution);

            // Must run before setImageResolution at the end of this block, because it is what
            // fills savedImagePath.
            showImage(savedImageUriString, originalImageUriString);
            ItemAdapter itemAdapter = new ItemAdapter();
            FastAdapter<ShareItemModel> fastAdapter = FastAdapter.with(itemAdapter);
            itemAdapter.add(getDataItem());

            shareList.setAdapter(fastAdapter);

            fastAdapter.withSelectable(true);
            // Each tap parses the saved URI string again, so sharing always sends the argument URI
            // even when the preview shows a DCIM file; returning true consumes the click.
            fastAdapter.withOnClickListener(new OnClickListener<ShareItemModel>() {
                @Override
                public boolean onClick(View v, final IAdapter<ShareItemModel> adapter, final ShareItemModel item, final int position) {
                Uri uri = Uri.parse(savedImageUriString);
                System.out.println("Utility.shareimage.... "+uri);
                clickHandle(item, uri);
                    return true;
                }
            });

        imgViewSaved.setOnClickListener((view) -> {
            Utility.showImageWithUriString(savedImageUriString, getContext());
        });
        // Tapping the source preview opens the source URI string, and tapping the saved preview
        // opens the saved one.
        imgViewOriginal.setOnClickListener((view) -> {
            Utility.showImageWithUriString(originalImageUriString, getContext());
        });


            // Decodes savedImagePath as a file path or URI string, so the label reflects whatever
            // showImage chose.
            this.setImageResolution(imageResolution, savedImagePath);
        }else {
            Toast.makeText(getContext(), "Error Occurred", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On Q+ it prefers the first entry of the sorted listing of a fixed subfolder under the DCIM
     * directory, falling back to the saved URI when that folder is missing or empty; below Q it
     * always loads the saved URI. The source preview is loaded in every branch.
     */
    public void showImage(String savedImageUri, String originalImageUri) {
        if (Utility.isQPlus()) {
            // On Android Q+ show the newest file from the app's DCIM output folder
            File savedOutputStorage = new File(Utility.getDCIMDir().getAbsolutePath() + File.separator + "B623");

            List<File> files = ImagePreviewFragment.getSortedFilesList(savedOutputStorage.listFiles());

            if (savedOutputStorage.exists() && files != null && files.size() > 0
                    && !(files.get(0).isDirectory() && files.size() < 2)) {
                File savedImagePath1 = files.get(0);
                // If the first entry is a folder, the second entry is taken instead; for a listing
                // of [subfolder, image.jpg] the preview shows image.jpg.
                if (savedImagePath1.isDirectory()) {
                    savedImagePath = files.get(1).getAbsolutePath();
                } else {
                    savedImagePath = savedImagePath1.getAbsolutePath();
                }

                Glide.with(imgViewSaved.getContext())
                        .load(savedImagePath)
                        .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(15, 0)))
                        .into(imgViewSaved);


            } else {
                // Opening a stream only probes whether the URI can be read; on failure a toast
                // appears and the saved preview stays empty.
                InputStream inputStream = null;
                try {
                    inputStream = getContext().getContentResolver().openInputStream(Uri.parse(savedImageUri));

                } catch (Exception e) {
                    Log.d("IMAGE_SAVED", "showImageError: " + e.getMessage());
                    Toast.makeText(getContext(), "Image Display Error", Toast.LENGTH_SHORT).show();
                }

                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                    }
                    loadUriInSavedImage(Uri.parse(savedImageUri));
                }
            }

        } else {
            loadUriInSavedImage(Uri.parse(savedImageUri));
        }

        // Uri.parse throws NullPointerException for a null string, so the source URI argument must
        // be present.
        Glide.with(imgViewOriginal.getContext())
                .load(Uri.parse(originalImageUri))
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(15, 0)))
                .into(imgViewOriginal);
    }

    /**
     * Records the URI string as savedImagePath and loads it with 15-pixel rounded corners and no
     * margin.
     */
    private void loadUriInSavedImage(Uri uri) {
        savedImagePath = uri.toString();
        Glide.with(imgViewSaved.getContext())
                .load(uri)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(15, 0)))
                .into(imgViewSaved);
    }

    /**
     * Casts the host context, so it throws ClassCastException when the fragment sits in any
     * activity other than MainActivity.
     */
    public MainActivity getMainActivity() {
        return (MainActivity) getContext();
    }

    /**
     * Builds the four non-selectable share rows; the ids 701, 702, 706 and 705 are the values
     * clickHandle switches on.
     */
    public ArrayList<ShareItemModel> getDataItem() {
        ArrayList<ShareItemModel> shareItemModels = new ArrayList<>();
        shareItemModels.add(new ShareItemModel(701, getString(R.string.instagram), Icon.setNormalIconWithCicle(CommunityMaterial.Icon2.cmd_instagram, R.color.instagram)).withSelectable(false));
        shareItemModels.add(new ShareItemModel(702, getString(R.string.facebook), Icon.setNormalIconWithCicle(CommunityMaterial.Icon.cmd_facebook, R.color.facebook)).withSelectable(false));
        shareItemModels.add(new ShareItemModel(706, getString(R.string.whats_app), Icon.setNormalIconWithCicle(CommunityMaterial.Icon2.cmd_whatsapp, R.color.green_800)).withSelectable(false));
        shareItemModels.add(new ShareItemModel(705, getString(R.string.more), Icon.setNormalIconWithCicle(CommunityMaterial.Icon.cmd_dots_vertical_circle, R.color.grey500)).withSelectable(false));
        return shareItemModels;
    }

    /**
     * Maps each item id to a fixed package name for a targeted share, or to the generic share for
     * 705; any id without a case is ignored.
     */
    public void clickHandle(ShareItemModel item, Uri imgUrl) {
        switch (item.id) {
            case 701:
                shareImageForSocal(getActivity(), imgUrl,"com.instagram.android");
                break;
            case 702:
                shareImageForSocal(getActivity(), imgUrl,"com.facebook.katana");
                break;
            case 706:
                shareImageForSocal(getActivity(), imgUrl,"com.whatsapp");
                break;
            case 704:
                shareImageForSocal(getActivity(), imgUrl,"com.twitter.android");
                break;
            case 705:
                shareImageForMore(imgUrl, getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * With inJustDecodeBounds only the image header is read and no pixels are allocated; a 1080 by
     * 1920 file gives the label "1080 X 1920". Any error is printed and the label keeps its
     * earlier state.
     */
    public void setImageResolution(TextView resolutionTv, String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            if (path != null && Uri.parse(path).getScheme() != null) {
                InputStream in = resolutionTv.getContext().getContentResolver().openInputStream(Uri.parse(path));
                try {
                    BitmapFactory.decodeStream(in, null, options);
                } finally {
                    if (in != null) {
                        in.close();
                    }
                }
            } else {
                BitmapFactory.decodeFile(path, options);
            }
            resolutionTv.setText(options.outWidth + " X " + options.outHeight);
            resolutionTv.setVisibility(View.VISIBLE);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
    public static void shareImageForMore(Uri imgUrl, Activity context) {
        Utility.shareImageWithUri(context, imgUrl, null);
    }

    /**
     * Checks that the package is installed and then hands it to the share call as the target;
     * otherwise it shows an "app not found" toast.
     */
    public void shareImageForSocal(Context context, Uri imgUrl, String appName) {
        if (isAppInstalled(context,appName) == true) {
            Utility.shareImageWithUri(requireActivity(), imgUrl, appName);
        }else {
            Toast.makeText(context, R.string.app_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which
     * becomes false; the result is a boxed Boolean that unboxes when compared.
     */
    public static Boolean isAppInstalled(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            System.out.println("SaveImageDialog.isAppInstalled...true");

            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println("SaveImageDialog.isAppInstalled...false" +
                    "        error"+e.getMessage());
            app_installed = false;
        }
        return app_installed;
    }

    public static void shareImage(Context context, String imgUrl, String packageName) {
        File fileWithinMyDir = new File(imgUrl);
        // Builds an ACTION_SEND intent for the file, limited to packageName when one is given, or
        // open to any app when it is null.
        Intent sharingIntent = new Intent();
        if (packageName != null) {
            sharingIntent.setPackage(packageName);
        }
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share file " + fileWithinMyDir.getName()); // subject for sharing
        sharingIntent.setType("image/jpeg");
        sharingIntent.setAction(Intent.ACTION_SEND);
        // The authority is the app's package name plus ".provider" and must match a FileProvider
        // declared in the manifest; getUriForFile throws IllegalArgumentException for a file
        // outside that provider's configured paths.
        Uri fileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", fileWithinMyDir);
        // Read permission for the content URI is set up before the intent starts, so the receiving
        // app can open the stream.
        Utility.fileProviderPermissions(context, sharingIntent, fileUri);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri); //EXTRA_STREAM to share images, videos and other kinds of "streams"
        try {
            // startActivity throws ActivityNotFoundException when nothing handles the intent, for
            // example when packageName names an app that is not installed; that case becomes the
            // toast.
            context.startActivity(sharingIntent); //sharing implicit intent
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.app_not_found), Toast.LENGTH_SHORT).show();
        }
    }
}
