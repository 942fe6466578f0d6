package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * ViewModel初始化方式
 * @property modelClass Class<T>
 * @property initializer [@kotlin.ExtensionFunctionType] Function1<ViewModelExtras, T>
 */
class ViewModelInitializer<T : ViewModel>(
    private val modelClass: Class<T>,
    private val initializer: ViewModelExtras.() -> T,
) {
    fun getModelClass() = modelClass

    /**
     * The lambda runs with ViewModelExtras as its receiver, so it can call get directly.
     */
    fun getInitializer() = initializer

}
