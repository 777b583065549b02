package app.share;

import common.IteratorHelper;

import database.DatabaseHolder;
import app.imaging.IconUtils;
import app.editor.listeners.MultiClickListener;
import sorting.FileComparators;
import app.util.CallbackDelegate;
import app.util.ImageUtils;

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
import androidx.fragment.app.F_2;
import androidx.fragment.app.K_2;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.l_2;

import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler;

public class ShareFragment extends F_2 implements ActionCallbacks
{
    public ShareListener listener;
    public ImageView imageView;
    public ImageView secondImageView;
    public TextView titleView;

    public String imageUri;
    public String imagePath;
    public HRecycler recycler;
    @Override
    public final void exit()
    {
        // Clean up before finishing so nothing is left over after the activity closes.
        ImageUtils.cleanUp();
        this.getActivity().finish();
    }

    @Override
    public final void setListener(final ShareListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        this.imageUri = this.getArguments().getString("IMAGE_ID");
        this.getArguments().getString("IMAGE_ID_ORIGINAL");
        // Views are looked up here rather than in onCreateView, so getView() must already be
        // non-null.
        this.imageView = (ImageView)this.getView().findViewById(2131362392);
        this.secondImageView = (ImageView)this.getView().findViewById(2131362394);
        final TextView labelView = (TextView)this.getView().findViewById(2131362666);
        this.recycler = (HRecycler)this.getView().findViewById(2131362800);
        this.titleView = (TextView)this.getView().findViewById(2131362715);
        final CardView cardView = (CardView)this.getView().findViewById(2131362041);
        cardView.setVisibility(8);
        this.secondImageView.setVisibility(8);
        final List images = ImageUtils.images;

        // DCIM/B623 holds the saved images
        final File file = new File(IteratorHelper.concat(new StringBuilder()
                .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()),
                File.separator, "B623"));
        List sortedList;
        // listFiles returns null when the folder is missing or unreadable; an empty list is used
        // then.
        final File[] listFiles = file.listFiles();
        if (listFiles != null) {
            // Files are sorted with FileComparators.DEFAULT, and the first entry is taken as the
            // image to show.
            sortedList = l_2.u((Comparable[])listFiles, FileComparators.DEFAULT);
        }
        else {
            sortedList = new ArrayList<File>();
        }
        final boolean exists = file.exists();
        final Uri parse;
        String imagePath = null;
        if (exists && sortedList.size() > 0) {
            // A directory in first place is skipped by taking the second entry, which assumes a
            // second entry exists; a folder holding only one subdirectory throws
            // IndexOutOfBoundsException.
            if (((File)sortedList.get(0)).isDirectory()) {
                imagePath = ((File)sortedList.get(1)).getAbsolutePath();
            }
            else {
                imagePath = ((File)sortedList.get(0)).getAbsolutePath();
            }
            this.imagePath = imagePath;
            com.bumptech.glide.c_2.d(this.imageView.getContext()).n(this.imagePath).a(w1.g_2.C(new U7.a_2())).I(this.imageView);
        }
        else {
            // With no saved file, the image is loaded from the passed URI instead; the stream is
            // opened only to test that the URI resolves.
            InputStream openInputStream = null;

            try {
                openInputStream = this.getContext().getContentResolver().openInputStream(Uri.parse(this.imageUri));
            }
            catch (Exception ex) {
                Log.d("IMAGE_SAVED", "showImageError: " + ex.getMessage());
                // On failure imagePath stays null, so the size lookup below reads nothing.
                Toast.makeText(this.getContext(), "Image Display Error", 0).show();
            }
            if (openInputStream != null) {
                this.imagePath = (parse = Uri.parse(this.imageUri)).toString();
                com.bumptech.glide.c_2.d(this.imageView.getContext()).l(parse).a(w1.g_2.C(new U7.a_2())).I(this.imageView);
            }
        }
        final com.mikepenz.fastadapter.adapters.a_2 itemAdapter = new com.mikepenz.fastadapter.adapters.a_2();
        final com.mikepenz.fastadapter.e_2 fastAdapter = com.mikepenz.fastadapter.e_2.l(itemAdapter);
        ArrayList items = new ArrayList();

        // Each share target id (701, 702, 706, 705) pairs a label with a tinted icon; clicks are
        // routed through CallbackDelegate.
        com.mikepenz.fastadapter.items.a_2 item = new ShareItem(701, this.getString(2131951895), IconUtils.coloredIcon(h6.a_2.cmd_instagram, 2131099880));
        item.c = false;
        items.add(item);
        item = new ShareItem(702, this.getString(2131951854), IconUtils.coloredIcon(h6.b_2.cmd_facebook, 2131099829));
        item.c = false;
        items.add(item);
        item = new ShareItem(706, this.getString(2131952189), IconUtils.coloredIcon(h6.a_2.cmd_whatsapp, 2131099846));
        item.c = false;
        items.add(item);
        item = new ShareItem(705, this.getString(2131952006), IconUtils.coloredIcon(h6.b_2.cmd_dots_vertical_circle, 2131099857));
        item.c = false;
        items.add(item);

        itemAdapter.d(items);
        this.recycler.setAdapter(fastAdapter);
        fastAdapter.m(true);
        fastAdapter.m = new CallbackDelegate(this);
        this.imageView.setOnClickListener(new MultiClickListener(this, 11));

        // show the image dimensions without decoding the pixels
        final TextView sizeView = this.titleView;
        String path = this.imagePath;
        BitmapFactory.Options options;
        try {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            sizeView.setText(options.outWidth + " X " + options.outHeight);
            sizeView.setVisibility(View.VISIBLE);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return layoutInflater.inflate(2131558675, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Close the shared database helper once and clear it so a later screen reopens a fresh
            // one.
            final SQLiteOpenHelper openHelper = DatabaseHolder.openHelper;
            if (openHelper != null) {
                openHelper.close();
                DatabaseHolder.openHelper = null;
            }
        }
        catch (Exception ex) {}
    }

    public final void shareToApp(final K_2 activity, final Uri uri, final String packageName) {
        final PackageManager packageManager = activity.getPackageManager();
        try {
            // Checks the target app is installed before sharing; if missing a toast is shown and
            // nothing is shared.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        }
        catch (PackageManager.NameNotFoundException ex) {
            Toast.makeText(activity, 2131951658, 0).show();
            return;
        }
        // packageName only gates the share; the chooser itself is not limited to that app.
        ImageUtils.shareImageWithUri(this.requireActivity(), uri, null);
    }
}
