package app.comparison

/**
 * A comparator that imposes natural ordering of comparable values.
 */
internal object NaturalOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = a.compareTo(b)

    /**
     * Returns the shared reverse singleton instead of wrapping this comparator.
     */
    override fun reversed(): Comparator<Comparable<Any?>> = ReverseNaturalOrderComparator
}
