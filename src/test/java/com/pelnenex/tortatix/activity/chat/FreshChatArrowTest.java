/*
 * Opens a one-to-one chat with u1003 and polls until the "+" panel's item list holds an item whose
 * name equals the cloud_piercing_arrow string. offersArrow reads the FunctionMenuView's private
 * mFunctionMenuItemList by reflection and scans it by function name. A list that is still null
 * counts as "not offered", so the poll keeps going until the menu has been filled.
 */
package com.pelnenex.tortatix.activity.chat;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.view.functionmenuview.FunctionMenuView;
import com.pelnenex.tortatix.view.functionmenuview.bean.FunctionMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import standin.Running;

/** A 1:1 chat with a friend not yet stored on this device offers the urgent-arrow item once the peer is fetched. */
@RunWith(RobolectricTestRunner.class)
public class FreshChatArrowTest {

    /**
     * Returns true on the first item whose getFunctionName equals name. It returns false for a
     * null list or for no match, and throws ClassCastException if an element is not a
     * FunctionMenuItem.
     */
    private static boolean offersArrow(FunctionMenuView menu, String name) throws Exception {
        // The list is private, so it is read by name. Renaming the field makes getDeclaredField
        // throw NoSuchFieldException.
        Field items = FunctionMenuView.class.getDeclaredField("mFunctionMenuItemList");  // the + panel's items
        items.setAccessible(true);
        List<?> list = (List<?>) items.get(menu);
        if (list == null) return false;
        for (Object item : list) if (name.equals(((FunctionMenuItem) item).getFunctionName())) return true;
        return false;
    }

    @Test
    public void freshChatOffersTheArrowItem() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Running.signIn("u1002");
        // The login flag is set alongside signIn so that the chat's login-gated loading runs for
        // this user.
        MyAppSetting.setHasLogined(app, true);
        Intent intent = new Intent(app, SingleChatActivity.class).putExtra("remote_code", "u1003")
                .putExtra("chat_display_name", "Carol");
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, intent).setup().get();
        FunctionMenuView menu = chat.findViewById(R.id.chat_function_menu_view);
        // The expected name comes from the same string resource the menu is compared against, so
        // the check holds in any locale.
        String arrow = app.getString(R.string.cloud_piercing_arrow);
        Running.await(() -> {
            try {
                return offersArrow(menu, arrow);
            } catch (Exception e) {
                // The reflection call throws checked exceptions, so they are rethrown unchecked,
                // letting the lambda return a plain boolean to Running.await.
                throw new RuntimeException(e);
            }
        });
        assertTrue(offersArrow(menu, arrow));
    }
}
