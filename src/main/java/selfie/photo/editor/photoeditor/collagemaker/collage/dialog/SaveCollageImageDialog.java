/*
 * Shows a just-saved collage on a full-screen dialog page and offers ways to share it. The host
 * passes the saved image's URI string and a second path in the arguments under IMAGE_ID and
 * IMAGE_ID_ORIGINAL. onActivityCreated reads them, binds the views, hides the original-image card,
 * loads the preview through showImage and fills a horizontal list with share items. showImage also
 * sets savedImagePath, which setImageResolution reads afterwards, so that order must hold. Tapping
 * a share item sends the stored URI to clickHandle, which routes by item id, and confirming clears
 * the cache and finishes the host activity.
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

import androidx.cardview.widget.CardView;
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
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;
import selfie.photo.editor.photoeditor.collagemaker.db.CVDatabaseHandler;
import selfie.photo.editor.photoeditor.collagemaker.fragments.ImagePreviewFragment;
import selfie.photo.editor.photoeditor.collagemaker.helper.Icon;
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler;
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility;

/**
 * Fragment content for the full-screen dialog; the controller hands itself in through
 * onDialogCreated and then calls the click callbacks.
 */
public class SaveCollageImageDialog extends Fragment implements FullScreenDialogContent {
    private FullScreenDialogController dialogController;
    /**
     * Set only by showImage: an absolute file path when the newest DCIM file is shown, otherwise
     * the saved URI string itself.
     */
    public String savedImagePath;
    public String originalImagePath;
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
        return inflater.inflate(R.layout.save_fragment, container, false);
    }

    @Override
    public void onDialogCreated(FullScreenDialogController dialogController) {
        this.dialogController = dialogController;
    }

    @Override
    public boolean onConfirmClick(FullScreenDialogController dialog) {
        // Clears the cache directory before finishing the host activity, so confirming closes the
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arguments are required here: getArguments() returns null for a fragment added without a
        // bundle, and this line would then throw.
        savedImageUriString = getArguments().getString(IMAGE_ID);
        originalImagePath = getArguments().getString(IMAGE_ID_ORIGINAL);

        imgViewSaved = getView().findViewById(R.id.image_view);
        imgViewOriginal = getView().findViewById(R.id.image_view_original);
        path = getView().findViewById(R.id.path);
        shareList = getView().findViewById(R.id.share_list);
        imageResolution = getView().findViewById(R.id.resolution);

        // This page always hides the original-image card and view, so originalImagePath is only
        // passed on to showImage, which does not load it.
        CardView cardOriginal = getView().findViewById(R.id.card_original_image);
            cardOriginal.setVisibility(View.GONE);
            imgViewOriginal.setVisibility(View.GONE);

        // Must run before setImageResolution below, because it is what fills savedImagePath.
        showImage(savedImageUriString, originalImagePath);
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
                clickHandle(item, uri);
                return true;
            }
        });

        // Tapping the preview opens the same saved URI string through Utility.
        imgViewSaved.setOnClickListener((view) -> {
            Utility.showImageWithUriString(savedImageUriString, getContext());
        });

        // Uses savedImagePath as a file path for decoding, so the label reflects whatever
        // showImage chose.
        this.setImageResolution(imageResolution, savedImagePath);

    }

    /**
     * On Q+ it prefers the first entry of the sorted listing of a fixed subfolder under the DCIM
     * directory, falling back to the argument URI when that folder is missing or empty; below Q it
     * always loads the argument URI. originalImageUri is not used here.
     */
    public void showImage(String savedImageUri, String originalImageUri) {
        if (Utility.isQPlus()) {
            // On Android Q+ show the newest file from the app's DCIM output folder
            File savedOutputStorage = new File(Utility.getDCIMDir().getAbsolutePath() + File.separator +
                    "B623");

            List<File> files = ImagePreviewFragment.getSortedFilesList(savedOutputStorage.listFiles());

            if (savedOutputStorage.exists() && files != null && files.size() > 0) {
                File savedImagePath1 = files.get(0);
                // If the first entry is a folder, the second entry is taken instead; for a listing
                // of [subfolder, image.jpg] the preview shows image.jpg.
                if (savedImagePath1.isDirectory() && files.size() < 2) {
                    loadUriInSavedImage(Uri.parse(savedImageUri));
                    return;
                }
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
                // appears and the preview stays empty.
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
                        Log.d("IMAGE_SAVED", "showImageError: " + e.getMessage());
                    }
                    loadUriInSavedImage(Uri.parse(savedImageUri));
                }
            }

        } else {
            loadUriInSavedImage(Uri.parse(savedImageUri));
        }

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
     * activity other than CollageActivity.
     */
    public CollageActivity getCollageActivity() {
        return (CollageActivity) getContext();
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

            if (path != null && "content".equals(Uri.parse(path).getScheme())) {
                try (InputStream in = getContext().getContentResolver().openInputStream(Uri.parse(path))) {
                    BitmapFactory.decodeStream(in, null, options);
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
     * Shares only when the given package is installed and shows an "app not found" toast
     * otherwise; the share call itself passes appName as the target package.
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
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    public static void shareImage(Context context, String path, String packageName) {
        File fileWithinMyDir = new File(path);
        // Builds an ACTION_SEND intent for the file, limited to packageName when one is given, or
        // open to any app when it is null.
        Intent sharingIntent = new Intent();
        if (packageName != null) {
            sharingIntent.setPackage(packageName);
        }
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share file " + fileWithinMyDir.getName()); // subject for sharing
        sharingIntent.setType("image/jpg");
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
