/*
 * Tests the team directory while signed in as u1003. TeamListPresenter fetches the team list, and
 * the first team's id and type are passed to TeamMemberListPresenter. The member result must
 * contain the four expected nicknames, and the first parent must be the same team. A second case
 * fetches with the network cut, detaches the presenter at once, and checks that its busy flag is
 * cleared once the failed request ends.
 */
package com.pelnenex.tortatix.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelnenex.tortatix.model.team.TeamCategoryInfo;
import com.pelnenex.tortatix.model.team.TeamUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.Running;

/** Team directory: the user's team is listed, and opening it lists its members. */
@RunWith(RobolectricTestRunner.class)
public class TeamDirectoryTest {

    @Test
    public void teamListThenItsMembers() throws Exception {
        Running.signIn("u1003");
        AtomicReference<List<TeamCategoryInfo>> teams = new AtomicReference<>();
        // The error callback throws, so a failed fetch cannot be mistaken for a result.
        new TeamListPresenter(new TeamListPresenter.TeamListView() {
            public void showTeamList(List<TeamCategoryInfo> list) { teams.set(list); }
            public void showGetTeamListError(String errorMsg) { throw new AssertionError(errorMsg); }
        }).getNetTeamListCheckBusy();
        Running.await(() -> teams.get() != null);
        // The first team listed is taken, and the test expects its department name to match.
        TeamCategoryInfo team = teams.get().get(0);
        assertEquals("Stand-in Team", team.getDeptName());

        AtomicReference<List<Object>> members = new AtomicReference<>();
        AtomicReference<List<TeamCategoryInfo>> parents = new AtomicReference<>();
        new TeamMemberListPresenter(new TeamMemberListPresenter.TeamMemberListView() {
            public void showTeamMemberList(List<TeamCategoryInfo> parentList, List<Object> list) {
                parents.set(parentList);
                members.set(list);
            }
            public void showGetTeamMemberError(String errorMsg) { throw new AssertionError(errorMsg); }
            public void showProgress() { }
        }).getNetTeamCategoryList(team.getId(), team.getType());
        Running.await(() -> members.get() != null);
        List<String> names = new ArrayList<>();
        // The result list is typed Object, so each entry is cast; an entry of any other type would
        // throw ClassCastException.
        for (Object o : members.get()) names.add(((TeamUserInfo) o).getNickname());
        // containsAll lets extra members pass, and the collected names are printed if the check
        // fails.
        assertTrue(names.toString(), names.containsAll(Arrays.asList("Alice", "Bob", "Carol", "Helper Robot")));
        assertEquals("Stand-in Team", parents.get().get(0).getDeptName());
    }

    @Test
    public void aFetchThatFailsAfterThePageClosedLeavesTheListFreeToLoad() throws Exception {
        Running.signIn("u1003");
        // Cuts the network, so the fetch below can only fail.
        Running.noNetwork();
        TeamListPresenter presenter = new TeamListPresenter(new TeamListPresenter.TeamListView() {
            public void showTeamList(List<TeamCategoryInfo> list) { }
            public void showGetTeamListError(String errorMsg) { }
        });
        presenter.getNetTeamListCheckBusy();
        presenter.detach();  // the contacts page is closed while the fetch runs
        // Awaited because the failure reaches the presenter after detach; the assert then confirms
        // the busy flag ended false.
        Running.await(() -> !presenter.isRequestBusy());
        assertFalse(presenter.isRequestBusy());
    }
}
