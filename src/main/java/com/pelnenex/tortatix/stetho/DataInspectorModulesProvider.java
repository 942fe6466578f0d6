/*
 * Supplies Stetho's Chrome DevTools inspector modules, with the database domain backed by a SQLite
 * driver that lists database files through MyDatabaseFilesProvider and opens them through Stetho's
 * default connection provider.
 */
package com.pelnenex.tortatix.stetho;

import android.content.Context;

import com.facebook.stetho.InspectorModulesProvider;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.inspector.database.DefaultDatabaseConnectionProvider;
import com.facebook.stetho.inspector.database.SqliteDatabaseDriver;
import com.facebook.stetho.inspector.protocol.ChromeDevtoolsDomain;

public class DataInspectorModulesProvider implements InspectorModulesProvider {

    private Context mContext;

    public DataInspectorModulesProvider(Context context) {
        mContext = context;
    }

    @Override
    public Iterable<ChromeDevtoolsDomain> get() {
        SqliteDatabaseDriver sqliteDatabaseDriver = new SqliteDatabaseDriver(mContext, new MyDatabaseFilesProvider(), new DefaultDatabaseConnectionProvider());
        // A new driver and module set are built on each call; the builder keeps its other default
        // modules and only takes this driver for databases.
        return new Stetho.DefaultInspectorModulesBuilder(mContext).provideDatabaseDriver(sqliteDatabaseDriver).finish();
    }
}
