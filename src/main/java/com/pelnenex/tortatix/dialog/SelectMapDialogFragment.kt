/*
 * Lets the user pick a map app to navigate to a given place. The coordinate constructor stores
 * longitude, latitude and place in fields and also in the arguments bundle. onViewCreated reloads
 * them from the arguments, so a dialog the system rebuilds through the no-argument constructor
 * still has them. Clicks on the three map options pass latitude, longitude and place to
 * MapNavigationHelper, and cancel closes the dialog. Clicks that CallFrequencyGuard reports as
 * repeated are dropped before any option runs.
 */
package com.pelnenex.tortatix.dialog

import android.os.Bundle
import android.view.View
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.databinding.DialogSelectMapLayoutBinding
import com.pelnenex.tortatix.utils.map.MapNavigationHelper
import com.selrovel.core.utils.CallFrequencyGuard

class SelectMapDialogFragment: BaseDialogFragment, View.OnClickListener{

    private var mLongitude:Double? = null
    private var mLatitude:Double? = null
    private var mPlace:String? = null
    private lateinit var mBinding: DialogSelectMapLayoutBinding
    private lateinit var mMapHelper: MapNavigationHelper

    /**
     * Also the one the system calls on recreation; onViewCreated then takes the coordinates and place
     * back from the arguments. Used alone, it leaves them null, and the three map options then throw
     * on their !!.
     */
    constructor():super(){

    }

    constructor(longitude:Double, latitude:Double, place:String):this(){
        mLongitude = longitude
        mLatitude = latitude
        mPlace = place
        // These keys must match the ones read back in onViewCreated.
        arguments = Bundle().apply { putDouble("longitude", longitude); putDouble("latitude", latitude); putString("place", place) }
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_select_map_layout
    }

    override fun onClick(v: View?) {
        if (CallFrequencyGuard.isRepeatedCall()){
            return
        }
        when(v){
            mBinding.tvSelectGaodeMap -> {
                // The helper takes latitude before longitude, the reverse of this class's
                // constructor order.
                mMapHelper.openAmap(mLatitude!!, mLongitude!!, mPlace!!)
            }
            mBinding.tvSelectBaiduMap -> {
                mMapHelper.openBaiduMap(mLatitude!!, mLongitude!!, mPlace!!)
            }
            mBinding.tvSelectTencentMap -> {
                mMapHelper.openTencentMap(mLatitude!!, mLongitude!!, mPlace!!)
            }
            mBinding.tvCancel -> {
                // Dismissing with state loss allowed avoids the exception a plain dismiss raises
                // after the activity has saved its state.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding = DialogSelectMapLayoutBinding.bind(view)
        // Bundle.getDouble returns 0.0 for a missing key, so arguments without coordinates yield a
        // zero location rather than null.
        arguments?.let { mLongitude = it.getDouble("longitude"); mLatitude = it.getDouble("latitude"); mPlace = it.getString("place") }
        mMapHelper = MapNavigationHelper(requireActivity())
        mBinding.tvSelectGaodeMap.setOnClickListener(this)
        mBinding.tvSelectBaiduMap.setOnClickListener(this)
        mBinding.tvSelectTencentMap.setOnClickListener(this)
        mBinding.tvCancel.setOnClickListener(this)
    }

}
