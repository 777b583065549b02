/*
 * Holds app-wide shared values: string keys, request codes for activity results and permissions,
 * SQL fragments for date grouping and ordering, and integer ids for the editor's feature modes.
 * Most are compile-time constants. OPEN_AI_KEY, CartoonApiKey and ADS_COUNT are mutable statics
 * whose values last as long as the process. BASE_PATH is read once, when the class is first
 * loaded.
 */
package selfie.photo.editor.photoeditor.collagemaker.utils;

import android.os.Environment;

public class Constants {

    public static final String APP_NAME = "B623";

    public static final String APP_FOLDER = "ESCollageMaker";

    public static final int UPDATE_REQ_CODE = 7789;

    public static final String DASHBOARD_IMAGE = "isDashboardImage";

    public static final String GALLERY_ID = "GALLERY_ID";

    public static final String NEXT_FRAGMENT_ID = "NEXT_ID";

    public static final String COLLAGE_IMAGE_FRAME_PATH = "COLLAGE_IMAGE_PATH";

    public static final String COLLAGE_IMAGE_FRAME_LAYOUT = "COLLAGE_IMAGE_LAYOUT";

    public static final String COLLAGE_IMAGE_SIZE = "COLLAGE_IMAGE_SIZE";

    public static final String COLLAGE_IMAGE_NUMBER = "COLLAGE_IMAGE_NUMBER";

    public static final String COLLAGE_URIS = "COLLAGE_URIS";

    public static final String BYTE_ARRAY = "BITMAP_ARRAY";

    public static final String URL = "URL";

    public static final String INTENT_EXTRA_IMAGES = "images";

    /**
     * Package names of other Android apps, kept as exact identifiers; they only match when the
     * text equals the installed package name.
     */
    public static final String INSTAGRAM_PACKAGE_NAME = "com.instagram.android";

    public static final String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";

    public static final String TWITTER_PACKAGE_NAME = "com.twitter.android";

    public static final String WHATS_UP_PACKAGE_NAME = "com.whatsapp";

    public static final String CAMERA_CLICKS = "ES_SelfieCamera";

    /**
     * SQLite strftime expressions that reduce create_date to its four-digit year, year-month or
     * year-month-day text, so rows can be grouped or compared at that granularity. The surrounding
     * spaces let them be spliced into a query string without extra padding.
     */
    public static final String YEAR = " strftime ('%Y', create_date) ";

    public static final String MONTH = " strftime ('%Y-%m', create_date) ";

    public static final String DATE = " strftime ('%Y-%m-%d', create_date) ";

    /**
     * ORDER BY clauses with a leading space so they can be appended straight onto a query. The
     * first pair sorts on selected_date and the image pair on create_date.
     */
    public static final String CREATE_ASC = " ORDER BY selected_date  ASC";

    public static final String CREATE_DESC = " ORDER BY selected_date DESC";

    public static final String CREATE_IMAGE_DESC = " ORDER BY create_date DESC";

    public static final String CREATE_IMAGE_ASC = " ORDER BY create_date ASC";

    public static final String LANDSCAPE = "LANDSCAPE";

    public static final String POTRAIT = "POTRAIT";

    public static final String URI = "uri_string";

    public static final String FEATURE_REQ = "OPEN_FEATURE";

    public static final String RECENT_IMAGE_SORTING = "RECENT_IMAGE_SORTING";

    public static final String RECENT_SORTING = "RECENT_SORTING";

    public static final String RECENT_IMAGE_GROUPING = "RECENT_IMAGE_GROUPING";

    public static final String PREMIUM_SUBSCRIBED = "ADVANCE_FEATURES_FREE";

    /**
     * Not final and never set here, so both stay null until assigned at runtime and should only be
     * read after that.
     */
    public static String OPEN_AI_KEY;

    public static String CartoonApiKey;

    /**
     * Evaluated once during class initialisation from the external storage root, so it does not
     * follow later changes to storage.
     */
    public static final  String BASE_PATH = Environment.getExternalStorageDirectory().getPath();


    /**
     * Activity results and permission callbacks are matched only by these numbers, so codes
     * handled by the same screen must stay distinct.
     */
    public static final int REQUEST_CODE = 2000;

    public static final int REQUEST_CODE_FOR_SINGLE_IMG = 2001;

    public static final int RC_PERM = 122;
    public static final int REQUEST_GET_SINGLE_FILE = 123;
    public static final int REQUEST_GET_SINGLE_FILE_MAIN = 124;
    public static final int CAMERA_REQUEST = 52;
    public static final int GALLERY_REQUEST = 101;


    /**
     * Mutable static shared by every caller in the process, starting at zero each time the process
     * starts.
     */
    public static int ADS_COUNT = 0;


    //Features Constants
    public static final int MODE_FILTER = 0;
    /**
     * Mode ids run from 0 to 16 with no gaps or repeats, so a switch on them stays unambiguous; a
     * new mode needs a number not yet used.
     */
    public static final int MODE_CROP = 1;
    public static final int MODE_BRUSH = 2;
    public static final int MODE_STICKER = 3;
    public static final int MODE_ROTATE = 4;
    public static final int MODE_TEXT = 5;
    public static final int MODE_ADJUST = 6;
    public static final int MODE_LOOK= 7;
    public static final int MODE_FREEHAND = 8;
    public static final int MODE_BLUR = 9;
    public static final int MODE_SQUARE = 10;
    public static final int MODE_OVERLAY = 11;
    public static final int MODE_MIRROR = 12;
    public static final int MODE_FRAME = 13;
    public static final int MODE_RICH_COLOR = 14;
    public static final int MODE_BG_REMOVE = 15;
    public static final int MODE_BG_REMOVE_ERASER = 16;

}
