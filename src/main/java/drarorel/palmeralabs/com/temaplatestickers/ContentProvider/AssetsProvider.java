/*
 * Serves read-only cursors over DataBaseModel's files table, with the content URI's path choosing
 * the rows. query reads the last path segment as the row type and, if there is one, the segment
 * before it as the parent name. It then runs one parameterised query on the helper that onCreate
 * built. getType and every write method do nothing.
 */
package drarorel.palmeralabs.com.temaplatestickers.ContentProvider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;

import java.util.List;

/**
 * Answers the sticker index in DataBaseModel, read-only: a path ending in "files" gives file rows,
 * one ending in "folders" gives folder rows. A segment before that names their parent; without one,
 * every named row of that type.
 */
public class AssetsProvider extends ContentProvider {
    /**
     * Set once in onCreate and read by every query.
     */
    private DataBaseModel dataBase;

    @Override
    public boolean onCreate() {
        dataBase = DataBaseModel.newInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // An empty path, or a last segment other than files or folders, yields null instead of a
        // cursor.
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty()) {
            return null;
        }
        String last = segments.get(segments.size() - 1);
        DataBaseModel.TYPE_FILE type;
        if (last.equals("files")) {
            type = DataBaseModel.TYPE_FILE.FILE;
        } else if (last.equals("folders")) {
            type = DataBaseModel.TYPE_FILE.FOLDER;
        } else {
            return null;
        }
        // The clause ends in AND, so one of the two branches below must always finish it.
        String where = DataBaseModel.COLUMN_TYPE_FILE + " = ? AND ";
        String[] args;
        if (segments.size() > 1) {
            where += DataBaseModel.COLUMN_PARENT + " = ?";
            // For the path circles/files the segments are [circles, files], so this picks file
            // rows whose parent is circles. Only the segment next to last counts, so a/b/files
            // uses b.
            args = new String[]{type.getValue(), segments.get(segments.size() - 2)};
        } else {
            where += DataBaseModel.COLUMN_NAME_FILE + " <> ''";
            args = new String[]{type.getValue()};
        }
        // The caller's selection and selectionArgs are not used, because only the path filters
        // rows; projection and sortOrder pass straight through.
        return dataBase.getReadableDatabase().query(DataBaseModel.TABLE_FILES, projection, where, args, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
