package logging;

import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

/**
 * Logs caught exceptions that are otherwise ignored.
 */
public class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    public static void log(Throwable e) {
        PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e));
    }
}
