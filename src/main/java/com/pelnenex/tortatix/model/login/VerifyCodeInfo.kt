/*
 * Mutable holder pairing a leftTime count with a nullable existPassword flag.
 */
package com.pelnenex.tortatix.model.login

data class VerifyCodeInfo(
    var leftTime: Int,
    var existPassword: Boolean?
)
