/*
 * Styles a TextView as a visible rounded label: each helper makes the view visible, then sets the
 * text colour and a rounded background drawable from resources. The robot and service helpers also
 * set the label text from a string resource.
 */
package com.pelnenex.tortatix.activity.robot

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.pelnenex.tortatix.R

object LabelViewUtil {

    @JvmStatic
    fun setRobotAccountLabel(tv: TextView) {
        tv.visibility = View.VISIBLE
        tv.text = tv.context.getString(R.string.label_robot_account)
        tv.setTextColor(ContextCompat.getColor(tv.context, R.color.color_3370fe))
        tv.setBackgroundResource(R.drawable.shape_radius_round_padding_14_4_14_4_263370fe)
    }

    @JvmStatic
    fun setServiceAccountLabel(tv: TextView) {
        tv.visibility = View.VISIBLE
        tv.text = tv.context.getString(R.string.label_service_account)
        tv.setTextColor(ContextCompat.getColor(tv.context, R.color.color_ffd24f))
        tv.setBackgroundResource(R.drawable.shape_radius_round_padding_14_4_14_4_26ffd24f)
    }

    /**
     * Unlike the other two helpers, this one leaves the text untouched, so the caller must set it
     * before or after the call.
     */
    @JvmStatic
    fun setGroupLabel(tv: TextView) {
        tv.visibility = View.VISIBLE
        tv.setTextColor(ContextCompat.getColor(tv.context, R.color.color_41bd58))
        tv.setBackgroundResource(R.drawable.shape_radius_round_padding_14_4_14_4_2641bd58)
    }
}
