package app.comparison

/**
 * A comparator that imposes reversed natural ordering of comparable values.
 */
internal object ReverseNaturalOrderComparator : Comparator<Comparable<Any?>> {
    /**
     * The arguments are swapped, so larger values sort first.
     */
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = b.compareTo(a)

    /**
     * Reversing twice gives back the natural-order singleton.
     */
    override fun reversed(): Comparator<Comparable<Any?>> = NaturalOrderComparator
}
