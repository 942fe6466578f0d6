/*
 * Opens one SQLite database per login code and environment, under the app's database directory,
 * and hands it out through a process-wide singleton. getInstance() compares the open file name
 * with one rebuilt from the current code and environment. It replaces the manager when the two
 * differ or when the last open left no name. The constructor sets schema version 11 and wires the
 * versioned upgrade steps: a fixed set runs on creation, and each step above the stored version
 * runs on upgrade. closeDatabase() releases the connection and clears the singleton, so the next
 * getInstance() opens afresh.
 */
package com.pelnenex.tortatix.database;

import android.text.TextUtils;

import cn.ittiger.database.SQLiteDB;
import cn.ittiger.database.SQLiteDBConfig;
import cn.ittiger.database.SQLiteDBFactory;
import cn.ittiger.database.listener.IDBListener;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.upgrade.DBVersion10;
import com.pelnenex.tortatix.database.upgrade.DBVersion11;
import com.pelnenex.tortatix.database.upgrade.DBVersion2;
import com.pelnenex.tortatix.database.upgrade.DBVersion3;
import com.pelnenex.tortatix.database.upgrade.DBVersion6;
import com.pelnenex.tortatix.database.upgrade.DBVersion7;
import com.pelnenex.tortatix.database.upgrade.DBVersion8;
import com.pelnenex.tortatix.database.upgrade.DBVersion9;
import com.pelnenex.tortatix.repository.setting.DebugRepository;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.io.File;

/****************************************
 * 功能说明: SQLite数据库管理类，数据库名根据code和环境动态构建
 ****************************************/

public class DBManager {

    private static final String TAG = "DBManager";

    /**
     * The single manager; getInstance() replaces it whenever the expected file name changes, and
     * closeDatabase() sets it to null.
     */
    private static DBManager mInstance;
    //数据库名
    private String mDatabaseFileName = null;
    //SQLite操作类
    private SQLiteDB mSQLiteDB = null;

    /**
     * 构造函数
     */
    private DBManager() {

        String dbDirPath = getDatabaseDirPath();
        mDatabaseFileName = buildDatabaseFileName();
        PalLog.d(TAG, "动态组建数据库名字 dbDirPath=" + dbDirPath + ",mDatabaseFileName=" + mDatabaseFileName);

        // No config is built here, so mSQLiteDB stays null; when the name itself is null the next
        // getInstance() tries again, but with a missing directory and a valid name this manager is
        // kept.
        if (TextUtils.isEmpty(dbDirPath) || TextUtils.isEmpty(mDatabaseFileName)) {
            PalLog.d(TAG, "数据库路径或者数据库名为空 dbDirPath->" + dbDirPath + ",mDatabaseFileName->" + mDatabaseFileName);
            return;
        }

        //第一步: 构造SQLite数据库配置
        SQLiteDBConfig sqLiteDBConfig = new SQLiteDBConfig(MyAppApplication.getContext(), dbDirPath, mDatabaseFileName);
        //此处设置数据库版本号
        sqLiteDBConfig.setVersion(11);
        //创建数据库监听器
        sqLiteDBConfig.setDbListener(new IDBListener() {
            @Override
            public void onDbCreateHandler(SQLiteDatabase database) {
                // A newly created file runs only the steps for versions 2, 3, 6 and 9, in that
                // order.
                PalLog.d(TAG, "数据库创建成功");
                DBVersion2.upgrade(database);
                DBVersion3.upgrade(database);
                DBVersion6.upgrade(database);
                DBVersion9.upgrade(database);


            }

            @Override
            public void onUpgradeHandler(SQLiteDatabase database,
                                         int oldVersion, int newVersion) {
                PalLog.d(TAG, "数据库版本更新 oldVersion->" + oldVersion + ",newVersion->" + newVersion);
                // Steps run in ascending order, each only when the stored version is below it, so
                // one upgrade can apply several: a file at version 8 runs 9, 10 and 11, and one at
                // version 1 runs 2, 3 and 6 through 11. There are no steps for versions 4 or 5.
                if (oldVersion < 2) {
                    DBVersion2.upgrade(database);
                }
                if (oldVersion < 3) {
                    DBVersion3.upgrade(database);
                }
                if (oldVersion < 6) {
                    DBVersion6.upgrade(database);
                }
                if (oldVersion < 7) {
                    DBVersion7.upgrade(database);
                }
                if (oldVersion < 8) {
                    DBVersion8.upgrade(database);
                }
                if (oldVersion < 9) {
                    DBVersion9.upgrade(database);
                }
                if (oldVersion < 10) {
                    DBVersion10.upgrade(database);
                }
                if (oldVersion < 11) {
                    DBVersion11.upgrade(database);
                }
            }
        });
        sqLiteDBConfig.setDataBaseCorruptionListener(new SQLiteDBConfig.DataBaseCorruptionListener() {
            @Override
            public void onCorruption() {
                PalLog.d(TAG,"dataBase open error! onCorruption!");


            }
        });

        // A failure here is logged, mSQLiteDB stays null and the name is cleared so the next
        // getInstance() builds a new manager.
        try {
            //第二步：构建SQLiteDB操作类
            mSQLiteDB = SQLiteDBFactory.createSQLiteDB(sqLiteDBConfig);
        } catch (Exception e) {
            PalLog.d(TAG, "createSQLiteDB:error =" + StackTrace2StringUtil.getStackMsg(e));
            mDatabaseFileName = null;
        }
    }


    /**
     * 构建数据库名
     *
     * @return
     */
    private static String buildDatabaseFileName() {
        // Read on every call, so a change of code or environment yields a new name at the next
        // getInstance().
        String code = MyAppSetting.getCode(MyAppApplication.getContext());
        if (TextUtils.isEmpty(code)) {
            PalLog.d(TAG, "code为空");
            return null;
        }
        String environmentTypeWithInit = DebugRepository.INSTANCE.getEnvironmentTypeWithInit();
        // Each code and environment pair gets its own file. Code "123" with "main" gives
        // "tortatix123.db"; with "dev" it gives "tortatix123env_dev.db".
        String envData = environmentTypeWithInit.equals("main")?"":"env_"+environmentTypeWithInit;
        return "tortatix" + code + envData + ".db";

    }

    /**
     * 获取数据库所在目录
     *
     * @return 目录不存在时返回null
     */
    public static File getDatabaseDir() {
        File dir = FileUtils.getDBDir(MyAppApplication.getContext());
        // A directory that does not exist at this moment is turned into null, so
        // getDatabaseDirPath() and getDatabaseFile() return null for it.
        if (dir == null || !dir.exists()) {
            PalLog.d(TAG, "getDatabasePath dir=" + dir);
            dir =null;
        }
        return dir;
    }

    private static String getDatabaseDirPath() {
        File dir = getDatabaseDir();
        if (dir != null && dir.exists()) {
            return dir.getAbsolutePath();
        }
        return null;
    }


    /**
     * 获取数据库文件
     *
     * @return
     */
    public static File getDatabaseFile() {
        // Built from the current code and environment rather than from the open instance, so after
        // a switch it can name a different file than getDatabaseFileName().
        String dbDirPath = getDatabaseDirPath();
        String dbFileName = buildDatabaseFileName();
        if (TextUtils.isEmpty(dbDirPath) || TextUtils.isEmpty(dbFileName)) {
            return null;
        }
        return new File(dbDirPath, dbFileName);
    }

    public static synchronized DBManager getInstance() {
        // Three cases rebuild: no manager yet, a manager whose name is null (no code or a failed
        // open), or a name that differs from the current one, e.g. "tortatix123.db" open while the
        // code is now "456". The old manager is closed first; closeDatabase() sets mInstance to
        // null, and that lets the inner check create the replacement.
        if (mInstance == null || mInstance.mDatabaseFileName == null || !mInstance.mDatabaseFileName.equals(buildDatabaseFileName())) {
            if (mInstance != null) {
                mInstance.closeDatabase();
            }
            synchronized (DBManager.class) {
                if (mInstance == null) {
                    mInstance = new DBManager();
                }
            }

        }
        return mInstance;
    }

    /**
     * @return 是否instanciated
     */
    public static boolean isInstanciated() {
        return mInstance != null;
    }

    public void closeDatabase() {
        if (mSQLiteDB != null) {
            // The factory map is cleared before the database is closed.
            SQLiteDBFactory.clearSQLiteDBFromMap();
            //第三步:关闭数据库并置空
            mSQLiteDB.close();
            mSQLiteDB = null;
        }
        // Cleared even when no database was open, so the next getInstance() always constructs a
        // new manager.
        mInstance = null;
    }

    /**
     * 删除表
     *
     * @param tableName
     */
    public void dropTable(String tableName) {
        // Goes through getSQLiteDB(), so it needs a database that opened successfully.
        getSQLiteDB().getSQLExecuteManager().dropTable(tableName);
    }

    public String getDatabaseFileName() {
        return mDatabaseFileName;
    }

    /**
     * @return 获取SQLiteDB 数据库操作对象
     */
    public SQLiteDB getSQLiteDB() {
        return mSQLiteDB;
    }
}
