package todo.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static todo.presenter.TodoWithMemberTest.view;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.retorfit.entity.todo.UnFinishedTodoList;
import com.pelnenex.tortatix.view.SwitchView;
import com.velrofen.activity.VelvaLiaActivity;
import com.velvalia.activity.CreateVelvaLiaActivity;
import com.velvalia.model.VelvaLiaItemPojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.Running;

/** Create todo: the presenter the create page uses refuses a to-do without a subject before any request. */
@RunWith(RobolectricTestRunner.class)
public class CreateTodoTest {

    @Test
    public void todoWithoutSubjectIsNotSentAndTheUserIsWarned() {
        // No sign-in and no server: the warning comes before any request, so the asserts need no
        // waiting.
        List<String> messages = new ArrayList<>();
        boolean[] created = {false};
        TodoCreatePresenter presenter = new TodoCreatePresenter(new TodoCreatePresenter.TodoCreateView() {
            @Override public void showMessage(String info) { messages.add(info); }
            @Override public void showRecognizeResult(String place, Date startTime, Date endTime) { }
            @Override public void onCreateSuccess() { created[0] = true; }
        });
        VelvaLiaItemPojo todo = new VelvaLiaItemPojo();
        todo.setSubject("");
        presenter.createTodo(todo);
        // Exactly one message, the warning, and no success call after it.
        assertEquals(1, messages.size());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.todo_flow_input_subject_warning), messages.get(0));
        assertFalse(created[0]);
    }

    @Test
    public void clearingTheStartTimeSavesTheTodoWithoutAutoFinish() throws Exception {
        Running.signIn("u1001");
        MyAppSetting.setHasLogined(RuntimeEnvironment.getApplication(), true);
        Activity todos = Robolectric.buildActivity(VelvaLiaActivity.class).setup().get();
        // the to-do page's own + card (the list fragment's layout holds an unused view of the same id, searched first)
        ViewGroup center = (ViewGroup) todos.findViewById(R.id.ll_todo_fragment_head_root).getParent().getParent();
        center.getChildAt(center.getChildCount() - 1).performClick();
        Activity page = Robolectric.buildActivity(CreateVelvaLiaActivity.class,
                shadowOf(todos).getNextStartedActivity()).setup().get();
        String subject = "Water the plants " + System.nanoTime();
        ((TextView) page.findViewById(R.id.edit_todo_flow_subject)).setText(subject);
        page.findViewById(R.id.id_rl_todo_flow_add_start_time).performClick();
        // Submitting the picker unchanged sets a start time, which lets auto-finish be switched
        // on.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();  // the time the picker offers
        SwitchView autoFinish = page.findViewById(R.id.switch_todo_flow_auto_finish);
        // The switch reacts to a touch down and up pair, not to performClick; both events fall at
        // 10,10 inside the view.
        autoFinish.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        autoFinish.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(autoFinish.isOpened());
        page.findViewById(R.id.id_rl_todo_flow_add_start_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();  // "Clear" empties the start time
        assertFalse(autoFinish.isOpened());
        // The right toolbar item saves the to-do; the page finishes once saving succeeds.
        page.findViewById(R.id.rightLayout).performClick();
        Running.await(page::isFinishing);

        Map<String, Object[]> listed = new ConcurrentHashMap<>();
        // The saved to-do is then looked for in the not-plan list the reply carries.
        new TodoListPresenter(view(TodoListPresenter.TodoListView.class, listed)).loadUnFinishedTodoList("0", "");
        Running.await(() -> listed.containsKey("showUnFinishedList"));
        VelvaLiaItemPojo saved = ((UnFinishedTodoList) listed.get("showUnFinishedList")[0]).getNotplanTodoList().stream()
                .filter(p -> subject.equals(p.getSubject())).findFirst().get();
        // 0 means auto-complete is off, matching the switch that clearing the start time turned
        // off.
        assertEquals(0, saved.getAutoComplete());
    }
}
