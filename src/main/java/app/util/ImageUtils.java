/*
 * Collects static helpers that save, load, share and size images. Bitmaps go either to a private
 * temp folder under the app's files directory, which saveTempBitmap fills and clearTempFiles
 * empties, or through the MediaStore into the public DCIM/B623 folder, where saveMainImage also
 * triggers a media scan and records the image in the local database. Share and view helpers build
 * intents and grant URI access to every matching app. Two static Boolean fields cache preference
 * flags after the first read, so later preference changes are seen only if a cache field is reset
 * to null.
 */
package app.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.imaging.AppSettingsProvider;
import app.imaging.DensityUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.db.CVDatabaseHandler;
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView;
import selfie.photo.editor.photoeditor.collagemaker.stickers.TextSticker;

public abstract class ImageUtils {
    /**
     * null means not read yet; filled from the ADVANCE_FEATURES_FREE preference on first use.
     */
    public static Boolean freeCache = null;
    /**
     * Same lazy cache for the IS_PREMIUM preference.
     */
    public static Boolean premiumCache = null;
    public static final List testDeviceHashes = Arrays.asList(new String[]{"20541DFA1C51187A50CB1A3AA32B5070", "D0D897A5B9B570B48CFA71C893F56AEB", "2F989E08E27F8D63346682F5C14B96D1", "256B74A324439062FB32DE4AB6DAAFC2", "52019AD3E059DDD4A6524C7F0043519A", "2CB395999854495E3337FC578EFD6ACA", "912444EFE112C05F5DAB7344F2621E59", "6B77035512FFC684F11457C1FEB8123E", "36225DB6B3953F811CD27C6BC8669FEB"});

    /**
     * Writes the bitmap as full-quality JPEG into the temp directory and returns the File even
     * when the write throws, in which case the file may be missing or incomplete.
     */
    public static File saveTempBitmap(Bitmap bitmap) {
        String tempDir = getTempDirectory();
        // The name carries a random number from 0 to 9999, so two saves can pick the same name;
        // the older file is then deleted and replaced.
        File file = new File(tempDir, "Image_" + new Random().nextInt(10000) + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                } catch (IOException ignored) {
                    // stream may already be closed
                }
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                    // stream may already be closed
                }
            }
        }
        return file;
    }

    /**
     * Opens a text-input dialog for the currently selected sticker; the field is prefilled with
     * its text, and confirming replaces that text, resizes the sticker and redraws the view.
     */
    public static void showStickerEditDialog(Activity activity, StickerView stickerView) {
        AppConfigg appConfigg = AppConfigg.instance;
        String promptText = appConfigg.getString(R.string.empty_text_here);
        String currentText = "";
        // Only a TextSticker with non-null text supplies a prefill; any other selection leaves the
        // field empty.
        if ((stickerView.getCurrentSticker() instanceof TextSticker) && ((TextSticker) stickerView.getCurrentSticker()).getText() != null) {
            String text = ((TextSticker) stickerView.getCurrentSticker()).getText();
            // the placeholder hint is not offered as editable text
            if (text == null || !text.contains("Double Tap")) {
                currentText = text;
            }
        }
        // The third input argument (false) disallows empty input, so this dialog never sets the
        // sticker text to an empty string.
        new MaterialDialog.Builder(activity)
                .title(appConfigg.getString(R.string.empty_text_here))
                .input(promptText, currentText, false, (dialog, input) -> {
                    // The typed text replaces the current text sticker's text.
                    if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        // The selection is checked again because it may have changed while the
                        // dialog was open.
                        TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
                        sticker.setText(input.toString());
                        sticker.resizeText();
                        stickerView.invalidate();
                    }
                })
                .positiveText(appConfigg.getString(R.string.OK))
                .negativeText(appConfigg.getString(R.string.cancel))
                .onPositive((dialog, which) -> { })
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Converts both dp sizes with dpToPx and writes them into the view's existing layout params,
     * so the view must already have them; requestLayout makes the new size take effect.
     */
    public static void setImageViewSize(ImageView imageView, int heightDp, int widthDp) {
        int heightPx = dpToPx(AppConfigg.instance, heightDp);
        int widthPx = dpToPx(AppConfigg.instance, widthDp);
        imageView.getLayoutParams().height = heightPx;
        imageView.getLayoutParams().width = widthPx;
        imageView.requestLayout();
    }

    /**
     * Deletes each file directly inside the temp directory; a subdirectory that still holds files
     * fails to delete, and any error, including one from creating the directory, is ignored.
     */
    public static void clearTempFiles() {
        try {
            File[] files = new File(getTempDirectory()).listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        } catch (Throwable e) {
            // cleanup is best effort
        }
    }

    /**
     * Scales by densityDpi / 160 and rounds: at 480 dpi, 24 dp becomes 3 x 24 = 72 px.
     */
    public static int dpToPx(Context context, int i) {
        return Math.round((context.getResources().getDisplayMetrics().densityDpi / 160.0f) * i);
    }

    /**
     * Decodes with Base64 flag 0 (DEFAULT) and reads the bytes as UTF-8; malformed input returns
     * null instead of throwing.
     */
    public static String decodeBase64(String encoded) {
        try {
            return new String(Base64.decode(encoded, 0), "UTF-8");
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public static void grantUriPermissionToIntentApps(Context context, Intent intent, Uri uri) {
        // 3 combines FLAG_GRANT_READ_URI_PERMISSION and FLAG_GRANT_WRITE_URI_PERMISSION.
        intent.addFlags(3);
        // 65536 is MATCH_DEFAULT_ONLY. Matching uses the intent's action, type and package, so
        // callers set those before calling; extras added later do not change the result.
        Iterator<ResolveInfo> it = context.getPackageManager().queryIntentActivities(intent, 65536).iterator();
        while (it.hasNext()) {
            String packageName = it.next().activityInfo.packageName;
            if (!TextUtils.isEmpty(packageName)) {
                // Grants read and write access to the URI to each matching package so the
                // receiving activity can open it.
                context.grantUriPermission(packageName, uri, 3);
            }
        }
    }

    /**
     * Lists the public DCIM/B623 folder that saveMainImage writes to; listFiles returns null when
     * the folder is absent or unreadable.
     */
    public static File[] getSavedImageFiles() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "B623").listFiles();
    }

    /**
     * Decodes an asset at full size. A failed open returns null; a failed close still returns the
     * bitmap already decoded; an undecodable stream yields null from BitmapFactory.
     */
    public static Bitmap loadAssetBitmap(Resources resources, String assetPath) {
        Bitmap bitmap;
        Throwable e;
        try {
            InputStream open = resources.getAssets().open(assetPath);
            bitmap = null;
            try {
                bitmap = BitmapFactory.decodeStream(open);
                open.close();
                return bitmap;
            } catch (IOException closeError) {
                e = closeError;
            }
        } catch (IOException openError) {
            bitmap = null;
            e = openError;
        }
        e.printStackTrace();
        return bitmap;
    }

    /**
     * Decodes at reduced size: inSampleSize 4 gives a quarter of the width and height, about 1/16
     * of the pixels.
     */
    public static Bitmap loadScaledAssetBitmap(Resources resources, String assetPath, int sampleSize) {
        Bitmap bitmap;
        Throwable e;
        try {
            InputStream open = resources.getAssets().open(assetPath);
            bitmap = null;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;
                options.inPurgeable = true;
                options.inInputShareable = true;
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeStream(open, null, options);
                open.close();
                return bitmap;
            } catch (IOException closeError) {
                e = closeError;
            }
        } catch (IOException openError) {
            bitmap = null;
            e = openError;
        }
        e.printStackTrace();
        return bitmap;
    }

    /**
     * Decodes a raw resource by id; an unknown id (NotFoundException) returns null.
     */
    public static Bitmap loadRawBitmap(Resources resources, int i) {
        Bitmap bitmap;
        Throwable e;
        try {
            InputStream openRawResource = resources.openRawResource(i);
            bitmap = null;
            try {
                bitmap = BitmapFactory.decodeStream(openRawResource);
                openRawResource.close();
                return bitmap;
            } catch (IOException closeError) {
                e = closeError;
            }
        } catch (Resources.NotFoundException openError) {
            bitmap = null;
            e = openError;
        }
        e.printStackTrace();
        return bitmap;
    }

    /**
     * Returns the path of .temp under files/B623 in internal storage, creating it on demand;
     * exists is checked first because mkdirs returns false for a directory that already exists.
     */
    public static String getTempDirectory() {
        File file = new File(AppConfigg.instance.getFilesDir() + File.separator + "B623", ".temp");
        if (file.exists() || file.mkdirs()) {
            return file.getPath();
        }
        // Failure is an unchecked exception rather than null; clearTempFiles catches it,
        // saveTempBitmap does not.
        throw new RuntimeException("Unable to create ScannedImages Directory " + file.getPath());
    }

    /**
     * Starts the Play in-app review flow. Without a usable Play Store connection, the task fails
     * rather than throwing, and no flow is launched.
     */
    public static void requestInAppReview(Activity activity) {
        Context applicationContext = activity.getApplicationContext();
        if (applicationContext == null) {
            applicationContext = activity;
        }
        ReviewManager reviewManager = ReviewManagerFactory.create(applicationContext);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // Launching needs the activity, not the application context, plus the ReviewInfo
                // from the successful request.
                reviewManager.launchReviewFlow(activity, task.getResult());
            }
        });
    }

    public static boolean isAdvanceFeaturesFree() {
        // Read once; later calls return the cached value without touching preferences.
        if (freeCache == null) {
            AppConfigg appConfigg = AppConfigg.instance;
            freeCache = Boolean.valueOf(AppSettingsProvider.getSharedPrefs().getBoolean("ADVANCE_FEATURES_FREE", false));
        }
        return freeCache.booleanValue();
    }

    public static boolean isSmallScreen() {
        // True when DensityUtil reports a screen width of at most 480: 480 counts as small, 481
        // does not.
        return DensityUtil.screenWidth(AppConfigg.instance) <= 480;
    }

    public static boolean isPremium() {
        if (premiumCache == null) {
            AppConfigg appConfigg = AppConfigg.instance;
            premiumCache = Boolean.valueOf(AppSettingsProvider.getSharedPrefs().getBoolean("IS_PREMIUM", false));
        }
        return premiumCache.booleanValue();
    }

    public static String saveMainImage(long transitionName, Bitmap bitmap) {
        System.out.println("Utility.saveMainImage 111");

        // Set the directory for saving the image
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "B623");

        // Create the directory if it doesn't exist
        if (!file.exists()) {
            file.mkdirs();
        }

        // Create a unique file name using the current timestamp
        String fileName = "ES_" + System.currentTimeMillis() + ".jpg";
        // Create a file object within the directory
        File imageFile = new File(file, fileName);

        // Delete the file if it already exists
        if (imageFile.exists()) {
            imageFile.delete();
        }


        // Prepare the metadata for the image
        ContentValues contentValues = new ContentValues();
        // relative_path places the entry under DCIM/B623, the same folder the scan and the
        // database record use.
        contentValues.put("_display_name", fileName);
        contentValues.put("mime_type", "image/jpeg");
        // getByteCount is the bitmap's in-memory size, e.g. 1000 x 1000 ARGB_8888 gives 4,000,000
        // bytes, not the size of the JPEG written below.
        contentValues.put("_size", bitmap.getByteCount());
        contentValues.put("width", bitmap.getWidth());
        contentValues.put("height", bitmap.getHeight());
        contentValues.put("relative_path", Environment.DIRECTORY_DCIM + File.separator + "B623");

        // Get the content URI for the Media Store
        Uri contentUri = MediaStore.Images.Media.getContentUri("external_primary");
        Uri imageUri;

        try {
            // Insert the image metadata into the Media Store
            imageUri = AppConfigg.instance.getContentResolver().insert(contentUri, contentValues);
        } catch (Exception e) {
            System.out.println("Utility.saveMainImage 7777 " + e);
            // If the insert fails, the error is rethrown. If insert returns null, the write below
            // fails and the method throws.
            throw new RuntimeException(e);
        }

        // Open an output stream and write the bitmap to the file
        try (OutputStream outputStream = AppConfigg.instance.getContentResolver().openOutputStream(imageUri, "w")) {
            // compress returns false when it cannot encode; turning that into an exception sends
            // it to the catch, which removes the entry.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                throw new IOException("Unable to write image " + imageUri);
            }
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Utility.saveMainImage 333 " + e);
            // Deletes the entry inserted above so a failed write leaves no empty gallery item,
            // then rethrows.
            if (imageUri != null) {
                AppConfigg.instance.getContentResolver().delete(imageUri, null, null);
            }
            throw new RuntimeException(e);
        }

        // Trigger a media scan to make the image visible in the gallery
        String[] mimeTypes = {MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg")};
        // The scan path joins the public DCIM path with B623 and fileName, matching the MediaStore
        // relative path; MediaScanLogger only logs the result.
        MediaScannerConnection.scanFile(AppConfigg.instance,
                new String[]{new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                        "B623" + File.separator + fileName).getAbsolutePath()},
                mimeTypes,
                new MediaScanLogger());

        // Format the current timestamp as the creation date
        long currentTimeMillis = System.currentTimeMillis();
        // The pattern gives 24-hour time; Locale.ENGLISH keeps the digits ASCII on any device
        // locale.
        String createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(currentTimeMillis);

        // Create a file object and get the absolute path
        File savedFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "B623" + File.separator + fileName);
        String path = savedFile.getPath();

        // Record the saved image in the local database
        AppConfigg appConfigg = AppConfigg.instance;
        // The database helper is one shared instance; its writable database is opened once and
        // then reused.
        SQLiteDatabase database = CVDatabaseHandler.getInstance(appConfigg).getWritableDatabase();
        ContentValues itemValues = new ContentValues();
        itemValues.put("image_id", Long.valueOf(transitionName));
        itemValues.put("image_name", fileName);
        // image_path is stored as null, so only the file name identifies the file in this row.
        itemValues.put("image_path", (String) null);
        itemValues.put("create_date", createDate);
        // 4 is CONFLICT_IGNORE: a row that breaks a table constraint is dropped without error, and
        // the method still returns the URI.
        database.insertWithOnConflict("image_items", null, itemValues, 4);
        // Return the URI of the saved image as a string
        return imageUri.toString();
    }

    /**
     * Computes the largest size with the drawable's aspect ratio that fits in the view and centers
     * it; needs a laid-out view and a drawable with positive intrinsic sizes, since those are
     * divisors.
     */
    public static FrameLayout.LayoutParams createCenteredLayoutParams(PhotoView photoView) {
        int measuredHeight = photoView.getHeight();
        int measuredWidth = photoView.getWidth();
        int intrinsicHeight = photoView.getDrawable().getIntrinsicHeight();
        int intrinsicWidth = photoView.getDrawable().getIntrinsicWidth();
        // Cross products compare aspect ratios without fractions: a 1000 x 800 (w x h) view with a
        // 500 x 1000 drawable gives 800*500 = 400000 and 1000*1000 = 1000000.
        int heightProduct = measuredHeight * intrinsicWidth;
        int widthProduct = measuredWidth * intrinsicHeight;
        // fit the drawable's aspect ratio inside the view
        if (heightProduct <= widthProduct) {
            // Height limits: width becomes 400000 / 1000 = 400, giving 400 x 800, the drawable's
            // 1:2 ratio.
            measuredWidth = heightProduct / intrinsicHeight;
        } else {
            // Width limits: width stays and height shrinks to widthProduct / intrinsicWidth.
            measuredHeight = widthProduct / intrinsicWidth;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(measuredWidth, measuredHeight);
        // 17 is Gravity.CENTER.
        layoutParams.gravity = 17;
        return layoutParams;
    }

    /**
     * Same fitted size as createCenteredLayoutParams, for a RelativeLayout parent and without
     * gravity.
     */
    public static RelativeLayout.LayoutParams createRelativeLayoutParams(PhotoView photoView) {
        int measuredHeight = photoView.getHeight();
        int measuredWidth = photoView.getWidth();
        int intrinsicHeight = photoView.getDrawable().getIntrinsicHeight();
        int intrinsicWidth = photoView.getDrawable().getIntrinsicWidth();
        int heightProduct = measuredHeight * intrinsicWidth;
        int widthProduct = measuredWidth * intrinsicHeight;
        // fit the drawable's aspect ratio inside the view
        if (heightProduct <= widthProduct) {
            measuredWidth = heightProduct / intrinsicHeight;
        } else {
            measuredHeight = widthProduct / intrinsicWidth;
        }
        return new RelativeLayout.LayoutParams(measuredWidth, measuredHeight);
    }

    /**
     * Shares a file through FileProvider: the path of uri becomes a content URI under the
     * authority packageName + ".fileprovider", which the manifest must declare. A non-null
     * packageName targets one app; null lets the system pick.
     */
    public static void shareImageFromContext(Context context, Uri uri, String packageName) {
        Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(uri.getPath()));
        Intent intent = new Intent();
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        intent.putExtra("android.intent.extra.SUBJECT", "Share file " + new File(uri.getPath()).getName());
        intent.setType("image/jpg");
        intent.setAction("android.intent.action.SEND");
        // Called after action and type are set, since those decide which apps receive the grant.
        grantUriPermissionToIntentApps(context, intent, contentUri);
        intent.putExtra("android.intent.extra.STREAM", contentUri);
        System.out.println("Utility.shareImageWithUri.....share intent is call outside of try block");
        try {
            // Starts the intent directly without a chooser; when no app can handle it, the
            // exception becomes a toast.
            context.startActivity(intent);
            System.out.println("Utility.shareImageWithUri.....share intent is call in try block.");
        } catch (Exception e) {
            System.out.println("Utility.shareImageWithUri.....exception.." + e.getMessage());
            Toast.makeText(context, context.getString(R.string.no_app), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the share intent through a chooser.
     */
    public static void shareImageWithUri(Activity activity, Uri uri, String packageName) {
        System.out.println("Utility.shareImageWithUri ...  file path ... " + uri);
        // Only the file name is used, for the subject; the uri itself is shared unchanged, so it
        // must already be one other apps can open, such as a content URI.
        File file = new File(uri.getPath());
        Intent intent = new Intent();
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        intent.putExtra("android.intent.extra.SUBJECT", "Share file " + file.getName());
        intent.setType("image/jpg");
        intent.setAction("android.intent.action.SEND");
        grantUriPermissionToIntentApps(activity, intent, uri);
        intent.putExtra("android.intent.extra.STREAM", uri);
        System.out.println("Utility.shareImageWithUri.....share intent is call outside of try block");
        try {
            System.out.println("Utility.shareImageWithUri.....share intent is call in try block.");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Wraps the intent in a chooser titled "Share Image", so the user picks the target app
            // each time unless packageName narrows the list.
            activity.startActivity(Intent.createChooser(intent, "Share Image"));
        } catch (Exception e) {
            System.out.println("Utility.shareImageWithUri.....exception.." + e.getMessage());
            Toast.makeText(activity, activity.getString(R.string.no_app), Toast.LENGTH_SHORT).show();
        }
    }

    public static void viewImage(Context context, String imageUri) {
        // A null string shows a toast instead of throwing; a parsed URI with no viewer shows the
        // no-app toast.
        if (imageUri != null) {
            Uri parse = Uri.parse(imageUri);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setDataAndType(parse, "image/*");
            try {
                context.startActivity(intent);
                return;
            } catch (Exception e) {
                Toast.makeText(context, context.getString(R.string.no_app), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Toast.makeText(context, "can't share file", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a short toast from a string resource id using the application context, so it needs no
     * activity.
     */
    public static void showToast(int i) {
        Toast.makeText(AppConfigg.instance, i, Toast.LENGTH_SHORT).show();
    }
}
