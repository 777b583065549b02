/*
 * Shows a saved image beside its original, along with the image's pixel size and a list of share
 * options, and shares an image only after checking that the target app is installed.
 * onActivityCreated reads two URI strings from the arguments and picks what to preview: the first
 * usable entry of a fixed DCIM subfolder, or else the IMAGE_ID URI. It stores that choice in
 * imagePath and then passes imagePath to getImageSize, so the size shown belongs to the previewed
 * image. exit clears temporary files and finishes the host activity, and onDestroy closes the
 * static database helper held by DatabaseHolder.
 */
package app.share;

import app.imaging.IconUtils;
import app.util.ImageUtils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.F_2;
import androidx.fragment.app.FragmentActivity;
import androidx.webkit.internal.n_2;

import database.DatabaseHolder;

import icons.IconGlyph;
import icons.IconResource;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.l_2;

import options.LoadOptions;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler;

import sorting.FileOrdering;

import transform.PreviewTransformation;

public class DialogContentFragment extends F_2 implements ActionCallbacks {
    /**
     * Inflated in onCreateView and kept so the fragment can hand it back as its view.
     */
    public View rootView;
    public HRecycler recycler;

    public ImageView previewImage;
    public ImageView originalImage;
    public TextView sizeView;


    public ShareListener listener;

    @Override
    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * URI string from the "IMAGE_ID" argument, previewed only when the DCIM folder offers no
     * usable entry.
     */
    public String imageId;
    /**
     * URI string from the "IMAGE_ID_ORIGINAL" argument, always loaded into originalImage.
     */
    public String originalImageId;
    /**
     * Path or URI string of whatever was previewed; it stays null when neither source worked, and
     * getImageSize then receives null.
     */
    public String imagePath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.share_dialog_layout, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Without arguments nothing is bound and only a toast appears, so every view field stays
        // null.
        if (getArguments() != null) {
            imageId = getArguments().getString("IMAGE_ID");
            originalImageId = getArguments().getString("IMAGE_ID_ORIGINAL");

            // getView() is non-null here because onCreateView has already returned rootView.
            previewImage = getView().findViewById(R.id.image_preview);
            originalImage = getView().findViewById(R.id.image_original_preview);
            TextView appBarTitle = getView().findViewById(R.id.text_title);

            recycler = getView().findViewById(R.id.share_recycler);
            sizeView = getView().findViewById(R.id.image_size);

            List cachedItems = ImageUtils.items;

            File file = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "B623"
            );

            // listFiles returns null when the folder is missing or unreadable, which the next line
            // turns into an empty list.
            File[] folders = file.listFiles();

            List<File> files = folders != null ? l_2.u(folders, FileOrdering.comparator) : new ArrayList<>();


            // Prefer the first saved file in the app's DCIM folder, otherwise fall back to the passed URI
            if (file.exists() && files.size() > 0 && (!files.get(0).isDirectory() || files.size() > 1)) {

                // Taken when the first sorted entry is a regular file or a second entry exists:
                // [dir, a.jpg] previews a.jpg, [a.jpg] previews a.jpg, and [dir] alone falls
                // through to the URI branch.
                final File f = files.get(0);

                // When the first entry is a directory, the second entry is used instead.
                imagePath = f.isDirectory()? files.get(1).getAbsolutePath() : f.getAbsolutePath();

                com.bumptech.glide.c_2.d(previewImage.getContext()).n(imagePath).a(LoadOptions
                                .forTransform(new PreviewTransformation()))
                                .I(previewImage);
            } else {
                // The stream is opened only to prove the URI is readable; it is closed at once and
                // never read.
                InputStream selectedImageUri = null;
                try {
                    selectedImageUri = getContext().getContentResolver().openInputStream(Uri.parse(imageId));
                } catch (Exception e) {
                    // On failure imagePath stays null and no preview is loaded, but the original
                    // image below still is.
                    Log.d("IMAGE_SAVED", "showImageError: " + e.getMessage());
                    Toast.makeText(getContext(), "Image Display Error", Toast.LENGTH_SHORT).show();
                }
                if (selectedImageUri != null){
                    try {
                        // Close errors are ignored because the stream served only as a probe.
                        selectedImageUri.close();
                    } catch (Exception ignored) {
                    }
                    // imagePath gets the URI string, so getImageSize later takes its
                    // content-resolver path for it.
                    final Uri uri = Uri.parse(imageId);
                    imagePath = uri.toString();
                com.bumptech.glide.c_2.d(previewImage.getContext()).l(uri).a(LoadOptions
                        .forTransform(new PreviewTransformation()))
                        .I(previewImage);}
            }
            // Runs in both branches, so originalImage is filled whichever source the preview used.
            com.bumptech.glide.c_2.d(originalImage.getContext()).l(Uri.parse(originalImageId)).a(LoadOptions
                            .forTransform(new PreviewTransformation()))
                    .I(originalImage);


            com.mikepenz.fastadapter.adapters.a_2 itemAdapterES = new com.mikepenz.fastadapter.adapters.a_2();
            com.mikepenz.fastadapter.e_2 fastAdapterES = com.mikepenz.fastadapter.e_2.l(itemAdapterES);
            ArrayList<com.mikepenz.fastadapter.items.a_2> shareOptionItems = new ArrayList<>();
            // Each option carries a distinct int id that ShareOptionItem returns from getType,
            // plus a localized title and a tinted icon.
            ShareOptionItem instagramShareOption = new ShareOptionItem(701, getString(R.string.share_on_instagram), IconUtils.d(IconGlyph.cmd_instagram, R.color.grey_500));
            instagramShareOption.c = false;
            shareOptionItems.add(instagramShareOption);
            ShareOptionItem facebookShareOption = new ShareOptionItem(702, getString(R.string.share_on_facebook), IconUtils.d(IconResource.cmd_facebook, R.color.accent_blue));
            facebookShareOption.c = false;
            shareOptionItems.add(facebookShareOption);
            ShareOptionItem whatsappShareOption = new ShareOptionItem(706, getString(R.string.share_on_whatsapp), IconUtils.d(IconGlyph.cmd_whatsapp, R.color.google_green_30));
            whatsappShareOption.c = false;
            shareOptionItems.add(whatsappShareOption);
            ShareOptionItem moreShareOption = new ShareOptionItem(705, getString(R.string.more_apps), IconUtils.d(IconResource.cmd_dots_vertical_circle, R.color.grey_700));
            moreShareOption.c = false;
            shareOptionItems.add(moreShareOption);
            // Items are added before the adapter is attached to the recycler, so the list appears
            // already filled.
            itemAdapterES.d(shareOptionItems);
            recycler.setAdapter(fastAdapterES);
            fastAdapterES.m(true);
            fastAdapterES.m = new n_2(this, 24);
            // Both image views use the same listener class and differ only in the second argument:
            // 0 for the preview and 1 for the original.
            previewImage.setOnClickListener(new ImageClickListener(this, 0));

            originalImage.setOnClickListener(new ImageClickListener(this, 1));
            // Called last, so it sees imagePath as settled by whichever branch ran.
            getImageSize(sizeView, imagePath);

        } else {
            Toast.makeText(getContext(), "Error Occurred", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads only the bounds of the image file or URI and shows them as "width X height".
     */
    private static void getImageSize(TextView sizeView, String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decoding fills only outWidth and outHeight and
            // allocates no bitmap.
            options.inJustDecodeBounds = true;
            Uri uri = path != null ? Uri.parse(path) : null;
            // A string with a scheme, such as a content URI, is read through the content resolver;
            // a bare filesystem path parses with a null scheme and goes to decodeFile.
            if (uri != null && uri.getScheme() != null) {
                try (InputStream in = sizeView.getContext().getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, options);
                }
            } else {
                BitmapFactory.decodeFile(path, options);
            }
            // For example, a 1080 by 1920 image shows "1080 X 1920", and only then does the view
            // become visible.
            sizeView.setText(options.outWidth + " X " + options.outHeight);
            sizeView.setVisibility(View.VISIBLE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static Boolean isAppInstalled(Activity activity, String bundleId) {
        PackageManager pm = activity.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which the catch turns into false.
            pm.getPackageInfo(bundleId, PackageManager.GET_ACTIVITIES);
            System.out.println("SaveImageDialog.isAppInstalled...true");
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println("SaveImageDialog.isAppInstalled...false        error" + e.getMessage());
        }
        return false;
    }

    @Override
    public void exit() {
        // Temporary files are cleared before the activity finishes, while the fragment is still
        // attached.
        ImageUtils.clearTempFiles();
        getActivity().finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The helper is static and shared; nulling it after close stops a later destroy from
            // closing it again, and close errors are swallowed.
            if (DatabaseHolder.helper != null) {
                DatabaseHolder.helper.close();
                DatabaseHolder.helper = null;
            }
        } catch (Exception ignored) {

        }
    }

    public void shareImage(FragmentActivity activity, Uri imageUri, String packageName) {


        // The install check uses the passed activity, but the share uses requireActivity(), which
        // throws if the fragment is detached.
        if (isAppInstalled(activity, packageName)) {
            ImageUtils.shareImageWithUri(requireActivity(), imageUri, packageName);
        } else {
            Toast.makeText(activity, R.string.app_not_installed, Toast.LENGTH_SHORT).show();
        }
    }


}
