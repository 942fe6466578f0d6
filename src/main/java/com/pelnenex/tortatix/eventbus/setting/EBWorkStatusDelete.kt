/*
 * Event holding one mutable, non-null delete id.
 */
package com.pelnenex.tortatix.eventbus.setting

class EBWorkStatusDelete(var deleteId: String)
