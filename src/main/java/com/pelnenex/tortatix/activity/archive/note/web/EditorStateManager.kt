/*
 * Holds the on/off state of bold, bullet-list and ordered-list styling for a note editor and keeps
 * it in step in both directions. Click methods flip a flag, send it to the NoteEditorInterface,
 * tell the listener and report the click through BuriedPointManger. onStyleChangeFromWeb takes the
 * page's JSON style report and overwrites all three flags on HandlerManager's handler.
 */
package com.pelnenex.tortatix.activity.archive.note.web

import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction
import com.pelnenex.tortatix.buriedpoint.manager.BuriedPointManger
import com.pelnenex.tortatix.manager.HandlerManager
import org.json.JSONObject

class EditorStateManager(
    var jsNoteEditor: NoteEditorInterface,
    var stateChangeListener: EditorStyleStateListener?
) {

    companion object {
        const val STYLE_TYPE_NAME_BOLD = "bold"
        const val STYLE_TYPE_NAME_BULLETLIST = "bulletList"
        const val STYLE_TYPE_NAME_ORDEREDLIST = "orderedList"
    }


    interface EditorStyleStateListener {
        fun onBold(bold: Boolean)
        fun onBulletList(bullet: Boolean)
        fun onOrderedList(ordered: Boolean)
    }

    fun clickBold() {
        boldOn = !boldOn
        jsNoteEditor.setBold(boldOn)
        stateChangeListener?.onBold(boldOn)
        BuriedPointManger.report(
            "tortatix_tortatix_Mnotes_editnote_bold",
            BuriedPointAction.CLICK
        )
    }

    /**
     * After a click the two list flags are never both true: with ordered on and bullet off,
     * clicking bullets leaves bullet true and ordered false, and onOrderedList(false) is sent
     * before onBulletList(true).
     */
    fun clickBulletList() {
        BuriedPointManger.report(
            "tortatix_tortatix_Mnotes_editnote_unordered",
            BuriedPointAction.CLICK
        )
        bulletListOn = !bulletListOn
        if (orderedListOn) {
            orderedListOn = false
            stateChangeListener?.onOrderedList(false)
        }
        jsNoteEditor.setBulletList(bulletListOn)
        stateChangeListener?.onBulletList(bulletListOn)
    }

    /**
     * Mirror of clickBulletList, clearing the bullet flag and notifying onBulletList(false)
     * instead.
     */
    fun clickOrderedList() {
        BuriedPointManger.report(
            "tortatix_tortatix_Mnotes_editnote_ordered",
            BuriedPointAction.CLICK
        )
        orderedListOn = !orderedListOn
        if (bulletListOn) {
            bulletListOn = false
            stateChangeListener?.onBulletList(false)
        }
        jsNoteEditor.setOrderedList(orderedListOn)
        stateChangeListener?.onOrderedList(orderedListOn)
    }


    var boldOn = false
    var bulletListOn = false
    var orderedListOn = false

    /**
     * Null or empty input is ignored, and bad JSON is caught and printed, so the flags keep their
     * old values in both cases; a missing key reads as false.
     */
    fun onStyleChangeFromWeb(json: String?) {
        if (!json.isNullOrEmpty()) {
            try {
                val jsonObject = JSONObject(json)
                val boldOn = jsonObject.optBoolean(STYLE_TYPE_NAME_BOLD, false)
                val orderedListOn = jsonObject.optBoolean(STYLE_TYPE_NAME_ORDEREDLIST, false)
                val bulletListOn = jsonObject.optBoolean(STYLE_TYPE_NAME_BULLETLIST, false)
                // The listener calls and flag updates run later on HandlerManager's handler, not
                // on the calling thread; the locals shadow the fields, hence the this@ qualifiers.
                HandlerManager.getHandler().post(Runnable {
                    stateChangeListener?.onBold(boldOn)
                    stateChangeListener?.onBulletList(bulletListOn)
                    stateChangeListener?.onOrderedList(orderedListOn)
                    this@EditorStateManager.boldOn = boldOn
                    this@EditorStateManager.orderedListOn = orderedListOn
                    this@EditorStateManager.bulletListOn = bulletListOn
                })


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
