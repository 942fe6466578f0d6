/*
 * Returns the wrapped fragment on every call, usable as a zero-argument owner producer.
 */
package com.velrofen.dialog

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ViewModelsFragmentProducer(private val fragment: Fragment) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
