package com.pelnenex.tortatix.eventbus.todo;

/**
 * eventbus: todo 转发成功广播通知
 */
public final class EBTodoTransferSuccess {
}
