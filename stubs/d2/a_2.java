// Stands in for an unidentified outside start-up SDK that MyAppApplication initialises under the obfuscated
// name d2.a_2 with (context, version name, flag); no package served here matches it, so it does nothing.
package d2;

import android.content.Context;

public class a_2 {
    public static void b(Context context, String versionName, boolean enable) {
    }
}
