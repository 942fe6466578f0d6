/*
 * Carries no fields; its type alone is the message.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 修改消息详情页 为多选模式
 */

public class EBChangeChatSelectModel {

    public EBChangeChatSelectModel() {
    }
}
