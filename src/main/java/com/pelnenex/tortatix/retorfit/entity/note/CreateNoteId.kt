/*
 * Serializable holder for a note id string, empty by default.
 */
package com.pelnenex.tortatix.retorfit.entity.note

import java.io.Serializable

class CreateNoteId : Serializable {
    var noteId: String = ""
}
