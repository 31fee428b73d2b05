/*
 * Robolectric tests of TaskAdapter's rows. One test lays out a real RecyclerView with a done task
 * and an open task and reads each row's views; the other binds one row twice to check that a
 * reused row resets. Tasks are built by hand with task(...).
 */
package app.task.ui;

import static com.zalvorix.robot.ServerTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import c.e.a.c.a.d;

import com.zalvorix.robot.server.entity.BaseTask;
import com.zd.task.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TaskAdapterTest {
    private static BaseTask task(int index, String title, String description, int status) {
        BaseTask task = new BaseTask();
        task.index = index;
        task.title = title;
        task.description = description;
        task.taskStatus = status;
        return task;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheTasks() {
        TaskAdapter adapter = new TaskAdapter(R.layout.item_task);
        adapter.setNewData(Arrays.asList(task(0, "签到", "打开即完成", 1), task(1, "分享<em>文章</em>\n到朋友圈", "", 0)));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        // Without a measured and laid-out list there are no child rows to read.
        layOut(list);

        View done = list.getChildAt(0);
        // Index 0 shows as 1, so the shown number is one-based.
        assertEquals("1", text(done, R.id.tvIndex));
        assertEquals("打开即完成", text(done, R.id.tvDesc));
        assertTrue(((CheckBox) done.findViewById(R.id.checkbox)).isChecked());
        // A done task, with status 1, has a checked box and a struck-through title.
        assertTrue((((TextView) done.findViewById(R.id.tvTitle)).getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        View open = list.getChildAt(1);
        assertEquals("2", text(open, R.id.tvIndex));
        // The <em> tags are removed from the shown text, while the line break stays.
        assertEquals("分享文章\n到朋友圈", text(open, R.id.tvTitle));
        Spanned title = (Spanned) ((TextView) open.findViewById(R.id.tvTitle)).getText();
        ForegroundColorSpan orange = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
        // Only the text that was inside <em> carries the colour span.
        assertEquals(0xFFFF7700, orange.getForegroundColor());
        assertEquals("文章", title.subSequence(title.getSpanStart(orange), title.getSpanEnd(orange)).toString());
        // An empty description hides its view rather than showing blank space.
        assertEquals(View.GONE, open.findViewById(R.id.tvDesc).getVisibility());
        assertFalse(((CheckBox) open.findViewById(R.id.checkbox)).isChecked());
    }

    @Test
    public void reusedRowLosesTheStrikeThrough() {
        TaskAdapter adapter = new TaskAdapter(R.layout.item_task);
        d row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // The same row shows a done task and then an open one, as when a list recycles a row.
        adapter.a(row, task(0, "签到", "", 1));
        adapter.a(row, task(1, "分享", "", 0));
        // Both the index and the title must lose the strike-through, and the box its tick, or
        // recycled rows would look done.
        assertEquals(0, ((TextView) row.a(R.id.tvIndex)).getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals(0, ((TextView) row.a(R.id.tvTitle)).getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertFalse(((CheckBox) row.a(R.id.checkbox)).isChecked());
    }
}
