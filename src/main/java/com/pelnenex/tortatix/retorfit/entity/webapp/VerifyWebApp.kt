/*
 * Serializable data class that carries one mutable app home URL string.
 */
package com.pelnenex.tortatix.retorfit.entity.webapp

import java.io.Serializable

data class VerifyWebApp(var appHomeUrl: String) : Serializable
