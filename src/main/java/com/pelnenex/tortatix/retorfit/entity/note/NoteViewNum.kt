/*
 * Pairs a note id with a count, defaulting to empty and zero.
 */
package com.pelnenex.tortatix.retorfit.entity.note

import java.io.Serializable

class NoteViewNum:Serializable {
  var noteId: String = ""
  var num: Int = 0
}
