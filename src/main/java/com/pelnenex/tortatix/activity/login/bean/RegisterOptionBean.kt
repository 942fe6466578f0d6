/*
 * Serializable bundle of the province, company type and post option lists, any of which may be
 * null.
 */
package com.pelnenex.tortatix.activity.login.bean

import java.io.Serializable

data class RegisterOptionBean(var provinceOptions: MutableList<ProvinceBean>?,
                              var companyTypeOptions: MutableList<ComponyTypeBean>?,
                              var postOptions: MutableList<PostBean>?) : Serializable
