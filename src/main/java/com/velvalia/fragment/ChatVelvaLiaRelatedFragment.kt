package com.velvalia.fragment

import android.os.Bundle
import com.pelnenex.tortatix.retorfit.entity.todo.ChatTodoList

class ChatVelvaLiaRelatedFragment : BaseChatVelvaLiaListFragment() {

    /**
     * Only this override separates it from ChatVelvaLiaAllFragment, which additionally posts a
     * total count.
     */
    override fun getFilterType(): String {
        return ChatTodoList.ChatTodoFilterType.FILTER_TYPE_RELATED.type
    }

    companion object Factory {
        /**
         * Uses the same argument keys as ChatVelvaLiaAllFragment.newInstance.
         */
        fun newInstance(chatCode: String?, chatType: Int): ChatVelvaLiaRelatedFragment {
            val fragment = ChatVelvaLiaRelatedFragment()
            val args = Bundle()
            args.putString("chatCode", chatCode)
            args.putInt("chatType", chatType)
            fragment.arguments = args
            return fragment
        }
    }
}
