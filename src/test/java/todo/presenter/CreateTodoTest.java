package todo.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pelnenex.tortatix.R;
import com.velvalia.model.VelvaLiaItemPojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Create todo: the presenter the create page uses refuses a to-do without a subject before any request. */
@RunWith(RobolectricTestRunner.class)
public class CreateTodoTest {

    @Test
    public void todoWithoutSubjectIsNotSentAndTheUserIsWarned() {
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
        assertEquals(1, messages.size());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.todo_flow_input_subject_warning), messages.get(0));
        assertFalse(created[0]);
    }
}
