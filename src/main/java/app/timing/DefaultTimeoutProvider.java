/*
 * Supplies a fixed series of three doubling timeouts, picked by a 1-based attempt count.
 */
package app.timing;

import java.util.ArrayList;
import java.util.List;

public class DefaultTimeoutProvider implements TimeoutProvider {
    /**
     * Filled as 2^(i+1)*1000, giving 2000, 4000 and 8000.
     */
    public static final List<Long> timeouts;

    static {
        timeouts = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            int ind = i + 1;
            timeouts.add((long) (Math.pow(2, ind) * 1000));
        }
    }

    @Override
    public long getTimeout(int count) {
        // Count is 1-based: getTimeout(1) is 2000 and getTimeout(3) is 8000. Counts of 0 or below,
        // or 4 and above, return -1.
        int ind = count - 1;
        if (ind < 0 || ind >= getCount()) return -1L;
        return timeouts.get(ind);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
