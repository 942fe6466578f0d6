/*
 * Mutable holder for a single token string, which defaults to empty.
 */
package com.pelnenex.tortatix.model.login

data class ForgetPasswordInfo(var token: String = "")
