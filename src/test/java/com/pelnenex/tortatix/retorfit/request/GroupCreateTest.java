/*
 * Drives GroupRequest, FriendRequest and CompanyRequest through Running, switching the signed-in
 * user to check each one's view. The create helper makes a group and saves it locally through
 * GroupBizImpl, as the create page does. The tests cover who sees a new group, which changes are
 * refused to a plain member, leaving and dismissing, joining by invite link, approval of a join
 * request, and a tap on the create page's header row. Group names end in System.nanoTime() so each
 * run creates groups distinct from earlier ones.
 */
package com.pelnenex.tortatix.retorfit.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.group.GroupCreateActivity;

import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.impl.GroupBizImpl;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.domain.GroupUserRelate;
import com.pelnenex.tortatix.database.dao.domain.Invite;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.impl.GroupDaoImpl;
import com.pelnenex.tortatix.retorfit.entity.GroupOperateResult;
import com.pelnenex.tortatix.retorfit.entity.InviteUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import standin.Running;

/** Creating a group (the request and save of the create-group page), and who may change, leave or end it. */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateTest {

    /** As GroupCreateActivity: create with the chosen members, then keep the returned group. */
    private static Group create(String name, String members) throws Exception {
        // members is a comma-separated list of user codes; the payload is the group the server
        // returns.
        Group group = Running.<Group>send(cb -> GroupRequest.createGroup(name, 1, 0, 0, members, "0", "",
                2, null, "", "0", cb)).getPayload();
        // Saved locally, so the first test's GroupDaoImpl query finds the group by id.
        BizFactory.getBizImpl(GroupBizImpl.class).saveOrUpdateGroupInfo(group);
        return group;
    }

    /**
     * Collects member codes from the synchronous member-list call, in the order the server returns
     * them.
     */
    private static List<String> memberCodes(String groupId) {
        List<String> codes = new ArrayList<>();
        for (GroupUserRelate r : GroupRequest.syncGetGroupMemberList(groupId)) codes.add(r.getCode());
        return codes;
    }

    @Test
    public void createdGroupIsKeptAndListedForItsMembers() throws Exception {
        Running.signIn("u1001");
        String name = "Lunch " + System.nanoTime();
        Group group = create(name, "u1002,u1003");
        // The creator is super admin, and the count of 3 is the creator plus the two members
        // passed.
        assertEquals(Group.LEVEL_SUPER_ADMIN, group.getAdminLevel());
        assertEquals(3, group.getMemberCount());
        assertEquals(name, DaoFactory.getDaoImpl(GroupDaoImpl.class).queryGroupInfo(group.getGroupId()).getGroupName());

        // Switching user shows the group from a member's side, with admin level 0.
        Running.signIn("u1003");
        boolean listed = false;
        // The |= keeps listed true once any group in the list has the new id.
        for (Group g : GroupRequest.syncFetchGroupList().getPayload()) listed |= g.getGroupId().equals(group.getGroupId());
        assertTrue("the new group is in a member's list", listed);
        assertEquals(0, GroupRequest.syncGetGroupInfo(group.getGroupId()).getAdminLevel());
    }

    @Test
    public void onlyAdminsChangeTheGroupMembersLeaveAndTheOwnerEndsIt() throws Exception {
        Running.signIn("u1001");
        String id = create("Plans " + System.nanoTime(), "u1002").getGroupId();
        // The owner's rename and invite both answer with status 0.
        assertEquals(0, Running.send(cb -> GroupRequest.renameGroup(id, "Plans renamed", cb)).getStatus());
        assertEquals(0, Running.send(cb -> GroupRequest.inviteMember(id, "u1003", "", cb)).getStatus());
        assertTrue(memberCodes(id).contains("u1003"));

        Running.signIn("u1002");
        assertEquals("Plans renamed", GroupRequest.syncGetGroupInfo(id).getGroupName());
        // A plain member gets status 1 for rename, removing a member and dismissing, but 0 for
        // leaving.
        assertEquals(1, Running.send(cb -> GroupRequest.renameGroup(id, "Mine now", cb)).getStatus());
        assertEquals(1, Running.<GroupOperateResult>send(cb -> GroupRequest.createDeleteGroupMem("u1003", id, cb)).getStatus());
        assertEquals(1, Running.<GroupOperateResult>send(cb -> GroupRequest.createDismissGroup(id, 0, cb)).getStatus());
        assertEquals(0, Running.send(cb -> GroupRequest.quitGroup(id, cb)).getStatus());
        // After leaving, reading the group answers 30101, a status distinct from the 30102 seen
        // once the group is dismissed.
        assertEquals(30101, Running.<Group>send(cb -> GroupRequest.createGetGroupInfo(id, cb)).getStatus());

        Running.signIn("u1001");
        // u1002 is gone after leaving; the owner and invited u1003 remain, in that order.
        assertEquals(List.of("u1001", "u1003"), memberCodes(id));
        // The owner's dismiss succeeds where the member's was refused with status 1.
        assertEquals(0, Running.<GroupOperateResult>send(cb -> GroupRequest.createDismissGroup(id, 0, cb)).getStatus());
        Running.signIn("u1003");
        // After dismissal the synchronous read gives null and the callback read gives 30102.
        assertNull(GroupRequest.syncGetGroupInfo(id));
        assertEquals(30102, Running.<Group>send(cb -> GroupRequest.createGetGroupInfo(id, cb)).getStatus());
    }

    @Test
    public void anInviteLinkLetsAnotherUserJoin() throws Exception {
        Running.signIn("u1001");
        // a group that takes members without verification (bit 1 of its config set, GroupCreateActivity's default)
        String id = Running.<Group>send(cb -> GroupRequest.createGroup("Open " + System.nanoTime(), 1, 0, 0, "u1002", "0", "",
                2, null, "", "0", cb)).getPayload().getGroupId();
        // The link's last path segment is the token that both getInviteInfo and the join call
        // take.
        String url = Running.<InviteUrl>send(cb -> FriendRequest.generateGroupInviteUrl(id, 1, cb)).getPayload().getUrl();
        String token = Uri.parse(url).getLastPathSegment();

        Running.signIn("u1003");
        Invite invite = Running.<Invite>send(cb -> FriendRequest.getInviteInfo(token, "3", cb)).getPayload();
        // GroupInviteDialogActivity joins by token when this is true, else it asks to join
        assertTrue(Group.isAddMemberNeedVerify(invite.getGroup_config()));
        // Joining by token answers 0, and u1003 then shows up in the member list.
        assertEquals(0, Running.<String>send(cb -> GroupRequest.getAddGroupByToken(token, id, cb)).getStatus());
        assertTrue(memberCodes(id).contains("u1003"));
    }

    @Test
    public void aRequestToJoinAGroupThatVerifiesWaitsForTheOwnersApproval() throws Exception {
        Running.signIn("u1001");
        // a public group whose new members need verification (bit 1 of its config clear)
        String id = Running.<Group>send(cb -> GroupRequest.createGroup("Closed " + System.nanoTime(), 1, 1, 0, "u1002", "0", "",
                0, null, "", "0", cb)).getPayload().getGroupId();
        Running.signIn("u1003");
        // as GroupProfileActivity from the public-group search
        assertEquals(0, Running.<String>send(cb -> GroupRequest.requestToJoinGroup(id, "", 2, cb)).getStatus());

        Running.signIn("u1001");
        // The request alone does not add u1003; approval is needed.
        assertFalse(memberCodes(id).contains("u1003"));
        Invite request = null;
        // Keeps the last pending request for this group; if none matches, request stays null and
        // the next line fails the test.
        for (Invite i : Running.<List<Invite>>send(CompanyRequest::getNewRequest).getPayload()) if (id.equals(i.getGroup_id())) request = i;
        // ApplyFriendActi approves type 3 through permit-group-request
        assertEquals(Invite.INVITEE_TYPE_APPLY_JOIN_GROUP, request.getInviteeType());
        String requestId = request.getRequest_id();
        // Approving by request id answers 0 and adds u1003 to the members.
        assertEquals(0, Running.<String>send(cb -> GroupRequest.permitGroupRequest(requestId, cb)).getStatus());
        assertTrue(memberCodes(id).contains("u1003"));
    }

    @Test
    public void tappingTheCreatePagesHeaderRowLeavesThePageOpen() throws Exception {
        Running.signIn("u1001");
        User bob = new User();
        bob.setCode("u1002");
        bob.setUsername("bob");
        HashMap<String, User> members = new HashMap<>();
        // Code u1002 is the key, mapping to the member given to the page.
        members.put("u1002", bob);
        // The member map goes in under the user_list extra.
        GroupCreateActivity page = Robolectric.buildActivity(GroupCreateActivity.class,
                new Intent().putExtra("user_list", members)).setup().get();
        // The header row is item 0; the test passes a view built by the adapter and id 0.
        ListView list = page.findViewById(R.id.listview_group_member);
        // the header row (name and photo), tapped outside its own buttons
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertFalse(page.isFinishing());
    }
}
