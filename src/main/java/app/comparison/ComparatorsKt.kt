package app.comparison

/**
 * Compares two nullable objects in natural order.
 *
 * If objects are not equal and both are not null, then the result of the call is `(a as Comparable<T>).compareTo(b)`.
 * `null` value is considered less than any non-null value.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int {
    // The same reference, including both being null, is equal without calling compareTo.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    // This is an unchecked cast, so values that are not mutually comparable throw
    // ClassCastException here.
    return (a as Comparable<Any>).compareTo(b)
}

/**
 * Returns a comparator that imposes the natural ordering of [Comparable] values.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
