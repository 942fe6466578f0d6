package com.pelnenex.tortatix.view.chatroom.popmenu

/**
 * The actions of the long-press menu on a chat message. The menu is sorted by index, so this
 * order is the order in which the items show.
 */
enum class PopMenuType(private val index: Int) {
    COPY(0),
    COPY_LINK(1),
    TRANSPORT(2),
    REFERENCE(3),
    WITHDRAW(4),
    ADD_EMOJI(5),
    ARCHIVE(6),
    CLOUD_DRIVE(7),
    GROUP_SPACE(8),
    SHARE(9),
    TODO(10),
    CLOUD_PIERCING_ARROW(11),
    DELETE(12),
    MORE(13);

    fun getIndex(): Int = index
}
