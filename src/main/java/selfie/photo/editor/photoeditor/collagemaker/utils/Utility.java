/*
 * Static helpers for the photo editor and collage screens. The bitmap helpers save JPEGs either
 * into a hidden temp folder or into the public DCIM "B623" folder through MediaStore, and each
 * gallery save is also recorded as a RecentItem in CVDatabaseHandler. The sharing and viewing
 * helpers build intents around FileProvider or content URIs and grant read and write access to
 * every app that can handle them. Display, memory, network and layout helpers use the AppConfigg
 * singleton as their Context, so the application object must already exist before any of these is
 * called. Grouping and sorting SQL fragments, and the premium flags, are read from AppConfigg's
 * TDB store, and the two flags are then cached in static fields.
 */
package selfie.photo.editor.photoeditor.collagemaker.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Layout;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.mikepenz.iconics.Iconics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.adapter.RecentItem;
import selfie.photo.editor.photoeditor.collagemaker.db.CVDatabaseHandler;
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView;
import selfie.photo.editor.photoeditor.collagemaker.stickers.TextSticker;

public class Utility {

    public static final int LIMIT = 13;
    public static final float ALPHA_FULL = 1.0f;

    /**
     * True only on API 29 exactly. isQPlus below returns true on every SDK level.
     */
    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.Q;
    }

    public static boolean isRPlus() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string as UTC and renders it as "MMM dd" in the default
     * locale and time zone. For example, "2018-03-05 23:30:00" read on a UTC+2 device gives "Mar
     * 06". If parsing fails, the current time is returned in the full pattern instead. A null or
     * empty input returns null.
     */
    public static String formatDate(String date) {
        if (date != null && !date.equals("")) {
            try {
                SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                input.setTimeZone(TimeZone.getTimeZone("UTC"));

                Date value = input.parse(date);
                input.setTimeZone(TimeZone.getDefault());

                // The output formatter has no zone set, so it converts the parsed instant to the
                // device's default zone.
                SimpleDateFormat dt = new SimpleDateFormat("MMM dd", Locale.getDefault());
                return dt.format(value);
            } catch (Exception e) {
            }
            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            return dt.format(new Date());
        }
        return null;
    }

    /**
     * Reads the metrics of the default display through the application-level WindowManager, so no
     * Activity is needed.
     */
    public static int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        return displayMetrics.widthPixels;
    }


    private static WindowManager getWindowManager() {
        return (WindowManager) AppConfigg.getInstance().getSystemService(Activity.WINDOW_SERVICE);
    }

    /**
     * Fixed value. EXPORT_SIZE copies it once, when the class is loaded.
     */
    public static int getImageQuality() {
        return 2000;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named "Image_" plus a random number from 0 to 9999
     * into the temp folder. Names can therefore repeat, and a repeat deletes and replaces the
     * earlier file. On a write error the stack trace is printed and the File is still returned,
     * even though it may be missing or incomplete.
     */
    public static File SaveTempImage(Bitmap bitmap) {
        String mDirectoryPath = getOutputTempImgDir();
        String mImage_Name = "Image_" + new Random().nextInt(10000) + ".jpg";
        File mSaved_Image_File = new File(mDirectoryPath, mImage_Name);

        if (mSaved_Image_File.exists()) {
            mSaved_Image_File.delete();
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mSaved_Image_File);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.flush();
            } catch (IOException e) {

            }
            try {
                fos.close();
            } catch (IOException e) {

            }
        }
        return mSaved_Image_File;
    }

    public static File getDCIMDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    }

    /**
     * Saves the bitmap to the gallery in two steps. First it inserts a MediaStore row describing
     * "ES_<millis>.jpg" under DCIM/B623, then it streams the JPEG bytes into the returned content
     * URI. An insert or write failure is rethrown as a RuntimeException, and a failed write also
     * removes the new entry. Afterwards the file path is scanned, a RecentItem carrying the caller's id is
     * stored, and the content URI is returned as a string.
     */
    public static String saveMainImage(Bitmap bitmap, long id) {
        System.out.println("Utility.saveMainImage 111");
        File mSaved_Image_Folder = new File(getDCIMDir(), "B623");


        // Creates the folder on disk so the path-based scan and the recent-item path below point
        // into an existing directory.
        if (!mSaved_Image_Folder.exists()) {
            mSaved_Image_Folder.mkdirs();
        }

        // The millisecond timestamp makes each name distinct unless two saves land in the same
        // millisecond.
        String mImage_Name = "ES_" + System.currentTimeMillis() + ".jpg";

        File path = new File(mSaved_Image_Folder, mImage_Name);
        if (path.exists()) {
            path.delete();
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, mImage_Name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // getByteCount is the uncompressed pixel size, not the JPEG size. A 1000x1000 ARGB_8888
        // bitmap gives 4,000,000.
        values.put(MediaStore.Images.Media.SIZE, bitmap.getByteCount());
        values.put(MediaStore.Images.Media.WIDTH, bitmap.getWidth());
        values.put(MediaStore.Images.Media.HEIGHT, bitmap.getHeight());
        if (isQPlus()) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "B623");
        }
        OutputStream fos = null;
        Uri imageUri = null;
        Uri screenshotUri = null;
        // isQPlus always returns true, so the primary external volume URI is the one used.
        if (isQPlus()) {
            imageUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            imageUri = MediaStore.Images.Media.getContentUri("external");
        }
        try {
            screenshotUri = AppConfigg.getInstance().getContentResolver().insert(imageUri, values);
        } catch (Exception e) {
            System.out.println("Utility.saveMainImage 7777 " + e);
            throw new RuntimeException(e);
        }

        try {
            // Mode "w" opens the new MediaStore entry for writing. The compressed bytes go
            // straight to the content provider, not to a File.
            fos = AppConfigg.getInstance().getContentResolver().openOutputStream(screenshotUri, "w");
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            fos = null;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Utility.saveMainImage 333 " + e);
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            if (screenshotUri != null) {
                AppConfigg.getInstance().getContentResolver().delete(screenshotUri, null, null);
            }
            throw new RuntimeException(e);
        }

        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg");
        // Scans the absolute DCIM/B623 path so the media index picks up the file. The callback
        // only logs.
        MediaScannerConnection.scanFile(AppConfigg.getInstance(), new String[]{new File(getDCIMDir(), "B623" + File.separator + mImage_Name).getAbsolutePath()}, new String[]{mimeType}, (path1, uri) -> {
            Log.d("IMAGE_SAVED", "onFileReady: Image capture scanned into media store: " + path1);
        });

        RecentItem mRecentItem = new RecentItem();
        mRecentItem.setId(id);
        mRecentItem.setTitle(mImage_Name);
        mRecentItem.setDate(getCurrentDateTime());
        // The recent item stores a filesystem path, not the content URI that the method returns.
        mRecentItem.setPath(new File(getDCIMDir(), "B623" + File.separator + mImage_Name).getPath());
        CVDatabaseHandler.getInstance(AppConfigg.getInstance()).addRecentImage(mRecentItem);
        return screenshotUri.toString();
    }

    /**
     * Adds the read and write grant flags to the intent and also grants them explicitly to every
     * package that can resolve it. 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities
     * that accept the default category are included. The query matches the intent as it stands at
     * this call, so action, type or data set afterwards do not change which packages receive the
     * grant.
     */
    public static void fileProviderPermissions(Context context, Intent intent, Uri uri) {
        int flag = Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION;
        intent.addFlags(flag);
        int i = 65536;
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, i);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (TextUtils.isEmpty(packageName))
                continue;
            context.grantUriPermission(packageName, uri, flag);
        }
    }

    /**
     * Returns the DATA column of the first row, or null if the query gives no cursor or no rows.
     * getColumnIndexOrThrow throws if the provider has no such column. The cursor is closed on
     * both the found and the not-found path.
     */
    public static String getPathFromURI(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = AppConfigg.getInstance().getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
        }
        if (cursor != null) {
            cursor.close();
        }
        return res;
    }

    /**
     * The argument is a string resource id, not text. It is shown through the application context.
     */
    public static void showToast(int toastContent) {
        Toast.makeText(AppConfigg.getInstance(), toastContent, Toast.LENGTH_SHORT).show();
    }


    /**
     * Converts dp to pixels using densityDpi / 160 and rounds to the nearest pixel. At 420 dpi, 16
     * dp becomes 16 × 2.625 = 42 px.
     */
    public static int dpToPixels(final Context context, final int dp) {
        Resources r = context.getResources();
        float px = dp * (r.getDisplayMetrics().densityDpi / 160f);
        return Math.round(px);
    }

    /**
     * The arguments are height and then width, both in dp. Both are converted before the layout
     * params are changed, and requestLayout applies the new size.
     */
    public static void changeImageViewSize(ImageView iv, int height, int width) {
        int heightPx = dpToPixels(AppConfigg.getInstance(), height);
        int widthPx = dpToPixels(AppConfigg.getInstance(), width);
        iv.getLayoutParams().height = heightPx;
        iv.getLayoutParams().width = widthPx;
        iv.requestLayout();
    }

    /**
     * Returns null when the asset cannot be opened or cannot be decoded. The stream is closed
     * after decoding.
     */
    public static Bitmap getImageFromAssetsFile(Resources resources, String fileName) {
        Bitmap image = null;
        try {
            InputStream input = resources.getAssets().open(fileName);
            image = BitmapFactory.decodeStream(input);
            input.close();
            return image;
        } catch (IOException e) {
            e.printStackTrace();
            return image;
        }
    }

    /**
     * inJustDecodeBounds is set back to false before decoding, so a full bitmap is returned,
     * shrunk by inSampleSize. A value of 2 halves each side, so a quarter of the pixels are
     * decoded.
     */
    public static Bitmap getImageFromAssetsFile(Resources resources, String fileName, int inSampleSize) {
        Bitmap image = null;
        try {
            InputStream input = resources.getAssets().open(fileName);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = inSampleSize;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inJustDecodeBounds = false;
            image = BitmapFactory.decodeStream(input, null, options);
            input.close();
            return image;
        } catch (IOException e) {
            e.printStackTrace();
            return image;
        }
    }

    /**
     * Opens and reads the URL on the calling thread, which Android forbids on the main thread.
     * Returns null on an IOException or when the data is not an image.
     */
    public static Bitmap getImageFromUrl(String url) {
        Bitmap image = null;

        try {
            URL imgUrl = new URL(url);
            InputStream input = imgUrl.openStream();
            try {
                image = BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }

    /**
     * Resolves the theme's selectableItemBackground attribute, following references, and returns
     * its resource id. The id stays 0 if the attribute cannot be resolved.
     */
    public static int clickableBackground(Context mContext) {
        TypedValue mTypedValue = new TypedValue();
        int resName = android.R.attr.selectableItemBackground;
        boolean resolved = true;
        mContext.getTheme().resolveAttribute(resName, mTypedValue, resolved);
        return mTypedValue.resourceId;
    }

    /**
     * Decodes a raw resource by id. Returns null if reading fails or the data is not a decodable
     * image.
     */
    public static Bitmap getImageFromResourceFile(Resources resources, int fileId) {
        Bitmap image = null;

        try {
            InputStream input = resources.openRawResource(fileId);
            image = BitmapFactory.decodeStream(input);
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }

    /**
     * Detaches and recycles the view's bitmap. It returns true only when the drawable was a
     * BitmapDrawable. The image is cleared first, so the view never draws a recycled bitmap. The
     * bitmap must not be in use anywhere else, because recycle frees it for every holder.
     */
    public static boolean RecycleImageView(ImageView iView) {
        boolean result = false;
        if (iView == null) return result;

        Drawable mDrawable = iView.getDrawable();

        if (mDrawable instanceof BitmapDrawable) {
            iView.setImageBitmap(null);
            BitmapDrawable bmpDrawable = (BitmapDrawable) mDrawable;
            bmpDrawable.setCallback(null);

            Bitmap bitmap = bmpDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }

            return true;
        }

        return result;
    }

    /**
     * Produces a canvas the size of secondImage. firstImage is scaled to the same width, centred
     * vertically and drawn first, then secondImage is drawn over it. For example, a first image of
     * 1000x500 and a second of 500x500 give scale 0.5, a 500x250 drawn size and top = (500 − 250)
     * / 2 = 125. The first image shows only where the second one is transparent.
     */
    public static Bitmap createSingleImageFromMultipleImages(Bitmap firstImage, Bitmap secondImage) {
        Bitmap result = Bitmap.createBitmap(secondImage.getWidth(), secondImage.getHeight(), Bitmap.Config.ARGB_8888);
        float imageWidth = firstImage.getWidth();
        float imageHeight = firstImage.getHeight();
        Canvas canvas = new Canvas(result);

        float scale = secondImage.getWidth() / imageWidth;
        float top = (secondImage.getHeight() - (imageHeight * scale)) / 2;
        Matrix transformation = new Matrix();
        // The pre-scale is applied to points before the translation, so the image is scaled first
        // and then shifted down by top, which is already in scaled pixels.
        transformation.postTranslate(0, top);
        transformation.preScale(scale, scale);
        canvas.drawBitmap(firstImage, transformation, null);

        Bitmap finalImage = Bitmap.createBitmap(secondImage.getWidth(), secondImage.getHeight(), secondImage.getConfig());
        Canvas finalCanvas = new Canvas(finalImage);
        finalCanvas.drawBitmap(result, 0, 0, null);
        finalCanvas.drawBitmap(secondImage, 0, 0, null);
        return finalImage;
    }

    /**
     * Opens a text-input dialog for the selected sticker. Any text containing "Double Tap" is
     * treated as a placeholder and the field starts empty. On submit, a selected TextSticker gets
     * the new text, is centred, resized and replaced in place. Otherwise a new black, centred
     * TextSticker is added. The false argument to input disallows empty input, and the positive
     * handler is empty because the input callback does the work.
     */
    public static void alertDialog(Activity mActivity, final StickerView stickerView) {
        String content = AppConfigg.getAppResources().getString(R.string.edit);
        String initialContent = "";
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            if (((TextSticker) stickerView.getCurrentSticker()).getText() != null) {
                initialContent = ((TextSticker) stickerView.getCurrentSticker()).getText();
                if (initialContent != null && initialContent.contains("Double Tap")) initialContent = "";
            }
        }

        new MaterialDialog.Builder(mActivity).title(AppConfigg.getAppResources().getString(R.string.edit))
                .input(content, initialContent, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // The type check runs again at submit time because the selection may have
                        // changed while the dialog was open.
                        if (stickerView.getCurrentSticker() instanceof TextSticker) {
                            ((TextSticker) stickerView.getCurrentSticker()).setText(dialog
                                    .getInputEditText().getText().toString());
                            ((TextSticker) stickerView.getCurrentSticker()).setTextAlign(Layout.Alignment.ALIGN_CENTER);
                            ((TextSticker) stickerView.getCurrentSticker()).resizeText();
                            stickerView.replace(stickerView.getCurrentSticker());
                            stickerView.invalidate();
                        } else {
                            TextSticker sticker = new TextSticker(AppConfigg.getInstance());
                            sticker.setText(dialog.getInputEditText().getText().toString());
                            sticker.setTextColor(Color.BLACK);
                            sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                            sticker.resizeText();
                            stickerView.addSticker(sticker);
                        }
                        dialog.dismiss();
                    }
                }).positiveText(AppConfigg.getAppResources().getString(R.string.label_submit)).
                negativeText(AppConfigg.getAppResources().getString(R.string.cancel))
                .onPositive((dialog, which) -> {
                }).onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Checks if screen resolution is minimum
     */
    public static boolean isMinScreen() {
        // Compares the width reported by MobResolutionInfoUtil against a fixed 480.
        return MobResolutionInfoUtil.screenWidth(AppConfigg.getInstance()) <= 480;
    }

    // Recent Image Grouping Format
    public static String getRecentImageGrouping() {
        // Returns a raw SQL fragment. formatDates and getImageGroupingIndex compare it character
        // for character, so its spacing must match those literals exactly.
        return AppConfigg.getInstance().getTDB().getString("RECENT_IMAGE_GROUPING", " strftime ('%Y-%m-%d', create_date) ");
    }


    // Recent Image Sorting
    public static String getRecentSortingImage() {
        // Defaults to ordering by create_date, newest first.
        return AppConfigg.getInstance().getTDB().getString("RECENT_SORTING", " ORDER BY create_date DESC");
    }

    /**
     * Reads the stored flag once and caches it in the static isPremium field. Later changes to the
     * stored value are not seen until that field is set back to null.
     */
    public static boolean isPremium() {

        if (isPremium == null) {
            isPremium = AppConfigg.getInstance().getTDB().getBoolean("IS_PREMIUM", false);
        }
        return isPremium;
    }


    /**
     * Cached the same way as isPremium, but read through AppConfigg's static getTDB.
     */
    public static boolean isAdvanceFeatureSubscribed() {

        if (isAdvanceFeatureSubscribed == null) {
            isAdvanceFeatureSubscribed = AppConfigg.getTDB().getBoolean("ADVANCE_FEATURES_FREE", false);
        }
        return isAdvanceFeatureSubscribed;
    }

    /**
     * True only when the named system setting holds exactly the string "true". A missing setting
     * gives false.
     */
    public static boolean isTestLab() {
        boolean isTestLab = "true".equals(Settings.System.getString(AppConfigg.getInstance().getContentResolver(), "firebase.test.lab"));
        if (isTestLab) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Any status other than SUCCESS returns false, including statuses where an update or
     * enablement is needed.
     */
    public static boolean isGooglePlayServicesAvailable(Activity activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        if (status != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }

    /**
     * Returns false when there is no active network, as well as when the active one is not
     * connected.
     */
    public static boolean isDeviceOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppConfigg.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }


    // Recent Grid Sorting mode
    public static String getRecentSorting() {
        // Defaults to ordering by selected_date, newest first.
        return (AppConfigg.getInstance().getTDB().getString("RECENT_IMAGE_SORTING", " ORDER BY selected_date DESC"));
    }

    /**
     * The output depends on the stored grouping. Day grouping parses "yyyy-MM-dd" and renders the
     * device's long date format. Month grouping turns "2018-03" into "March 2018". Year grouping,
     * any other grouping, or a parse failure returns the input unchanged, and null or empty
     * returns null.
     */
    public static String formatDates(String date) {
        if (date != null && !date.equals("")) {
            //try further to format that date to desired format
            if (getImageFormats().equals(" strftime ('%Y-%m-%d', create_date) ")) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date d = null;
                try {
                    d = simpleDateFormat.parse(date);
                    java.text.DateFormat dateFormat = DateFormat.getLongDateFormat(AppConfigg.getInstance());
                    return dateFormat.format(d);
                } catch (ParseException e) {
                }
            } else if (getImageFormats().equals(" strftime ('%Y-%m', create_date) ")) {
                SimpleDateFormat input = new SimpleDateFormat("yyyy-MM");
                try {
                    Date value = input.parse(date);
                    return (String) DateFormat.format("MMMM yyyy", value); //March 2018
                } catch (ParseException e) {
                }
            }
            return date;
        }
        return null;
    }

    /**
     * Reads the same key and default as getRecentImageGrouping.
     */
    public static String getImageFormats() {
        return AppConfigg.getInstance().getTDB().getString("RECENT_IMAGE_GROUPING", " strftime ('%Y-%m-%d', create_date) ");
    }

    /**
     * Estimates the bytes still available: maximum heap, minus the Java heap in use (total minus
     * free), minus native heap allocations. With max 256 MB, total 100, free 40 and native 50, the
     * result is 256 − 60 − 50 = 146 MB. The result can be negative.
     */
    public static double getLeftSizeOfMemory() {
        double heapSize = (Runtime.getRuntime().maxMemory() - ((double) Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) - Debug.getNativeHeapAllocatedSize());
        return heapSize;
    }

    /**
     * Logs the estimate in megabytes under the Iconics tag.
     */
    public static void logFreeMemory(Context context) {
        Log.e(Iconics.TAG, "free memory own method = " + (getLeftSizeOfMemory() / (1024.0 * 1024.0)));
    }

    /**
     * Divides width by the square root of input and truncates. Width 1080 with input 9 gives 360.
     */
    private static int getDefaultLimit(int input, float width) {
        int output = (int) (width / Math.sqrt(input));
        Log.e(Iconics.TAG, "limit = " + output);
        return output;
    }


    // Unique number generator
    public static long getUniqueNumber() {
        return System.currentTimeMillis();
    }

    /**
     * Returns Temp Directory
     */
    public static String getOutputTempImgDir() {
        // Because isQPlus always returns true, the folder is <app files dir>/B623/.temp. The dot
        // prefix hides the folder from ordinary directory listings.
        String dir;
        if (isQPlus()) {
            dir = AppConfigg.getInstance().getFilesDir() + File.separator + "B623";
        } else {
            dir = Constants.BASE_PATH + File.separator + "B623";
        }
        File temp = new File(dir + File.separator + ".temp");
        // Throws when the folder is missing and cannot be created, so callers always get a path to
        // an existing directory.
        if (!temp.exists() && !temp.mkdirs()) {
            throw new RuntimeException(
                    "Unable to create ScannedImages Directory " + temp.getPath());
        }
        return temp.getPath();
    }

    /**
     * Deletes only the folder's direct children. A non-empty subfolder is left in place, because
     * File.delete fails on it. Every Throwable is swallowed, including the RuntimeException from
     * getOutputTempImgDir.
     */
    public static void clearCacheDirectory() {
        // delete temporary cached files
        try {
            File[] files = new File(getOutputTempImgDir()).listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        } catch (Throwable e) {
        }
    }

    // Recent Image Grouping index
    public static int getImageGroupingIndex(Context context) {
        switch (AppConfigg.getInstance().getTDB().getString("RECENT_IMAGE_GROUPING", " strftime ('%Y-%m-%d', create_date) ")) {
            case " strftime ('%Y-%m-%d', create_date) ":
                return 0;
            case " strftime ('%Y-%m', create_date) ":
                return 1;
            case " strftime ('%Y', create_date) ":
                return 2;
            default:
                return -1;
        }
    }

    // Recent Grid Sorting number
    public static int getImageSortingIndex(Context context) {
        switch (AppConfigg.getInstance().getTDB().getString("RECENT_IMAGE_SORTING", " ORDER BY selected_date DESC")) {
            case " ORDER BY selected_date  ASC":
                return 0;
            case " ORDER BY selected_date DESC":
                return 1;
            default:
                return -1;
        }
    }

    public static void deleteImageToGallery(String deletePath) {
        removeFromMedia(new String[]{deletePath});
    }

    /**
     * Builds a selection with one "_data=?" placeholder per path, joined with OR. Two paths give
     * "_data=? OR _data=?". The paths themselves are passed as the arguments. Every matching row
     * in the images, audio, video and files tables is then deleted by id. Null or empty input
     * returns before any query, and every exception is swallowed.
     */
    public static void removeFromMedia(String[] paths) {

        try {
            Context context = AppConfigg.getInstance();
            Cursor cursor = null;
            String[] proj = {MediaStore.Images.Media._ID};
            String selection = "";

            if (paths == null || paths.length == 0) {
                return;
            }

            for (String photoPath : paths) {
                if (!selection.equals("")) {
                    selection += " OR ";
                }
                selection += MediaStore.Images.Media.DATA + "=?";
            }

            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, selection, paths, null);
            if (cursor != null) {
                // moveToFirst on an empty cursor leaves it after the last row, so the loop body
                // never runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int column_id = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                    Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getInt(column_id));
                    context.getContentResolver().delete(uri, null, null);
                    cursor.moveToNext();
                }
                cursor.close();
            }
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj, selection, paths, null);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int column_id = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                    Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getInt(column_id));
                    context.getContentResolver().delete(uri, null, null);
                    cursor.moveToNext();
                }
                cursor.close();
            }


            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, selection, paths, null);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int column_id = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                    Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getInt(column_id));
                    context.getContentResolver().delete(uri, null, null);
                    cursor.moveToNext();
                }
                cursor.close();
            }


            // The files table covers every media type. Rows already deleted by the queries above
            // simply no longer match here.
            cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), proj, selection, paths, null);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int column_id = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
                    Uri uri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), cursor.getInt(column_id));
                    context.getContentResolver().delete(uri, null, null);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {

        }
    }

    /**
     * An empty or null list shows a toast and returns. Each item with a non-null path becomes a
     * FileProvider URI under the authority "<package>.provider", and that URI is granted to every
     * app that resolves the send-multiple intent. getUriForFile throws for files outside the
     * provider's configured paths. That call is outside the try, so the exception reaches the
     * caller.
     */
    public static void imageShare(Context mContext, List<RecentItem> recentItems, String filename) {
        if (recentItems == null || recentItems.size() == 0) {
            Toast.makeText(mContext, R.string.image_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        final Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share file " + filename);
        intent.setType("image/jpg");
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        ArrayList<Uri> extraStream = new ArrayList<>();
        for (int i = 0; i < recentItems.size(); i++) {
            if (recentItems.get(i).getPath() != null) {
                File sharefile = new File(recentItems.get(i).getPath());
                Uri path = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", sharefile);
                fileProviderPermissions(mContext, intent, path);
                extraStream.add(path);
            }
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, extraStream);
        try {
            startCustomActivity(mContext, Intent.createChooser(intent, mContext.getString(R.string.share_image_using)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, mContext.getString(R.string.activity_not_found), Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Declares Exception so the caller's try can handle activity launch failures together.
     */
    private static void startCustomActivity(Context context, final Intent intent) throws Exception {
        context.startActivity(intent);
    }

    /**
     * Despite the name, this opens the file in a viewer with ACTION_VIEW, using a
     * "<package>.provider" URI. If no app can open it, a toast is shown. A null path shows a fixed
     * message instead.
     */
    public static void shareImgeForIntent(String path, Context context) {
        if (path != null) {
            final Intent intent = new Intent();
            File fileWithinMyDir = new File(path);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", fileWithinMyDir);
            fileProviderPermissions(context, intent, uri);
            intent.setDataAndType(uri, "image/*");
            try {
                context.startActivity(intent);
            } catch (Exception ignored) {
                Toast.makeText(context, context.getString(R.string.app_not_found), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "can't share file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the given string as the URI as it is. No permission is granted, so it suits URIs that
     * viewers can already read.
     */
    public static void showImageWithUriString(final String uri, Context context) {
        if (uri != null) {
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri url = Uri.parse(uri);
            intent.setDataAndType(url, "image/*");
            try {
                context.startActivity(intent);
            } catch (Exception ignored) {
                Toast.makeText(context, context.getString(R.string.app_not_found), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "can't share file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds an ACTION_SEND intent, limited to packageName when one is given, and grants the URI
     * to every resolving app. It opens a chooser for the intent with the read flag added. The
     * subject uses the last segment of the URI's path.
     */
    public static void shareImageWithUri(Activity activity, Uri uri, String packageName) {
        System.out.println("Utility.shareImageWithUri ...  file path ... " + uri);

        File sharefile = new File(uri.getPath());
        final Intent intent = new Intent();
        if (packageName != null) intent.setPackage(packageName);

        intent.putExtra(Intent.EXTRA_SUBJECT, "Share file " + sharefile.getName());
        intent.setType("image/jpg");
        intent.setAction(Intent.ACTION_SEND);
        fileProviderPermissions(activity, intent, uri);
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        System.out.println("Utility.shareImageWithUri.....share intent is call outside of try block");
        try {
            System.out.println("Utility.shareImageWithUri.....share intent is call in try block.");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, "Share Image"));
        } catch (Exception e) {
            System.out.println("Utility.shareImageWithUri.....exception.." + e.getMessage());
            Toast.makeText(activity, activity.getString(R.string.app_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    public static void shareEditImagePreviewActivoty(Context context, Uri uri, String packageName) {
        // Uses the "<package>.fileprovider" authority rather than ".provider", and treats the
        // URI's path as a filesystem path. The manifest must declare a provider with that
        // authority covering the file.
        Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(uri.getPath()));
        final Intent intent = new Intent();
        if (packageName != null) intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share file " + new File(uri.getPath()).getName());
        intent.setType("image/jpg");
        intent.setAction(Intent.ACTION_SEND);
        fileProviderPermissions(context, intent, fileUri);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);

        System.out.println("Utility.shareImageWithUri.....share intent is call outside of try block");
        try {
            context.startActivity(intent);
            System.out.println("Utility.shareImageWithUri.....share intent is call in try block.");
        } catch (Exception e) {
            System.out.println("Utility.shareImageWithUri.....exception.." + e.getMessage());
            Toast.makeText(context, context.getString(R.string.app_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Grants access to the parsed URI before the data is set, then opens it in an image viewer. If
     * no app handles it, a toast is shown.
     */
    public static void showImageInGallery(String uri, Context context) {
        Uri url = Uri.parse(uri);
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        fileProviderPermissions(context, intent, url);
        intent.setDataAndType(url, "image/*");
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
            Toast.makeText(context, context.getString(R.string.app_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    public static String getCurrentDateTime() {
        long date = System.currentTimeMillis();
        // Fixes the English locale so the digits and the "yyyy-MM-dd HH:mm:ss" layout stay the
        // same on every device locale. This matches the pattern formatDate parses.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String dateString = sdf.format(date);
        return dateString;
    }

    public static final String SHARE_COLOR_TAG = "color";

    /**
     * Decodes a Base64 string with the DEFAULT flags and reads the bytes as UTF-8. Malformed
     * input, or any other failure, returns null.
     */
    public static String ds(String coded) {
        try {
            byte[] valueDecoded = Base64.decode(coded, Base64.DEFAULT);
            String str = new String(valueDecoded, "UTF-8");
            return str;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * MediaStore.insertImage stores the bitmap as a new gallery image titled "Title" and returns
     * its content URI as a string, which is parsed here.
     */
    public static Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(AppConfigg.getInstance().getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Fits the drawable inside the view without changing its aspect ratio, and centres it. For a
     * 1080x1920 view and a 2000x1000 drawable, 1080 × 1000 ≤ 1920 × 2000, so the result is width
     * 1080 and height 1080 × 1000 / 2000 = 540. The view must already be laid out, and it needs a
     * drawable with positive intrinsic size, or the division fails.
     */
    public static FrameLayout.LayoutParams setLayout(PhotoView mainImageView) {
        int width, height;
        int vwidth = mainImageView.getWidth();
        int vheight = mainImageView.getHeight();
        int dwidth = mainImageView.getDrawable().getIntrinsicWidth();
        int dheight = mainImageView.getDrawable().getIntrinsicHeight();

        if (vwidth * dheight <= vheight * dwidth) {
            width = vwidth;
            height = (vwidth * dheight) / dwidth;

        } else {
            height = vheight;
            width = (vheight * dwidth) / dheight;
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * Uses the same aspect-fit arithmetic as setLayout, but returns RelativeLayout params with no
     * gravity, so the caller decides placement.
     */
    public static RelativeLayout.LayoutParams setLayoutZoom(PhotoView mainImageView) {
        int width, height;
        int vwidth = mainImageView.getWidth();
        int vheight = mainImageView.getHeight();
        int dwidth = mainImageView.getDrawable().getIntrinsicWidth();
        int dheight = mainImageView.getDrawable().getIntrinsicHeight();

        if (vwidth * dheight <= vheight * dwidth) {
            width = vwidth;
            height = (vwidth * dheight) / dwidth;

        } else {
            height = vheight;
            width = (vheight * dwidth) / dheight;
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);

        return params;
    }
    // ADS IDs

    public static final String GOOGLE_INTERSTITIAL_ID_COLLAGE = "YOUR_GOOGLE_INTERSTITIAL_ID_COLLAGE";
    public static final String GOOGLE_INTERSTITIAL_ID_RICH_COLOR = "YOUR_GOOGLE_INTERSTITIAL_ID_RICH_COLOR";
    public static final String GOOGLE_INTERSTITIAL_ID_PHOTO_EDIT = "YOUR_GOOGLE_INTERSTITIAL_ID_PHOTO_EDIT";

    public static final String GOOGLE_INTERSTITIAL_ID_BG = "YOUR_GOOGLE_INTERSTITIAL_ID_BG";
    public static final String googleInterstitialId_test = "YOUR_GOOGLE_INTERSTITIAL_TEST_ID";
    public static final String googleNativeId = "";

    public static final String fbNativeId = "YOUR_FB_NATIVE_ID";
    public static final String fbBannerId = "YOUR_FB_BANNER_ID";
    public static final String fbInterstitialId = "YOUR_FB_INTERSTITIAL_ID";

    /**
     * Mutable, and set only once when the class loads, so later changes to getImageQuality's
     * result are not reflected here.
     */
    public static int EXPORT_SIZE = getImageQuality();

    /**
     * Arrays.asList gives a fixed-size list. Elements can be replaced, but add and remove throw
     * UnsupportedOperationException.
     */
    public static final List<String> TEST_DEVICE_LIST = Arrays.asList(new String[]{"20C59CC5AC586E89F926ABDAA09FAB20",
            "D015C8F42E30404DED7C15B1056CBA6C", "2FCF8ECDD1822996C52346A08FED5094", "259E484EDDC2A074EECAFF67E150B83E",
            "5274F849F1D83008373CFC24091B395F", "2C63FE8DD41F999C7B357B53257DD91B", "916967FF7C68E9B53C4A8E0C649D5EC1",
            "6BD92552F649BB58F5EE996822024373", "369383674364C65D236D0AFC73322811"});

    /**
     * Boxed so that null can mean "not read yet". The isPremium and isAdvanceFeatureSubscribed
     * getters fill these on first call.
     */
    public static Boolean isPremium = null;
    public static Boolean isAdvanceFeatureSubscribed = null;


    /**
     * Returns true on every SDK level, so every branch on it takes the scoped-storage path.
     * isNougat and isMarshmallow below behave the same way.
     */
    public static boolean isQPlus() {
        return true;
    }

    public static boolean isNougat() {
        return true;
    }

    public static boolean isMarshmallow() {
        return true;
    }

    /**
     * Lists DCIM/B623 by path. listFiles returns null when the folder is missing or unreadable.
     */
    public static File[] getAllEditImages() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "B623").listFiles();
    }

    /**
     * Requests review info asynchronously and launches the review flow only when that request
     * succeeds. The Task returned by the launch is not observed. On failure, the exception is cast
     * to ReviewException so its error code can be logged.
     */
    public static void inAppRating(Activity activity) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                System.out.println("Utility.inAppRating......inapp sucessful");
            } else {
                // There was some problem, log or handle the error code.
                int reviewErrorCode = ((ReviewException) task.getException()).getErrorCode();
                System.out.println("Utili ty.inAppRating......inapp fail   " + reviewErrorCode);

            }
        });
    }

}
