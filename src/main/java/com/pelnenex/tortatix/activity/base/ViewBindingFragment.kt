/*
 * Inflates the binding class named by the subclass's type argument in onCreateView and returns its
 * root as the fragment's view, so mBinding is set only from then on.
 */
package com.pelnenex.tortatix.activity.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selrovel.core.base.BaseFragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class ViewBindingFragment<VB : ViewBinding>: BaseFragment() {

    protected lateinit var mBinding: VB


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        val method = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        // Passing false leaves attaching the root to container to the fragment framework.
        mBinding = method.invoke(null, inflater, container, false) as VB

        return mBinding.root
    }
}
