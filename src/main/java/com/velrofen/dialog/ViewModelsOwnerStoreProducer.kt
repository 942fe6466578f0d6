/*
 * Turns a producer of T into a ViewModelStoreOwner producer by casting each result, which throws
 * if the result is not an owner.
 */
package com.velrofen.dialog

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelsOwnerStoreProducer<T>(
    protected val ownerProducer: () -> T
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }

}
