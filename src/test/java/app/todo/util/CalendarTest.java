package app.todo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.pelnenex.tortatix.calendar.entity.EventGroup;
import com.pelnenex.tortatix.calendar.rule.Rule;
import com.pelnenex.tortatix.calendar.rule.RuleFactory;
import com.pelnenex.tortatix.calendar.tools.CalendarTools;
import com.velvalia.model.VelvaLiaItemPojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;

/** Calendar: repeating to-dos expanded into the days of a range, as the calendar presenters do. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /**
     * Sets today's time to hour:00:00.000 and then adds the offset in days; adding to DAY_OF_MONTH
     * rolls over into the next month or year.
     */
    private static Calendar day(int offset, int hour) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c;
    }

    /**
     * A one-hour to-do from 10:00 to 11:00 on the day at that offset; the subject equals the id.
     */
    private static VelvaLiaItemPojo todo(String id, int repeat, int offset) {
        VelvaLiaItemPojo t = new VelvaLiaItemPojo();
        t.setTodoId(id);
        t.setSubject(id);
        t.setRepeat(repeat);
        t.setStartTime(day(offset, 10).getTimeInMillis());
        t.setEndTime(day(offset, 11).getTimeInMillis());
        return t;
    }

    @Test
    public void weeklyTodoShowsOnEachWeekAndOneOffTodoOnItsDayOnly() {
        // Within the range from day 7 00:00 to day 27 23:00, a weekly start on day 8 gives days 8,
        // 15 and 22 (day 29 lies past the end), and the one-off to-do gives day 9 only.
        VelvaLiaItemPojo weekly = todo("weekly", VelvaLiaItemPojo.TodoRepeatType.TODO_REPEAT_WEEK.getType(), 8);
        VelvaLiaItemPojo once = todo("once", VelvaLiaItemPojo.TodoRepeatType.TODO_REPEAT_NONE.getType(), 9);
        long weeklyStart = weekly.getStartTime();

        // Only the first map of the pair, the groups keyed by day, is checked here.
        Pair<LinkedHashMap<EventGroup, List<VelvaLiaItemPojo>>, LinkedHashMap<String, List<VelvaLiaItemPojo>>> result =
                VelvaLiaEventUtil.Companion.getEventInstanceMap(Arrays.asList(weekly, once),
                        day(7, 0).getTimeInMillis(), day(27, 23).getTimeInMillis(), false);

        List<String> shown = new ArrayList<>();
        for (java.util.Map.Entry<EventGroup, List<VelvaLiaItemPojo>> e : result.getFirst().entrySet()) {
            for (VelvaLiaItemPojo t : e.getValue()) {
                Calendar start = Calendar.getInstance();
                start.setTimeInMillis(t.getStartTime());
                // Each instance must fall on its group's day and keep 10:00 and its one-hour
                // length.
                assertEquals(e.getKey().getCalendar().get(Calendar.DAY_OF_YEAR), start.get(Calendar.DAY_OF_YEAR));
                assertEquals(10, start.get(Calendar.HOUR_OF_DAY));
                assertEquals(60 * 60 * 1000L, t.getEndTime() - t.getStartTime());
                shown.add(t.getTodoId() + "@" + start.get(Calendar.DAY_OF_YEAR));
            }
        }
        // The expected order, weekly@8 before once@9, requires the groups to come out sorted by
        // day.
        assertEquals(Arrays.asList(
                "weekly@" + day(8, 10).get(Calendar.DAY_OF_YEAR),
                "once@" + day(9, 10).get(Calendar.DAY_OF_YEAR),
                "weekly@" + day(15, 10).get(Calendar.DAY_OF_YEAR),
                "weekly@" + day(22, 10).get(Calendar.DAY_OF_YEAR)), shown);
        // Expanding the instances must not move the source item's start time.
        assertEquals(weeklyStart, (long) weekly.getStartTime());  // the source item keeps its own time
    }

    @Test
    public void repeatRulesFindTheNextDate() {
        RuleFactory factory = new RuleFactory();
        // monthly on the 31st skips months without a 31st
        Calendar next = factory.createRepeatRule(5).getNextCalendar(new GregorianCalendar(2027, Calendar.JANUARY, 31, 9, 0));
        // From 31 January 2027 the next date is 31 March; February has no 31st.
        assertEquals(Calendar.MARCH, next.get(Calendar.MONTH));
        assertEquals(31, next.get(Calendar.DAY_OF_MONTH));
        // weekdays: Friday goes on to Monday
        next = factory.createRepeatRule(4).getNextCalendar(new GregorianCalendar(2027, Calendar.MARCH, 5, 9, 0));
        assertEquals(Calendar.MONDAY, next.get(Calendar.DAY_OF_WEEK));
        assertEquals(8, next.get(Calendar.DAY_OF_MONTH));
        // daily, after now: an excluded day is skipped, and nothing is left past the end
        Rule daily = factory.createRepeatRule(1);
        Calendar first = new GregorianCalendar(2027, Calendar.MARCH, 1, 9, 0);
        // Here now and the excluded time are in seconds, not milliseconds.
        long now = first.getTimeInMillis() / 1000;
        long excluded = now + 24 * 3600;
        Calendar after = daily.getNextCalendarAfterNow(first, now, String.valueOf(excluded), 0, false);
        assertNotNull(after);
        // The first date after now is 2 March, which is excluded, so 3 March is expected.
        assertEquals(3, after.get(Calendar.DAY_OF_MONTH));
        // An end at excluded + 3600 (2 March, 10:00) leaves no date after the excluded day, so the
        // result is null.
        assertNull(daily.getNextCalendarAfterNow(first, now, String.valueOf(excluded), excluded + 3600, false));
        // Rule code 0 with no exclusions is expected to give no next date.
        assertNull(factory.createRepeatRule(0).getNextCalendarAfterNow(first, now, null, 0, false));
    }

    @Test
    public void eventDurationOfAnHourIsThirtySixHundredSeconds() {
        long start = day(1, 10).getTimeInMillis();
        // One hour in milliseconds (3 600 000) is expected as the text P3600S.
        assertEquals("P3600S", CalendarTools.getEventDuration(start, start + 60 * 60 * 1000L));
    }
}
