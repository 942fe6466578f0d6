/*
 * Writable typed-key extras, seeded at construction with the entries of another extras, or none by
 * default.
 */
package app.viewmodel

class MutableViewModelExtras(initialExtras: ViewModelExtras = EmptyExtras) : ViewModelExtras() {
    init {
        getExtras().putAll(initialExtras.getExtras())
    }

    operator fun <T> set(key: ExtrasKey<T>, value: T) {
        getExtras()[key] = value
    }

    override operator fun <T> get(key: ExtrasKey<T>): T? {
        return getExtras()[key] as? T
    }

}
