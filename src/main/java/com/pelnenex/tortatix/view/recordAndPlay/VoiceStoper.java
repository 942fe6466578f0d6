/*
 * Static chat-screen hooks that stop or release MediaManager's shared player before recording
 * starts or when the chat closes.
 */
package com.pelnenex.tortatix.view.recordAndPlay;

public class VoiceStoper {

    //开始录音时关掉其他录音或语音播（接收到的语音消息）
    public static void stopOtherVoiceWhenStartRecord() {
        MediaManager.staticStop();//接收到的语音消息正在播放中也关掉
    }
    //关闭聊天界面时，停掉所有在播放的语音或
    public static void stopVoiceWhenCloseChatPage() {
        MediaManager.staticRelease();//接收到的语音消息正在播放中也关掉
    }
    // 在聊天界面播放视频音频文件时调用，目前不做处理
    public static void stopOtherVoiceWhenPlayMediaInChat() {
    }

}
