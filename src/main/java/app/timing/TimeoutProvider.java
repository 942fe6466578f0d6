/*
 * Contract for a bounded series of timeouts indexed by attempt count.
 */
package app.timing;

public interface TimeoutProvider {
    long getTimeout(int count);

    int getCount();
}
