package com.pelnenex.tortatix.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pelnenex.tortatix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Running;

/** Issue 17 item 4: a chat opens with its "+" panel closed, and "+" opens the function menu under the input bar. */
@RunWith(RobolectricTestRunner.class)
public class ChatBottomPanelTest {

    @Test
    public void plusPanelStartsClosedAndOpensOnPlus() throws Exception {
        Running.signIn("u1002");
        Intent open = new Intent().putExtra("remote_code", "u1001").putExtra("chat_display_name", "Alice");
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View panel = chat.findViewById(R.id.chat_function_menu_view);
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(chat.findViewById(R.id.et_input_msg).isShown());

        chat.findViewById(R.id.btn_add_file).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
    }
}
