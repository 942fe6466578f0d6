package com.tortatix.app.connectlib.imconsumer

/**
 * Receives each message that arrives on the IM connection.
 */
interface MessageConsumer<T> {
    fun consume(data: T)
}
