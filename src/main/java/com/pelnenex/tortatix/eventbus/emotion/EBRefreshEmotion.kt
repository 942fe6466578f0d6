/*
 * Event object carrying a nullable emotion package id, set by constructor or later.
 */
package com.pelnenex.tortatix.eventbus.emotion

class EBRefreshEmotion {

    /** 表情包id */
    var emotionPackageId: String?=null

    constructor()

    constructor(emotionPackageId: String?) {
        this.emotionPackageId = emotionPackageId
    }
}
