/*
 * Holds one chat message, with nullable fields and defaults, as a Serializable data class. The
 * search results JSONArray is marked transient, so default serialization skips it. The custom
 * writeObject and readObject carry it instead as JSON text after the default fields.
 */
package com.selrovel.core.model

import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OptionalDataException
import java.io.Serializable
import org.json.JSONArray

data class ChatMessageBean(
    var message_id: Long? = -1,
    var message_type: Int? = -1,
    var message_event: Int? = -1,
    var local_image_ids: String? = null,
    var local_image_urls: MutableList<String>?= null,
    var content: String? = null,
    @Transient var search_results_arr: JSONArray? = null,
    var type: Int? = 0,
    var is_end: Boolean? = false,
    var ask_question: String? = null,
    var jsonData: String? = null,
    var is_error: Boolean? = false,
    var deep_seek_start_time: Long? = 0,
    var ai_source_type: Int? = 0,
    var deep_seek: Boolean? = false,
    var network_search: Boolean? = false,
    var message_think_duration: Long? = 0,
    var ai_content_append_keys: MutableMap<String, String>? = null,
    var is_ths: Boolean? = false,
    var ths_text_answer: String? = null,
) : Serializable {

    private fun writeObject(out: ObjectOutputStream) {
        out.defaultWriteObject()
        // A null array writes a null string, which readObject turns back into null.
        out.writeObject(search_results_arr?.toString())
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        // This must read in the same order that writeObject wrote. If the stream holds no object
        // at this point, OptionalDataException is caught and the field is left null.
        search_results_arr = try {
            (input.readObject() as String?)?.let { JSONArray(it) }
        } catch (e: OptionalDataException) {
            null
        }
    }

    companion object {
        private const val serialVersionUID: Long = 148480339299389896L
    }
}
