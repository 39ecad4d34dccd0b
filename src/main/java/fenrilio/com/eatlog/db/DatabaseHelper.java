package fenrilio.com.eatlog.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Process-wide singleton. DB_NAME names both the file and the only table, and RecordDao uses it as
 * the table name.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * DB名
     */
    public static final String DB_NAME = "bs";

    /**
     * Schema version.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * The Instance.
     */
    private static DatabaseHelper instance = null;

    /**
     * Constructor should be private to prevent direct instantiation.
     */
    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, SCHEMA_VERSION);
    }

    /**
     * DB
     *
     * @param context コンテキスト
     *
     * @return インスタンス
     */
    public synchronized static DatabaseHelper getInstance(Context context) {
        /**
         * Now object gets created only when we call getInstance() method. - LAZY instantiation and it is synchronized too !
         */
        if (instance == null) {
            // Only the context from the first call is kept; contexts passed later are ignored.
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // regidt holds the day's start in milliseconds, and update_date holds the registration or
        // update time.
        db.execSQL(
            "CREATE TABLE bs (" +
            "\t_id         INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "\tregidt\t\tINTEGER," +
            "\tcomment\t\tTEXT," +
            "\tupdate_date\tINTEGER " +
            " );" +
            "CREATE INDEX bs ON regidt (regidt);"
        );
    }

    /**
     * Runs only when SCHEMA_VERSION exceeds the stored version; with this body, existing tables
     * are left unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
