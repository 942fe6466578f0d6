/*
 * Serializable holder for one exist flag, false by default.
 */
package com.pelnenex.tortatix.retorfit.entity

import java.io.Serializable

data class MeetingMessageTodoStatusBean(var exist: Boolean = false) : Serializable
