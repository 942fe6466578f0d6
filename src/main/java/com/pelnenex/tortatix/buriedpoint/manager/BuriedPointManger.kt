/*
 * Stores the application and the bound user id used for event reporting. report logs and returns
 * early while no non-blank user id is bound, so bindUserId with a real id must come before any
 * report gets past that check.
 */
package com.pelnenex.tortatix.buriedpoint.manager

import android.app.Application
import android.util.Log
import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction

internal object  BuriedPointManger{
    private const val TAG = "BuriedPointManger"
    /**
     * Null until bindUserId is called; report treats a blank value the same as null.
     */
    private var mUserId : String? = null
    private var mCbasType : Int? = null

    private var mApplication: Application? = null

    @JvmStatic
    fun init(application: Application){
        mApplication = application
    }

    @JvmStatic
    fun bindUserId(userId: String?){
        mUserId = userId
        if(userId.isNullOrBlank()){

        } else {

        }
    }

    @JvmStatic
    @JvmOverloads
    fun report(oid: String, action : BuriedPointAction, map: Map<String, Any>? = null){
        if(mUserId.isNullOrBlank()){
            Log.d(TAG,"userId is null >> return!!")
            return
        }
    }

}
