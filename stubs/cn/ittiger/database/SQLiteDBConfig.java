// Stand-in for TigerDB's database settings (cn.ittiger.database.SQLiteDBConfig): the file's directory and
// name, its schema version and the listeners told of creation, upgrade and corruption.
package cn.ittiger.database;

import android.content.Context;

import cn.ittiger.database.listener.IDBListener;

public class SQLiteDBConfig {
    private final Context context;
    private final String dbDirectoryPath;
    private final String dbName;
    private int version = 1;
    private IDBListener dbListener;
    private DataBaseCorruptionListener dataBaseCorruptionListener;

    public SQLiteDBConfig(Context context, String dbDirectoryPath, String dbName) {
        this.context = context.getApplicationContext();
        this.dbDirectoryPath = dbDirectoryPath;
        this.dbName = dbName;
    }

    public interface DataBaseCorruptionListener {
        void onCorruption();
    }

    public Context getContext() {
        return context;
    }

    public String getDbPath() {
        return new java.io.File(dbDirectoryPath, dbName).getAbsolutePath();
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public IDBListener getDbListener() {
        return dbListener;
    }

    public void setDbListener(IDBListener dbListener) {
        this.dbListener = dbListener;
    }

    public DataBaseCorruptionListener getDataBaseCorruptionListener() {
        return dataBaseCorruptionListener;
    }

    public void setDataBaseCorruptionListener(DataBaseCorruptionListener listener) {
        this.dataBaseCorruptionListener = listener;
    }
}
