// Stand-in for Facebook Stetho's SQLite inspector driver (com.facebook.stetho.inspector.database.SqliteDatabaseDriver):
// it holds the databases the app lists for inspection.
package com.facebook.stetho.inspector.database;

import android.content.Context;

import com.facebook.stetho.inspector.protocol.ChromeDevtoolsDomain;

public class SqliteDatabaseDriver implements ChromeDevtoolsDomain {
    private final DatabaseFilesProvider filesProvider;
    private final DefaultDatabaseConnectionProvider connectionProvider;

    public SqliteDatabaseDriver(Context context, DatabaseFilesProvider filesProvider,
                                DefaultDatabaseConnectionProvider connectionProvider) {
        this.filesProvider = filesProvider;
        this.connectionProvider = connectionProvider;
    }
}
