/*
 * Integer codes for the stages of a backup transfer, with one set for the sending (server) side
 * and one for the receiving (client) side. Server codes run from 11 to 16 and client codes from 0
 * to 9, so the two ranges never collide. Each nested interface repeats its values in a Companion
 * class whose singleton INSTANCE is exposed as COMPANION. Both copies are compile-time constants
 * and must be kept equal by hand.
 */
package com.pelnenex.tortatix.backup.beans;

/**
 * 迁移过程状态
 */

public interface TransportState {

    /**
     * Sender-side stages: database file sending and done, chat archive sending and its failure,
     * then overall end or failure.
     */
    interface Server {
        int DATABASE_FILE_IN_SEND = 11;
        int DATABASE_FILE_SEND_END = 12;
        int CHAT_FILE_IN_SEND = 13;
        int CHAT_FILE_SEND_FAILED = 14;
        int TRANSPORT_END = 15;
        int TRANSPORT_FAILED = 16;

        Companion COMPANION = Companion.INSTANCE;

        final class Companion {
            /**
             * Holds constants only; the private constructor keeps INSTANCE the only object.
             */
            static final Companion INSTANCE = new Companion();

            private Companion() {
            }

            /**
             * 数据库文件发送中
             */
            public static final int DATABASE_FILE_IN_SEND = 11;
            /**
             * 数据库文件发送完成
             */
            public static final int DATABASE_FILE_SEND_END = 12;
            /**
             * 聊天记录压缩包发送中
             */
            public static final int CHAT_FILE_IN_SEND = 13;
            /**
             * 聊天记录压缩包发送失败
             */
            public static final int CHAT_FILE_SEND_FAILED = 14;
            /**
             * 传输完成
             */
            public static final int TRANSPORT_END = 15;
            /**
             * 传输失败
             */
            public static final int TRANSPORT_FAILED = 16;
        }
    }

    /**
     * Receiver-side stages in ascending order: connect, database receive with its failure and
     * completion, database merge with its completion and failure, chat file receive, then overall
     * end or failure.
     */
    interface Client {
        int CONNECT_TO_SERVER = 0;
        int DATABASE_FILE_IN_RECEIVE = 1;
        int DATABASE_FILE_RECEIVE_FAILED = 2;
        int DATABASE_FILE_RECEIVE_END = 3;
        int DATABASE_FILE_IN_MERGE = 4;
        int DATABASE_FILE_MERGE_END = 5;
        int DATABASE_FILE_MERGE_FAILED = 6;
        int CHAT_FILE_IN_RECEIVE = 7;
        int TRANSPORT_END = 8;
        int TRANSPORT_FAILED = 9;

        Companion COMPANION = Companion.INSTANCE;

        final class Companion {
            static final Companion INSTANCE = new Companion();

            private Companion() {
            }

            /**
             * 连接服务端
             */
            public static final int CONNECT_TO_SERVER = 0;
            /**
             * 数据库文件接收中
             */
            public static final int DATABASE_FILE_IN_RECEIVE = 1;
            /**
             * 数据库文件接收失败
             */
            public static final int DATABASE_FILE_RECEIVE_FAILED = 2;
            /**
             * 数据库文件接收完成
             */
            public static final int DATABASE_FILE_RECEIVE_END = 3;
            /**
             * 数据库文件更新中
             */
            public static final int DATABASE_FILE_IN_MERGE = 4;
            /**
             * 数据库文件更新完成
             */
            public static final int DATABASE_FILE_MERGE_END = 5;
            /**
             * 数据库文件更新失败
             */
            public static final int DATABASE_FILE_MERGE_FAILED = 6;
            /**
             * 聊天记录文件接收中
             */
            public static final int CHAT_FILE_IN_RECEIVE = 7;
            /**
             * 传输完成
             */
            public static final int TRANSPORT_END = 8;
            /**
             * 传输失败
             */
            public static final int TRANSPORT_FAILED = 9;
        }
    }
}
