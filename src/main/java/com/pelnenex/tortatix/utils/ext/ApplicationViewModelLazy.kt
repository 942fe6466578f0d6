/*
 * Builds lazy ViewModel delegates for contexts, fragments and services that resolve against the
 * App's ViewModelStore instead of the caller's own store. A ViewModel obtained this way is shared
 * by every caller that asks for the same class, and it lives as long as that store. The inline
 * reified overloads supply the store and a default factory and pass them to createViewModelLazy,
 * which wraps them in a ViewModelLazy. Nothing is looked up until the Lazy's value is first read.
 */
package com.pelnenex.tortatix.utils.ext

import android.app.Service
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStore
import com.pelnenex.tortatix.App
import kotlin.reflect.KClass

inline fun <reified VM : ViewModel> Context.applicationViewModels(
    noinline factoryProducer: (() -> Factory)? = null
): Lazy<VM> {
    // The store and factory lambdas run only on first access, so applicationContext is cast to App
    // at that point rather than at declaration.
    return createViewModelLazy(
        VM::class,
        { (applicationContext as App).viewModelStore },
        factoryProducer ?: {
            (applicationContext as App).defaultViewModelProviderFactory
        }
    )
}

fun <VM : ViewModel> Context.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> Factory)? = null
): Lazy<VM> {
    // This fallback matters only when createViewModelLazy is called directly, because the reified
    // overloads always pass a factory.
    val factoryProducer2 = factoryProducer
        ?: { (applicationContext as App).defaultViewModelProviderFactory }

    return ViewModelLazy(viewModelClass, storeProducer, factoryProducer2)
}

inline fun <reified VM : ViewModel> Fragment.applicationViewModels(
    noinline factoryProducer: (() -> Factory)? = null
): Lazy<VM> {
    // requireActivity() runs inside the deferred lambdas, so reading the value before the fragment
    // is attached throws, even though declaring the delegate does not.
    return createViewModelLazy(
        VM::class,
        { (requireActivity().applicationContext as App).viewModelStore },
        factoryProducer ?: {
            (requireActivity().applicationContext as App).defaultViewModelProviderFactory
        }
    )
}

fun <VM : ViewModel> Fragment.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> Factory)? = null
): Lazy<VM> {
    val factoryProducer2 = factoryProducer
        ?: { (requireActivity().applicationContext as App).defaultViewModelProviderFactory }

    return ViewModelLazy(viewModelClass, storeProducer, factoryProducer2)
}

inline fun <reified VM : ViewModel> Service.applicationViewModels(
    noinline factoryProducer: (() -> Factory)? = null
): Lazy<VM> {
    return createViewModelLazy(
        VM::class,
        { (applicationContext as App).viewModelStore },
        factoryProducer ?: {
            (applicationContext as App).defaultViewModelProviderFactory
        }
    )
}

fun <VM : ViewModel> Service.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> Factory)? = null
): Lazy<VM> {
    val factoryProducer2 = factoryProducer
        ?: { (applicationContext as App).defaultViewModelProviderFactory }

    return ViewModelLazy(viewModelClass, storeProducer, factoryProducer2)
}
