package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * ViewModel初始化方式
 * @property modelClass Class<T>
 * @property initializer [@kotlin.ExtensionFunctionType] Function1<CreationExtras, T>
 */
class ViewModelInitializer<T : ViewModel>(
    private val modelClass: Class<T>,
    private val initializer: CreationExtras.() -> T,
) {
    fun getModelClass() = modelClass

    /**
     * The lambda runs with CreationExtras as its receiver, so it can call get directly.
     */
    fun getInitializer() = initializer

}
