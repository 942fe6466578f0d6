// Stand-in for Facebook Stetho's database opener (com.facebook.stetho.inspector.database.DefaultDatabaseConnectionProvider).
package com.facebook.stetho.inspector.database;

public class DefaultDatabaseConnectionProvider {
}
