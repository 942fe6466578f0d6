/*
 * Hands out random request codes from the upper part of the range below maxCode, unique among
 * those not yet released.
 */
package app.support;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class RequestCodeGenerator {
    private static final List<Integer> usedCodes = new ArrayList<Integer>();
    private static final Random random = new Random();

    public static synchronized int obtainRequestCode(int maxCode) {
        // Above 20000 the range is the top 10000 values, otherwise the upper half. For example,
        // maxCode 65536 gives 55536 to 65535, and maxCode 100 gives 50 to 99.
        int minCode = maxCode > 20000 ? maxCode - 10000 : maxCode / 2;
        int actualRequestCode = random.nextInt(maxCode - minCode) + minCode;
        // A clash with 0x401 or with a code in use retries by recursion with a fresh random value.
        if (actualRequestCode == 0x401 || usedCodes.contains(actualRequestCode))
            return obtainRequestCode(maxCode);
        usedCodes.add(actualRequestCode);
        return actualRequestCode;
    }

    public static synchronized void releaseRequestCode(int code) {
        // The Integer cast removes by value; remove(int) would treat code as an index.
        usedCodes.remove((Integer) code);
    }
}
