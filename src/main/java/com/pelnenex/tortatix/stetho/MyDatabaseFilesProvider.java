package com.pelnenex.tortatix.stetho;

import com.facebook.stetho.inspector.database.DatabaseFilesProvider;
import com.pelnenex.tortatix.database.DBManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 提供给Stetho查看的数据库文件：数据库目录下的.db文件
 */
public class MyDatabaseFilesProvider implements DatabaseFilesProvider {

    @Override
    public List<File> getDatabaseFiles() {
        List<File> databaseFiles = new ArrayList<>();
        File dir = DBManager.getDatabaseDir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(".db")) {
                    databaseFiles.add(file);
                }
            }
        }
        return databaseFiles;
    }
}
