/*
 * Chooses the ViewModelProvider.Factory for a lazily resolved owner. It prefers the owner's own
 * default factory and otherwise uses the fragment's.
 */
package com.velrofen.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ViewModelsFactoryProducer(
    protected val fragment: Fragment,
    protected val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Forces the lazy owner; if it does not implement HasDefaultViewModelProviderFactory, the
        // fragment's default factory is returned instead.
        val value: ViewModelStoreOwner = ownerDelegate.value
        return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }

}
