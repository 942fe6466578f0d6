/*
 * Supplies the CreationExtras for a lazily created ViewModel. A non-null result from
 * extrasProducer wins; otherwise the owner's default extras are used, and CreationExtras.Empty is
 * the last fallback.
 */
package com.velrofen.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ViewModelsExtrasProducer(
    protected val extrasProducer: (() -> CreationExtras?)?,
    protected val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        var extras: CreationExtras? = null
        if (extrasProducer != null) {
            if (extrasProducer.invoke().also { extras = it } != null) {
                return extras!!
            }
        }
        // Reading ownerDelegate.value resolves the lazy owner only when no explicit extras were
        // produced; an owner without a default factory gives Empty.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }

}
