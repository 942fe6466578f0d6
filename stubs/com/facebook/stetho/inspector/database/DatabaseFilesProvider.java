// Stand-in for Facebook Stetho's database file list (com.facebook.stetho.inspector.database.DatabaseFilesProvider).
package com.facebook.stetho.inspector.database;

import java.io.File;
import java.util.List;

public interface DatabaseFilesProvider {
    List<File> getDatabaseFiles();
}
