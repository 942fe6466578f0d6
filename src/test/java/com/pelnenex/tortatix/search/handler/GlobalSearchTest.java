/*
 * Stores received chat messages and friends through ReceiveMessageTest helpers and UserBizImpl,
 * then queries SearchMsgHandler, SearchFriendsHandler and SearchContactHandler. Message search
 * groups full-text hits into one entry per chat, titled with the peer's saved username, with hits
 * newest first, and gives null when nothing matches. The tests also check that a message id
 * changed in the full-text table is found under its new id, that SearchContactHandler's robot-only
 * search does not change what a later normal search returns, in either order, and that hits under
 * a group flag other than the chat row's give no entry.
 */
package com.pelnenex.tortatix.search.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelnenex.tortatix.core.offlinemsg.processor.ReceiveMessageTest;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.impl.UserBizImpl;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityContact;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityMsg;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchGroup;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl;
import com.pelnenex.tortatix.database.fts.biz.impl.FtsMsgBizImpl;
import com.pelnenex.tortatix.database.fts.entity.TfsMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** Job 49: global search finds stored chat messages through the full-text table, one entry per chat. */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchTest {

    @Test
    public void storedMessagesAreFoundByWordPerChat() {
        ReceiveMessageTest.login("u3003");
        // Two of u4004's three messages contain "invoice"; u5005's single message does not.
        ReceiveMessageTest.receive("u4004",
                ReceiveMessageTest.msg("a1", "u4004", "u3003", "1700000000", "please send the invoice today"),
                ReceiveMessageTest.msg("a2", "u4004", "u3003", "1700000100", "invoice sent"),
                ReceiveMessageTest.msg("a3", "u4004", "u3003", "1700000200", "thanks"));
        ReceiveMessageTest.receive("u5005", ReceiveMessageTest.msg("b1", "u5005", "u3003", "1700000300", "no match here"));
        User dave = new User();
        dave.setCode("u4004");
        dave.setUsername("dave");
        // Saving u4004 as a friend gives the search a username for the entry's title.
        BizFactory.getBizImpl(UserBizImpl.class).saveFriend(Collections.singletonList(dave));  // as the friends list stores him

        SearchGroup<SearchEntityMsg> found = SearchMsgHandler.searchMsg("invoice");
        // Two hits in one chat give a single entry, and u5005's chat gives none.
        assertEquals(1, found.getBaseSearchEntityList().size());
        SearchEntityMsg chat = found.getBaseSearchEntityList().get(0);
        assertEquals("dave", chat.getTitle());  // the result and its history page are headed with the peer
        assertEquals(2, chat.getTfsMsgList().size());
        assertEquals("u4004", chat.getTfsMsgList().get(0).getRemoteCode());
        // a2 comes first because its time, 1700000100, is later than a1's 1700000000.
        assertEquals("a2", chat.getTfsMsgList().get(0).getMsgId());  // newest first
        // With no hit the search gives null, not an empty group.
        assertNull(SearchMsgHandler.searchMsg("absentword"));
    }

    @Test
    public void friendIsFoundByNickname() {
        ReceiveMessageTest.login("u3003");
        // Creates the user table before the friend is saved.
        DaoFactory.getDaoImpl(UserDaoImpl.class).createUserTable();
        User erin = new User();
        erin.setCode("u6006");
        erin.setUsername("erin");
        erin.setNickname("Bluebird");
        erin.setFriendship(1);
        BizFactory.getBizImpl(UserBizImpl.class).saveFriend(Collections.singletonList(erin));

        // The lower-case query finds the nickname Bluebird, so the match ignores case.
        SearchGroup<SearchEntityContact> found = SearchFriendsHandler.searchFriends("bluebird");
        assertEquals(1, found.getBaseSearchEntityList().size());
        assertEquals("u6006", found.getBaseSearchEntityList().get(0).getCode());
    }

    @Test
    public void robotOnlyContactSearchDoesNotDecideWhatLaterSearchesSee() {
        ReceiveMessageTest.login("u3003");
        // A message from u8008 gives mailmia a chat; the robot has none.
        ReceiveMessageTest.receive("u8008", ReceiveMessageTest.msg("c1", "u8008", "u3003", "1700000400", "hi"));
        DaoFactory.getDaoImpl(UserDaoImpl.class).createUserTable();
        User bot = new User();
        bot.setCode("u7007");
        bot.setUsername("mailbot");
        // Both users match "mail"; only this one is a robot.
        bot.setIs_robot(1);
        User mia = new User();
        mia.setCode("u8008");
        mia.setUsername("mailmia");
        BizFactory.getBizImpl(UserBizImpl.class).saveFriend(Arrays.asList(bot, mia));

        // robot search page first (onlyRobot, as SearchManager.searchContact passes it), then the normal contact search
        SearchContactHandler.clear();  // as a search page does when it closes
        // The robot-only search returns the robot alone, and a normal search run after it returns
        // both users.
        SearchGroup<SearchEntityContact> robots = SearchContactHandler.searchContact("mail", true);
        assertEquals(1, robots.getBaseSearchEntityList().size());
        assertEquals("u7007", robots.getBaseSearchEntityList().get(0).getCode());
        assertEquals(2, SearchContactHandler.searchContact("mail", false).getBaseSearchEntityList().size());

        // and the other way round
        SearchContactHandler.clear();
        assertEquals(2, SearchContactHandler.searchContact("mail", false).getBaseSearchEntityList().size());
        robots = SearchContactHandler.searchContact("mail", true);
        assertEquals(1, robots.getBaseSearchEntityList().size());
        assertEquals("u7007", robots.getBaseSearchEntityList().get(0).getCode());
    }

    @Test
    public void messageWhoseIdChangedIsFoundUnderItsNewId() {
        ReceiveMessageTest.login("u3003");
        ReceiveMessageTest.receive("u9009", ReceiveMessageTest.msg("d1", "u9009", "u3003", "1700000500", "quarterly report attached"));
        // Takes the stored hit for d1 and gives it a new id.
        TfsMsg renamed = SearchMsgHandler.searchMsg("quarterly").getBaseSearchEntityList().get(0).getTfsMsgList().get(0);
        renamed.setMsgId("d1server");  // as when a message's id is replaced
        // Updated by the old id, so the row that had d1 now has d1server.
        BizFactory.getBizImpl(FtsMsgBizImpl.class).update("d1", renamed);

        SearchEntityMsg chat = SearchMsgHandler.searchMsg("quarterly").getBaseSearchEntityList().get(0);
        // A single hit with the new id shows that no row is left under the old id.
        assertEquals(1, chat.getTfsMsgList().size());
        assertEquals("d1server", chat.getTfsMsgList().get(0).getMsgId());
    }

    @Test
    public void hitsUnderTheOtherGroupFlagThanTheChatRowGiveNoEmptyEntry() {
        ReceiveMessageTest.login("u3003");
        ReceiveMessageTest.receive("u9119", ReceiveMessageTest.msg("e1", "u9119", "u3003", "1700000600", "hello"));  // u9119's chat row
        // The same remote code as the chat, but with the group flag set to 1.
        TfsMsg inGroup = new TfsMsg();  // a hit in a group whose code is also u9119's
        inGroup.setMsgId("e2");
        inGroup.setType("txt");
        inGroup.setContent("minutes of the meeting");
        inGroup.setTime(1700000700L);
        inGroup.setIsGroup(1);
        inGroup.setRemoteCode("u9119");
        inGroup.setSenderCode("u1001");
        BizFactory.getBizImpl(FtsMsgBizImpl.class).insert(inGroup);

        // The hit's group flag differs from the chat row's, so the search gives null, not an entry
        // with no hits.
        assertNull(SearchMsgHandler.searchMsg("minutes"));
    }
}
