/*
 * Robolectric tests that drive chat activities through their views. Each test signs in as u1002
 * through Running and builds a chat activity from an intent whose remote_code and
 * chat_display_name name the peer and title. It then clicks or edits views and checks visibility,
 * field text, the last stored message or the next started activity. The main looper is idled after
 * setup and after clicks so that posted UI work runs before anything is read. Slower work, such as
 * the asset copy, the emoji grid load and the send, is polled with Running.await.
 */
package com.pelnenex.tortatix.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.emotion.manager.EmotionManager;
import com.pelnenex.tortatix.emotion.model.Emotion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.Running;

/** A chat opens with its "+" panel closed, and "+" opens the function menu under the input bar;
 *  an emoji picked from the emoji tab goes into the field and is sent. */
@RunWith(RobolectricTestRunner.class)
public class ChatBottomPanelTest {

    @Test
    public void plusPanelStartsClosedAndOpensOnPlus() throws Exception {
        Running.signIn("u1002");
        Intent open = new Intent().putExtra("remote_code", "u1001").putExtra("chat_display_name", "Alice");
        // setup() takes the activity through create, start and resume, so the views below are
        // inflated and attached.
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, open).setup().get();
        // Draining the main looper lets runnables posted during setup run, so the panel's
        // visibility is read after layout work has settled.
        shadowOf(Looper.getMainLooper()).idle();

        View panel = chat.findViewById(R.id.chat_function_menu_view);
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(chat.findViewById(R.id.et_input_msg).isShown());

        // The "+" button is clicked directly, and the idle after it lets any runnable the click
        // posts run before visibility is checked again.
        chat.findViewById(R.id.btn_add_file).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    @Test
    public void emojiPickedFromTheTabIsSent() throws Exception {
        Running.signIn("u1002");
        // The callback value is stored only to end the wait: any non-null Integer counts, so the
        // test waits for the copy to finish, not for a particular result.
        AtomicReference<Integer> copied = new AtomicReference<>();  // as at start-up: the emotion assets into storage
        EmotionManager.getInstance().checkAssetsCopy(RuntimeEnvironment.getApplication(), copied::set);
        Running.await(() -> copied.get() != null);
        Intent open = new Intent().putExtra("remote_code", "u1001").putExtra("chat_display_name", "Alice");
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, open).setup().get();
        // The emoji tab fills its grid asynchronously, so the wait requires the grid to exist and
        // to hold at least one item before any item is clicked.
        chat.findViewById(R.id.btn_emotion_switch).performClick();
        Running.await(() -> {
            GridView grid = chat.findViewById(R.id.emoji_grid_view);
            return grid != null && grid.getCount() > 0;
        });
        GridView grid = chat.findViewById(R.id.emoji_grid_view);
        // performItemClick with a null view, position 0 and id 0 fires the grid's item listener
        // for the first emoji without touching a child view.
        grid.performItemClick(null, 0, 0);
        // The field must equal exactly the first emoji's identifier, so it has to be empty before
        // the pick and must receive nothing besides the identifier.
        String emoji = ((Emotion) grid.getItemAtPosition(0)).getIdentifier();
        assertEquals(emoji, ((EditText) chat.findViewById(R.id.et_input_msg)).getText().toString());

        chat.findViewById(R.id.lay_chat_buttom_AutofitTxt).performClick();
        Running.await(() -> {
            // The last message of the chat with u1001 is re-queried on each poll, and the wait
            // ends only when its content is the emoji and its send state is 1.
            ChatMsg last = BizFactory.getBizImpl(ChatBizImpl.class).queryLastChatMsgOrderByTime(false, "u1001");
            return last != null && emoji.equals(last.getBody().getContent()) && last.getSendState() == 1;
        });
    }

    @Test
    public void atTypedAfterASpaceMidTextOpensTheMemberPicker() throws Exception {
        Running.signIn("u1002");
        Intent open = new Intent().putExtra("remote_code", "g5001").putExtra("chat_display_name", "Stand-in Group");
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, open).setup().get();
        // After the idle, the empty while loop below drains every activity started during setup,
        // so the later getNextStartedActivity sees only what the "@" edit starts.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(chat).getNextStartedActivity() != null) ;

        EditText input = chat.findViewById(R.id.et_input_msg);
        input.setText("hi ab");
        // With "hi ab" and the caret at 3, the selection is empty (start 3, end 3), so the replace
        // below inserts "@" between "hi " and "ab", giving "hi @ab".
        input.setSelection(3);  // caret after "hi "
        // The Editable is edited in place rather than through setText, so text watchers see a
        // one-character insertion at index 3 preceded by a space.
        input.getText().replace(input.getSelectionStart(), input.getSelectionEnd(), "@");  // as the keyboard types it
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hi @ab", input.getText().toString());
        // This is the first intent started after the drain, so it must be the member picker opened
        // by the "@".
        Intent picker = shadowOf(chat).getNextStartedActivity();
        assertNotNull("the @-member picker did not open", picker);
        assertEquals(GroupAtMemListActi.class.getName(), picker.getComponent().getClassName());
    }
}
