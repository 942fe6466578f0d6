/*
 * Collects pairs of a ViewModel class and its creating lambda, then turns them into an
 * InitializerViewModelFactory; add every type before calling build.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelFactoryBuilder() {
    private val initializers = mutableListOf<ViewModelInitializer<*>>()


    /**
     * 添加指定类型[T]，和创建这个类型的表达式[initializer]
     * @param clazz KClass<T>
     * @param initializer [@kotlin.ExtensionFunctionType] Function1<CreationExtras, T>
     */
    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: CreationExtras.() -> T) {
        // clazz.java is the Class that the factory later compares with the requested modelClass.
        initializers.add(ViewModelInitializer(clazz.java, initializer))
    }

    fun build(): ViewModelProvider.Factory {
        // The array is a snapshot, so initializers added after build do not reach this factory.
        return InitializerViewModelFactory(*initializers.toTypedArray())
    }
}
