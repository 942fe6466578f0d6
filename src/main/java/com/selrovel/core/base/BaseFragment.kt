package com.selrovel.core.base

import androidx.fragment.app.Fragment

/**
 * Base fragment of the core module.
 */
open class BaseFragment : Fragment() {

    /** Asks the page to reload its data (e.g. when its tab is tapped again); nothing by default. */
    open fun notifyRefresh() {
    }
}
