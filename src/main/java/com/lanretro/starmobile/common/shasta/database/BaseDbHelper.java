/*
 * Runs one SQLite table whose schema and row operations come from an IDbExecutor. The writable
 * database is opened once in the constructor, and each operation passes that handle to the
 * executor. A version change in either direction drops the table and recreates it, discarding its
 * rows. Once close succeeds, a flag makes reads return null and writes return -1 or 0 without
 * reaching the closed database.
 */
package com.lanretro.starmobile.common.shasta.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.shasta.IQueryInfo;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The common database related operations are abstracted in this class.
 *
 * @param <T> Generic type for model class instance.
 * @param <K> Generic type for primary key.
 */
public class BaseDbHelper<T, K> extends SQLiteOpenHelper {
    public final IDbExecutor<T, K> executor;
    public final SQLiteDatabase dbWritable;
    public final AtomicBoolean mDBClosed  = new AtomicBoolean(false);


    public BaseDbHelper(Context context, String dbName, SQLiteDatabase.CursorFactory cursorFactory, int version, IDbExecutor<T, K> executor) {
        super(context, dbName, cursorFactory, version);
        this.executor = executor;
        // getWritableDatabase can call onCreate, onUpgrade or onDowngrade right away, and each of
        // these uses executor. For that reason the executor must be assigned on the line before.
        dbWritable = getWritableDatabase();
    }

    @Override
    public void close() {
        try {
            super.close();
            // The flag is set only after super.close returns. If close throws, the flag stays
            // false and later calls still go to the executor.
            mDBClosed.set(true);
        } catch (Exception ex) {
            Logxx.e("Database close failed.", ex);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logxx.d("Downgrading database from version %d to version %d", oldVersion, newVersion);
        Logxx.d("Drop and recreate all tables needed");
        // The drop has to come before onCreate, or creating the table would collide with the
        // existing one.
        dropAllTables(db);
        onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logxx.d("Upgrading database from version %d to %d", oldVersion, newVersion);
        Logxx.d("Drop and recreate all tables needed");
        dropAllTables(db);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(executor.getCreateTableSql());
        Logxx.d("Created table: " + executor.getTableName());
    }

    /**
     * Only the executor's table is dropped, so getTableName must name the table that
     * getCreateTableSql creates.
     */
    public void dropAllTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + executor.getTableName());
    }

    public void defragmentDatabase() {
        executor.defragmentDatabase(dbWritable);
    }

    public T getByQueryInfo(IQueryInfo queryInfo) {
        if (mDBClosed.get()) {
            return null;
        }
        return executor.getByQueryInfo(dbWritable, queryInfo);
    }

    public T getByPrimaryKey(K key) {
        if (mDBClosed.get()) {
            return null;
        }
        return executor.getByPrimaryKey(dbWritable, key);
    }

    public long insert(T t) {
        if (mDBClosed.get()) {
            // The closed case returns -1, the value SQLiteDatabase.insert uses for a row that was
            // not inserted.
            return -1;
        }
        return executor.insert(dbWritable, t);
    }

    public int delete(T t) {
        if (mDBClosed.get()) {
            return 0;
        }
        return executor.delete(dbWritable, t);
    }

    public int deleteAllRecords() {
        if (mDBClosed.get()) {
            return 0;
        }
        return executor.deleteAllRecords(dbWritable);
    }

    /**
     * Each key gets its own executor call, and the counts are summed. For example, three keys
     * whose deletes return 1, 0 and 1 give 2. An empty list gives 0.
     */
    public int deleteRecordsByPrimaryKeys(List<K> keys) {
        if (mDBClosed.get()) {
            return 0;
        }
        int deletedRecordNum = 0;
        for (K key : keys) {
            deletedRecordNum+=executor.deleteByPrimaryKey(dbWritable, key);
        }
        return deletedRecordNum;
    }

    /**
     * Executor for database related operations.
     *
     * @param <T> Generic type for model class instance.
     * @param <K> Generic type for primary key.
     */
    public static interface IDbExecutor<T, K> {

        public void defragmentDatabase(SQLiteDatabase db);

        /**
         * onCreate runs this SQL both on first open and after every version change.
         */
        public String getCreateTableSql();

        public String getTableName();

        public T getByQueryInfo(SQLiteDatabase db, IQueryInfo queryInfo);

        public T getByPrimaryKey(SQLiteDatabase db, K key);

        public long insert(SQLiteDatabase db, T t);

        public int delete(SQLiteDatabase db, T t);

        public int deleteByPrimaryKey(SQLiteDatabase db, K key);

        public int deleteAllRecords(SQLiteDatabase db);
    }
}
