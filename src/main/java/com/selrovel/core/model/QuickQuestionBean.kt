/*
 * Serializable value pairing a question with a picture link and a non-null video-search flag that
 * defaults to false.
 */
package com.selrovel.core.model

import java.io.Serializable

data class QuickQuestionBean(
        var question: String? = null,
        var pic_url: String? = null,
        var is_search_video: Boolean = false
) : Serializable {

    companion object {
        /**
         * A fixed serialVersionUID keeps serialized forms readable after compatible class changes.
         */
        private const val serialVersionUID = 6747180881308556947L
    }
}
