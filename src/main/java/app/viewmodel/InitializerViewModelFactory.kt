/*
 * Builds a requested ViewModel by finding the initializer registered for its class and running
 * that lambda with the creation extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 根据[ViewModelInitializer]创建指定的ViewModel
 * @property initializers Array<out ViewModelInitializer<*>>
 */
class InitializerViewModelFactory(private vararg val initializers: ViewModelInitializer<*>) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: ViewModel? = null
        // The loop never stops early, so if two initializers share a class, the last one wins.
        initializers.forEach {
            // Class equality is exact: a subclass or superclass of the requested type does not
            // match.
            if (it.getModelClass() == modelClass) {
                viewModel = it.getInitializer().invoke(extras) as? ViewModel
            }
        }
        // Reached when no initializer matched modelClass.
        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        }
        return viewModel as T
    }
}
