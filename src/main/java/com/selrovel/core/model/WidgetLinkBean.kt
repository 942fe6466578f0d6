/*
 * Holds a widget's link URL and display name, both nullable.
 */
package com.selrovel.core.model

import java.io.Serializable

data class WidgetLinkBean(var link_url:String? =null,//浙问小组件链接
                          var name:String?=null  //"云-数字社\n联动生活更紧密"
):Serializable
