/*
 * Base holder of a map from typed keys to values; EmptyExtras answers every lookup with null.
 */
package app.viewmodel

abstract class ViewModelExtras {
    /**
     * 定义extras的key
     */
    interface ExtrasKey<T>

    private val extras = mutableMapOf<ExtrasKey<*>, Any?>()
    abstract operator fun <T> get(key: ExtrasKey<T>): T?
    fun getExtras(): MutableMap<ExtrasKey<*>, Any?> {
        /**
         * Returns the live map, so writes by callers change this instance.
         */
        return extras
    }

    /**
     * 空的extras
     */
    object EmptyExtras : ViewModelExtras() {
        override operator fun <T> get(key: ExtrasKey<T>): T? {
            return null
        }
    }
}
