/*
 * Shows the screen after an image is saved. It picks a preview image and loads it with rounded
 * corners. It fills a list with share targets and prints the image's pixel size. onActivityCreated
 * does all of this once the view exists: imageUri comes from the arguments, and imagePath is set
 * from the first entry of a DCIM folder in descending path order, or else from that URI. Share
 * clicks go through shareToApp, which checks that the target package is installed. onDestroy
 * closes a static database helper.
 */
package app.share;

import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteOpenHelper;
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

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import kotlin.collections.ArraysKt;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.ShareItemModel;
import selfie.photo.editor.photoeditor.collagemaker.db.CVDatabaseHandler;
import selfie.photo.editor.photoeditor.collagemaker.helper.Icon;
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler;
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility;

public class ShareFragment extends Fragment implements ActionCallbacks
{
    public ShareListener listener;
    public ImageView imageView;
    public ImageView secondImageView;
    public TextView titleView;

    /**
     * String form of the URI passed under the IMAGE_ID argument; the share buttons and the
     * full-screen view use this value.
     */
    public String imageUri;
    /**
     * Holds either an absolute file path from the DCIM folder or a URI string from imageUri; it
     * stays null when neither source yields an image.
     */
    public String imagePath;
    public HRecycler recycler;
    /**
     * Clears the app cache directory before finishing the hosting activity; getActivity() returns
     * null once the fragment is detached, so this must run while attached.
     */
    @Override
    public final void exit()
    {
        Utility.clearCacheDirectory();
        this.getActivity().finish();
    }

    @Override
    public final void setListener(final ShareListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        // Arguments must be set before attach, or getArguments() returns null and this throws; a
        // missing IMAGE_ID leaves imageUri null.
        this.imageUri = this.getArguments().getString("IMAGE_ID");
        this.getArguments().getString("IMAGE_ID_ORIGINAL");
        this.imageView = (ImageView)this.getView().findViewById(R.id.image_view);
        this.secondImageView = (ImageView)this.getView().findViewById(R.id.image_view_original);
        final TextView labelView = (TextView)this.getView().findViewById(R.id.path);
        this.recycler = (HRecycler)this.getView().findViewById(R.id.share_list);
        this.titleView = (TextView)this.getView().findViewById(R.id.resolution);
        final CardView cardView = (CardView)this.getView().findViewById(R.id.card_original_image);
        // The original-image card and its view are hidden in every case, so only the saved result
        // is previewed.
        cardView.setVisibility(View.GONE);
        this.secondImageView.setVisibility(View.GONE);

        // DCIM/B623 holds the saved images
        final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                + File.separator + "B623");
        List sortedList;
        // listFiles returns null when the folder is missing or unreadable; that case becomes an
        // empty list so the size checks below stay valid.
        final File[] listFiles = file.listFiles();
        if (listFiles != null) {
            // Files are sorted by path in descending order, and the first entry is taken as the
            // image to show.
            sortedList = ArraysKt.sortedDescending(listFiles);
        }
        else {
            sortedList = new ArrayList<File>();
        }
        final boolean exists = file.exists();
        final Uri parse;
        String imagePath = null;
        if (exists && sortedList.size() > 0
                && !(((File)sortedList.get(0)).isDirectory() && sortedList.size() < 2)) {
            // A directory in first place is skipped by taking the second entry; a folder holding
            // only one subdirectory falls back to the passed URI.
            if (((File)sortedList.get(0)).isDirectory()) {
                // Example: entries sub, b.jpg and a.jpg sort descending as sub, b.jpg, a.jpg; sub
                // is a directory, so b.jpg at index 1 is shown.
                imagePath = ((File)sortedList.get(1)).getAbsolutePath();
            }
            else {
                imagePath = ((File)sortedList.get(0)).getAbsolutePath();
            }
            this.imagePath = imagePath;
            // Glide loads asynchronously; RoundedCornersTransformation(15, 0) rounds the corners
            // with radius 15 and no margin.
            Glide.with(this.imageView.getContext()).load(this.imagePath)
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(15, 0))).into(this.imageView);
        }
        else {
            InputStream openInputStream = null;

            try {
                // The stream is opened only to test that the URI is readable; on failure imagePath
                // stays null, no preview loads and a toast is shown.
                openInputStream = this.getContext().getContentResolver().openInputStream(Uri.parse(this.imageUri));
            }
            catch (Exception ex) {
                Log.d("IMAGE_SAVED", "showImageError: " + ex.getMessage());
                Toast.makeText(this.getContext(), "Image Display Error", Toast.LENGTH_SHORT).show();
            }
            if (openInputStream != null) {
                try {
                    // Errors on close are ignored because the stream was never read.
                    openInputStream.close();
                }
                catch (Exception ex) {}
                // A URI string with a scheme does not begin with the file separator, so the size
                // step below reads it through the content resolver.
                this.imagePath = (parse = Uri.parse(this.imageUri)).toString();
                Glide.with(this.imageView.getContext()).load(parse)
                        .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(15, 0))).into(this.imageView);
            }
        }
        // FastAdapter.with wraps the ItemAdapter, so the share items added to it appear in the
        // recycler.
        final ItemAdapter<ShareItemModel> itemAdapter = new ItemAdapter<>();
        final FastAdapter<ShareItemModel> fastAdapter = FastAdapter.with(itemAdapter);
        ArrayList<ShareItemModel> items = new ArrayList<>();

        // Each share target id (701, 702, 706, 705) pairs a label with a tinted icon; clicks are
        // routed by id in the click listener below.
        items.add(new ShareItemModel(701, this.getString(R.string.instagram), Icon.setNormalIconWithCicle(CommunityMaterial.Icon2.cmd_instagram, R.color.instagram)).withSelectable(false));
        items.add(new ShareItemModel(702, this.getString(R.string.facebook), Icon.setNormalIconWithCicle(CommunityMaterial.Icon.cmd_facebook, R.color.facebook)).withSelectable(false));
        items.add(new ShareItemModel(706, this.getString(R.string.whats_app), Icon.setNormalIconWithCicle(CommunityMaterial.Icon2.cmd_whatsapp, R.color.green_800)).withSelectable(false));
        items.add(new ShareItemModel(705, this.getString(R.string.more), Icon.setNormalIconWithCicle(CommunityMaterial.Icon.cmd_dots_vertical_circle, R.color.grey500)).withSelectable(false));

        itemAdapter.add(items);
        this.recycler.setAdapter(fastAdapter);
        // Selection is enabled on the adapter, but each item was built with withSelectable(false),
        // so clicking does not leave an item marked selected.
        fastAdapter.withSelectable(true);
        // The stored string is parsed on each click. Ids 701 to 706 pick the target app; 705 uses
        // the generic share sheet, and 703 or unknown ids do nothing.
        fastAdapter.withOnClickListener((v, adapter, item, position) -> {
            // Sharing uses imageUri even when the preview was loaded from the DCIM folder.
            final Uri uri = Uri.parse(this.imageUri);
            switch (item.id) {
                case 701: shareToApp(getActivity(), uri, "com.instagram.android"); break;
                case 702: shareToApp(getActivity(), uri, "com.facebook.katana"); break;
                case 704: shareToApp(getActivity(), uri, "com.twitter.android"); break;
                case 705: Utility.shareImageWithUri(getActivity(), uri, null); break;
                case 706: shareToApp(getActivity(), uri, "com.whatsapp"); break;
                default: break;
            }
            // Returning true marks the click as consumed.
            return true;
        });
        // Tapping the preview opens imageUri, not imagePath, through
        // Utility.showImageWithUriString.
        this.imageView.setOnClickListener(v -> Utility.showImageWithUriString(this.imageUri, getContext()));

        // show the image dimensions without decoding the pixels
        final TextView sizeView = this.titleView;
        String path = this.imagePath;
        BitmapFactory.Options options;
        try {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // A non-null path that does not start with the separator is treated as a URI and read
            // through the content resolver; absolute paths and null go to decodeFile.
            if (path != null && !path.startsWith(File.separator)) {
                final InputStream in = this.getContext().getContentResolver().openInputStream(Uri.parse(path));
                BitmapFactory.decodeStream(in, null, options);
                if (in != null) in.close();
            }
            else {
                BitmapFactory.decodeFile(path, options);
            }
            // outWidth is not positive when the bounds could not be read, which leaves the label
            // as laid out; for example, a 1080 by 1920 image shows "1080 X 1920".
            if (options.outWidth > 0) {
                sizeView.setText(options.outWidth + " X " + options.outHeight);
                sizeView.setVisibility(View.VISIBLE);
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.save_fragment, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // The shared static helper is closed and its field cleared when this fragment is
            // destroyed, so the field no longer points to a closed helper; exceptions during close
            // are ignored.
            final SQLiteOpenHelper openHelper = CVDatabaseHandler.cvDatabaseHandler;
            if (openHelper != null) {
                openHelper.close();
                CVDatabaseHandler.cvDatabaseHandler = null;
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Uses getPackageInfo to check that packageName is installed; if it is not, a toast reports it
     * and nothing is shared. The check uses the passed activity, while the share uses
     * requireActivity(), which throws if the fragment is detached.
     */
    public final void shareToApp(final FragmentActivity activity, final Uri uri, final String packageName) {
        final PackageManager packageManager = activity.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        }
        catch (PackageManager.NameNotFoundException ex) {
            Toast.makeText(activity, R.string.app_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        // The share is sent directly to the app named by packageName.
        Utility.shareImageWithUri(this.requireActivity(), uri, packageName);
    }
}
