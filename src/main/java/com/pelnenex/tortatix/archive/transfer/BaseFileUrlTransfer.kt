/*
 * Base class for URL transfers that holds the context and the chat message they read and rewrite.
 */
package com.pelnenex.tortatix.archive.transfer

import android.content.Context

import com.pelnenex.tortatix.database.dao.domain.ChatMsg

abstract class BaseFileUrlTransfer(
    var context: Context,
    var chatMsg: ChatMsg
) : FileUrlTransfer
