package com.velvalia.model

import java.io.Serializable

class VelvaLiaGroupPojo : Serializable {
    var todoTimeState: VelvaLiaItemPojo.TodoTimeState =
        VelvaLiaItemPojo.TodoTimeState.TODO_TIME_STATE_NEW
    var subject: String? = null
    var itemList: List<VelvaLiaItemPojo>? = null
}
