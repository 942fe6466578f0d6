package com.velvalia.fragment

import android.os.Bundle
import com.pelnenex.tortatix.eventbus.todo.EBRefreshTodoTotalNum
import com.pelnenex.tortatix.retorfit.entity.todo.ChatTodoList
import de.greenrobot.event.EventBus

class ChatVelvaLiaAllFragment : BaseChatVelvaLiaListFragment() {
    override fun getFilterType(): String {
        return ChatTodoList.ChatTodoFilterType.FILTER_TYPE_ALL.type
    }

    override fun showTodoList(result: ChatTodoList?) {
        super.showTodoList(result)
        // Null lists and a null result count as zero. For example, 3 complete items and a null
        // incomplete list post 3, and a null result posts 0.
        var totalNum = 0
        if (result != null) {
            val completeList = result.completeList
            if (completeList != null) {
                totalNum += completeList.size
            }

            val incompleteList = result.incompleteList
            if (incompleteList != null) {
                totalNum += incompleteList.size
            }
        }

        // The total is posted even when the result is null.
        EventBus.getDefault().post(EBRefreshTodoTotalNum(totalNum))
    }

    companion object Factory {
        fun newInstance(chatCode: String?, chatType: Int): ChatVelvaLiaAllFragment {
            val fragment = ChatVelvaLiaAllFragment()
            val args = Bundle()
            args.putString("chatCode", chatCode)
            args.putInt("chatType", chatType)
            fragment.arguments = args
            return fragment
        }
    }
}
