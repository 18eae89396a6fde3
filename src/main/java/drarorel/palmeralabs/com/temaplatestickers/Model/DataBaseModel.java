/*
 * SQLite helper that builds the "files" table listing sticker folders and files. On create or
 * version change it drops and recreates the table. It then fills the table by running the
 * statements in the stickers.sql asset, or, when that asset cannot be read, by walking the asset
 * tree and inserting one row per folder and per file. Each row holds a name, a parent folder name,
 * a content URI under BuildConfig.CONTENT_PROVIDER_URI and a type of "folder" or "file". The
 * version comes from BuildConfig.DATABASE_VERSION, so raising it rebuilds the table.
 */
package drarorel.palmeralabs.com.temaplatestickers.Model;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;

import java.io.IOException;
import java.io.InputStream;

public class DataBaseModel
        extends SQLiteOpenHelper {
    public static final String TABLE_FILES = "files";
    /** Column names */
    public static final String COLUMN_ID_ROW = "_id";
    public static final String COLUMN_NAME_FILE = "file_name";
    public static final String COLUMN_TYPE_FILE = "type";

    public static final String COLUMN_PARENT = "parent";
    public static final String COLUMN_URI = "uri";
    /**
     * Asset name whose SQL statements, when the asset can be opened, take the place of the asset
     * scan.
     */
    public static String FILE_DB = "stickers.sql";
    private static String DATABASE_NAME = "stickers.db";
    private final String DROP_TABLE_FILES = "DROP TABLE IF EXISTS \"files\";";
    private final String CREATE_TABLE_FILES = "CREATE TABLE `files` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`file_name` TEXT,`type` TEXT,`parent` TEXT,`uri` TEXT);";
    private Context context;
    /**
     * Private, so instances come from newInstance; the context is kept for reading assets and
     * resources.
     */
    private DataBaseModel(final Context context) {
        super(context, DATABASE_NAME, null, BuildConfig.DATABASE_VERSION);

        this.context = context;
    }

    public static DataBaseModel newInstance(final Context context) {
        return new DataBaseModel(context);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // Dropping first lets onUpgrade reuse onCreate on a database that already has the table,
        // without a "table already exists" error.
        db.execSQL(DROP_TABLE_FILES);
        db.execSQL(CREATE_TABLE_FILES);
        // The asset is read here only to test that it can be opened; readSQLFile reads it again.
        String sql = loadDataFromAsset(FILE_DB);
        if (sql != null) {
            Log.d("INIT DB", "init");
            readSQLFile(db);
        } else {
            readAssets("", "", db);
        }

    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        if (oldVersion != newVersion) {
            // All rows are thrown away and rebuilt from the assets; no data from the old version
            // is kept.
            onCreate(db);
        }
    }

    /**
     * Walks the asset directory recursively and inserts a row for every folder and file found
     */
    private void readAssets(final String path, final String title, final SQLiteDatabase db) {
        String folder_path;
        Resources res = context.getResources();
        try {
            String[] list = res.getAssets().list(path);
            folder_path = path;
            if (path.length() > 0) {
                folder_path = path + "/";
            }
            // For path "a/b", folder_path is "a/b/" and the split gives [a, b], so parent is "a".
            // A top-level "a" gives [a] and the root gives [""], so both leave parent empty.
            String[] list_title = folder_path.split("/");

            String parent = "";

            if (list_title.length > 1) {
                parent = list_title[list_title.length - 2];
            }

            // The folder gets its own row before its children, named by title; the root call gives
            // an empty name and a URI equal to CONTENT_PROVIDER_URI itself.
            db.execSQL("INSERT INTO " + TABLE_FILES + "( file_name,parent,uri,type) values(?, ?, ?, ? );", new Object[]{title, parent, BuildConfig.CONTENT_PROVIDER_URI + folder_path, TYPE_FILE.FOLDER.getValue()});
            for (int i = 0; i < list.length; ++i) {
                String child_path;
                if (folder_path.length() == 0) {
                    child_path = list[i];
                } else {
                    child_path = folder_path + list[i];
                }
                // A child counts as a folder only when listing it returns entries, so an empty
                // asset folder is stored as a file.
                if (res.getAssets().list(child_path).length > 0) {
                    readAssets(child_path, list[i], db);
                } else {
                    // File rows take the enclosing folder's title as parent, e.g. "a/b/x.png" gets
                    // parent "b", the same value the folder row for "a/b/c" gets from the split
                    // above.
                    db.execSQL("INSERT INTO " + TABLE_FILES + "( file_name,parent,uri,type) values(?, ?, ?, ? );", new Object[]{list[i], title, BuildConfig.CONTENT_PROVIDER_URI + folder_path + list[i], TYPE_FILE.FILE.getValue()});
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void readSQLFile(SQLiteDatabase db) {
        String query = loadDataFromAsset(FILE_DB);
        if (query == null)
            return;
        // Each piece runs on its own, so a failing statement is logged and the rest still run; a
        // ';' inside an SQL string literal would cut that statement in two.
        String statements[] = query.split(";");
        for (String statement : statements) {
            Log.d("INIT DB", statement);
            try {
                db.execSQL(statement);
            } catch (Exception e) {

                Log.d("queryDB", query + " Exception ->  Type: " + e.toString());
            }
        }


    }

    public String loadDataFromAsset(String file) {
        String text = null;
        try {
            InputStream is = context.getAssets().open(file);
            // The buffer is sized from available() and filled by one read call, and the bytes are
            // decoded with the platform default charset.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            text = new String(buffer);

        } catch (IOException e) {
            text = null;
        }


        return text;
    }

    /**
     * Gives the text stored in the type column: FOLDER(0) is "folder" and FILE(1) is "file"; any
     * other code would leave it "".
     */
    public enum TYPE_FILE {
        FOLDER(0), FILE(1);
        String values = "";

        TYPE_FILE(int valor) {
            switch (valor) {
                case 0:
                    values = "folder";
                    break;
                case 1:
                    values = "file";
                    break;
                default:
                    break;
            }
        }

        public String getValue() {
            return values;
        }
    }

}
