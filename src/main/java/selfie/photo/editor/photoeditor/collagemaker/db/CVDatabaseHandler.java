/*
 * The app's SQLite store of saved images, shown by the recent-files screen. Each save adds one
 * image_items row (id, file name, path, creation time as "yyyy-MM-dd HH:mm:ss"). Reads group the
 * rows by the strftime expression and order them by the ORDER BY clause that the user picked in
 * RecentFileFragment (kept in TinyDB, read through Utility); those two stored strings are SQL
 * fragments and go into the query text, while every value goes in as a bound parameter. One shared
 * handler lives in cvDatabaseHandler; screens close it and null the field when they go away, and
 * the next getInstance opens a fresh one.
 */
package selfie.photo.editor.photoeditor.collagemaker.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.adapter.RecentItem;
import selfie.photo.editor.photoeditor.collagemaker.modal.HeaderImageBeen;
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility;

public class CVDatabaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "ESCollageMaker";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_IMAGES = "image_items";
    private static final String KEY_ID = "image_id";
    private static final String KEY_NAME = "image_name";
    private static final String KEY_PATH = "image_path";
    private static final String KEY_DATE = "create_date";

    public static CVDatabaseHandler cvDatabaseHandler;

    private CVDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized CVDatabaseHandler getInstance(Context context) {
        if (cvDatabaseHandler == null) {
            cvDatabaseHandler = new CVDatabaseHandler(context.getApplicationContext());
        }
        return cvDatabaseHandler;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_IMAGES + " (" + KEY_ID + " INTEGER PRIMARY KEY, "
                + KEY_NAME + " TEXT, " + KEY_PATH + " TEXT, " + KEY_DATE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_IMAGES);
        onCreate(db);
    }

    /**
     * A row whose id is already stored is ignored, so the first save under an id keeps its row.
     */
    public void addRecentImage(RecentItem item) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID, item.getId());
        values.put(KEY_NAME, item.getTitle());
        values.put(KEY_PATH, item.getPath());
        values.put(KEY_DATE, item.getDate());
        getWritableDatabase().insertWithOnConflict(TABLE_IMAGES, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void deleteRecentImage(RecentItem item) {
        getWritableDatabase().delete(TABLE_IMAGES, KEY_ID + " = ?", new String[]{String.valueOf(item.getId())});
    }

    /**
     * One entry per group key of the stored grouping, e.g. "2018-03" per month when grouping by
     * month, in the stored create_date order.
     */
    public List<HeaderImageBeen> getAllRecentImageDate() {
        List<HeaderImageBeen> headers = new ArrayList<>();
        String query = "SELECT " + Utility.getRecentImageGrouping() + " AS group_date FROM " + TABLE_IMAGES
                + " GROUP BY group_date" + Utility.getRecentSortingImage();
        try (Cursor cursor = getReadableDatabase().rawQuery(query, null)) {
            while (cursor.moveToNext()) {
                headers.add(new HeaderImageBeen(cursor.getString(0)));
            }
        }
        return headers;
    }

    /**
     * The rows whose group key (as getAllRecentImageDate returns it) equals date, in the stored
     * create_date order.
     */
    public List<RecentItem> getAllRecentImage(String date) {
        List<RecentItem> items = new ArrayList<>();
        String query = "SELECT " + KEY_ID + ", " + KEY_NAME + ", " + KEY_PATH + ", " + KEY_DATE + " FROM " + TABLE_IMAGES
                + " WHERE " + Utility.getRecentImageGrouping() + " = ?" + Utility.getRecentSortingImage();
        try (Cursor cursor = getReadableDatabase().rawQuery(query, new String[]{date})) {
            while (cursor.moveToNext()) {
                RecentItem item = new RecentItem();
                item.setId(cursor.getLong(0));
                item.setTitle(cursor.getString(1));
                item.setPath(cursor.getString(2));
                item.setDate(cursor.getString(3));
                items.add(item);
            }
        }
        return items;
    }
}
