// Stand-in for WCDB's cursor type (com.tencent.wcdb.Cursor). WCDB's native library can't load on this
// host, so its cursors are android.database.sqlite cursors seen through this interface.
package com.tencent.wcdb;

public interface Cursor extends android.database.Cursor {
}
