/*
 * Sets the three drawables used by a bottom input bar SwitchButton for each of the add, camera,
 * emotion, microphone and picture buttons. Each public switch method passes its fixed list to
 * setImage, which forwards the list's elements 0, 1 and 2, in that order, to setSwitchImageId.
 */
package com.pelnenex.tortatix.fragment.chatroom

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.view.SwitchButton

/**
 * 函数式切换底部栏图标
 */
object BottomInputBarHelper {

    /**
     * Each list is read by position as exactly three ids. The picture and camera lists repeat
     * their normal drawable in the second slot.
     */
    private val emotionResIdList = listOf(R.drawable.ic_emotion_normal, R.drawable.ic_emotion_check, R.drawable.ic_emotion_disable)
    private val pictureResIdList = listOf(R.drawable.ic_picture_normal, R.drawable.ic_picture_normal, R.drawable.ic_picture_disable)
    private val cameraResIdList = listOf(R.drawable.ic_camera_normal, R.drawable.ic_camera_normal, R.drawable.ic_camera_disable)
    private val micResIdList = listOf(R.drawable.ic_mic_normal, R.drawable.ic_mic_check, R.drawable.ic_mic_disable)
    private val addResIdList = listOf(R.drawable.ic_add_more_normal, R.drawable.ic_add_more_check, R.drawable.ic_add_more_disable)

    private fun setImage(state: Int, switchButton: SwitchButton, list: List<Int>) {
        // The list needs at least three elements, or the index access throws.
        switchButton.setSwitchImageId(list[0], list[1], list[2])
    }

    fun switchAddIcon(state: Int, switch: SwitchButton) {
        setImage(state, switch, addResIdList)
    }

    fun switchCameraIcon(state: Int, switch: SwitchButton) {
        setImage(state, switch, cameraResIdList)
    }

    fun switchEmotionIcon(state: Int, switch: SwitchButton) {
        setImage(state, switch, emotionResIdList)
    }

    fun switchMicIcon(state: Int, switch: SwitchButton) {
        setImage(state, switch, micResIdList)
    }

    fun switchPicIcon(state: Int, switch: SwitchButton) {
        setImage(state, switch, pictureResIdList)
    }

}
