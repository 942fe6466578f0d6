/*
 * Fills a LinearLayout with one row per dynamic profile field fetched for userCode. refreshData
 * asks UserInfoRepository for the fields. On success it clears rootView and passes the list to
 * addAllInfoToRoot. On failure it only logs, so rows from an earlier load stay on screen. Rows
 * whose value trims to empty are skipped, and rows with actionType 1 can be tapped to dial the
 * value.
 */
package com.pelnenex.tortatix.activity.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.model.user.UserDynamicInfo
import com.pelnenex.tortatix.repository.user.UserInfoRepository
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.PhoneNumUtil

/**
 * @describe    动态信息模块
 */
class ProfileDynamicInfoModule(
    var context: Context,
    var rootView: LinearLayout,
    var userCode: String,
) {
    companion object {
        const val TAG = "ProfileDynamicInfoModule"
    }

    fun refreshData() {
        UserInfoRepository.getUserDynamicInfo(userCode, {
            PalLog.d(TAG, "refreshData:getUserDynamicInfo->success! size=${it?.size}")
            // Clearing first stops repeated refreshes from stacking duplicate rows. With a null or
            // empty result, the root is then hidden with no rows.
            rootView.removeAllViews()
            addAllInfoToRoot(it)
        }, {
            PalLog.e(TAG, "refreshData:getUserDynamicInfo error!")
        })

    }

    private fun addAllInfoToRoot(list: List<UserDynamicInfo>?) {
        // A list whose values are all blank leaves the root visible but with no rows.
        if (!list.isNullOrEmpty()) {
            rootView.visibility = View.VISIBLE
            list.forEach {
                val value = it.fieldValue?.trim() ?: ""
                if (value.isEmpty()) {
                    return@forEach
                }
                // Each row is inflated unattached and added only after its fields are filled. A
                // layout whose root is not a ConstraintLayout is dropped without being added.
                LayoutInflater.from(context)
                    .inflate(R.layout.item_my_profile_dynamic, rootView, false)
                    .also { view ->
                        if (view !is ConstraintLayout) {
                            return@forEach
                        }
                        val textViewName = view.findViewById<TextView>(R.id.id_tv_item_name)
                        val textViewValue = view.findViewById<TextView>(R.id.id_tv_item_value)
                        val ivArrow = view.findViewById<ImageView>(R.id.id_iv_arrow)
                        val name = it.fieldName ?: ""
                        textViewName.text = name
                        // For actionType 1, both the value and the arrow dial the trimmed value.
                        // Any other type shows plain text with the arrow gone.
                        if (it.actionType == 1) {
                            val listener=View.OnClickListener {
                                PhoneNumUtil.dailPhone(context,value)
                            }
                            textViewValue.setOnClickListener(listener)
                            ivArrow.setOnClickListener(listener)
                            textViewValue.text = value
                            ivArrow.visibility=View.VISIBLE
                        } else {
                            textViewValue.text = value
                            ivArrow.visibility=View.GONE
                        }

                        rootView.addView(view)
                    }
            }
        } else {
            rootView.visibility = View.GONE
        }

    }
}
