/*
 * Inflates the binding class named by the subclass's type argument in onCreate and makes its root
 * the content view, so mBinding is usable only after super.onCreate returns.
 */
package com.pelnenex.tortatix.activity.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.pelnenex.tortatix.activity.BaseActivity
import java.lang.reflect.ParameterizedType

abstract class ViewBindingActivity<VB : ViewBinding> : BaseActivity() {

    protected lateinit var mBinding: VB


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = initBinding()
        setContentView(mBinding.root)
    }

    private fun initBinding(): VB {
        // The direct superclass must carry a concrete binding type argument, or these casts fail.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        val method = type.getMethod("inflate", LayoutInflater::class.java)
        return method.invoke(null, layoutInflater) as VB
    }
}
