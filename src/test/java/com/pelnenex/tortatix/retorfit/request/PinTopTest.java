/*
 * Pins and unpins chat g5001 for u1003 through PinTopRequest and reads back the pin list to check
 * each change. A second test calls PushService.getData by hand with a token the server never
 * issued and expects status -1, the not-logged-in status.
 */
package com.pelnenex.tortatix.retorfit.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelnenex.tortatix.retorfit.entity.pintop.PinTopBean;
import com.pelnenex.tortatix.retorfit.entity.pintop.PinTopRequestBean;
import com.pelnenex.tortatix.retorfit.entity.pintop.PinTopResponseBean;
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.service.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.Running;

/** Pinning a chat to the top is kept for the account; calls with a wrong token are refused as not logged in. */
@RunWith(RobolectricTestRunner.class)
public class PinTopTest {

    /**
     * Gives the chatroom ids of the signed-in user's current pin list.
     */
    private static List<String> pinned() throws Exception {
        List<String> rooms = new ArrayList<>();
        PinTopResponseBean list = Running.<PinTopResponseBean>send(PinTopRequest.INSTANCE::getPinTopList).getPayload();
        for (PinTopBean b : list.getPin_top_list()) rooms.add(b.getChatroom_id());
        return rooms;
    }

    @Test
    public void pinnedChatIsListedUntilUnpinned() throws Exception {
        Running.signIn("u1003");
        // The last constructor argument is 1 to pin and 0 to unpin; the raw BusinessCallback cast
        // lets Running's callback go to editPinTop.
        Running.<Object>send(cb -> PinTopRequest.INSTANCE.editPinTop(
                Collections.singletonList(new PinTopRequestBean("g5001", 1, 1)), (BusinessCallback) cb));
        assertTrue(pinned().contains("g5001"));

        Running.<Object>send(cb -> PinTopRequest.INSTANCE.editPinTop(
                Collections.singletonList(new PinTopRequestBean("g5001", 1, 0)), (BusinessCallback) cb));
        // After the unpin, the list that is read back must no longer hold g5001.
        assertTrue(!pinned().contains("g5001"));
    }

    @Test
    public void wrongTokenIsNotLoggedIn() throws Exception {
        Running.signIn("u1003");
        // The request map is built by hand, so its token is the one under test and not the
        // signed-in user's.
        Map<String, String> map = new HashMap<>();
        map.put("code", "u1003");
        map.put("token", "stale");
        map.put("sequence_key", "");
        map.put("sequence_time", "");
        // execute makes a synchronous call, and the body's status is read directly.
        assertEquals(-1, ServiceFactory.getServiceByClass(PushService.class).getData(map).execute().body().getStatus());
    }
}
