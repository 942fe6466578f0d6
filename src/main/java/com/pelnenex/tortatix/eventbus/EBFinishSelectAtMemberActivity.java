package com.pelnenex.tortatix.eventbus;

/**
 * 退出当前的Activity
 */

public class EBFinishSelectAtMemberActivity {
}
