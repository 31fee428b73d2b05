/*
 * Binds one task to a list row. The row shows the zero-based index plus one, the title with
 * highlight tags turned into colored HTML, and the description only when it is non-empty. It
 * checks the box and strikes through the text when taskStatus is 1. A null task shows as index 1
 * with blank text, a hidden description and an unchecked box.
 */
package app.task.ui;

import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import c.e.a.c.a.b;
import c.e.a.c.a.d;

import com.zd.task.R;
import com.zalvorix.robot.server.entity.BaseTask;

public final class TaskAdapter extends b {
    public TaskAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void a(d helper, Object item) {
        BaseTask task = (BaseTask) item;
        if (helper != null) {
            TextView indexTextView = (TextView) helper.a(R.id.tvIndex);
            TextView titleTextView = (TextView) helper.a(R.id.tvTitle);
            TextView descTextView = (TextView) helper.a(R.id.tvDesc);
            CheckBox checkbox = (CheckBox) helper.a(R.id.checkbox);

            indexTextView.setText(String.valueOf((task != null ? task.index : 0) + 1));

            // Each em pair becomes an orange font tag, and newlines become br because
            // Html.fromHtml collapses plain newlines; for example, "a <em>b</em>" shows b in
            // orange.
            String title = (task != null && task.title != null ? task.title : "")
                    .replace("<em>", "<font color='#FF7700'>")
                    .replace("</em>", "</font>")
                    .replace("\n", "<br>");
            titleTextView.setText(Html.fromHtml(title));

            if ((task != null && task.description != null ? task.description : "").length() > 0) {
                descTextView.setVisibility(View.VISIBLE);
                descTextView.setText(task != null && task.description != null ? task.description : "");
            } else {
                descTextView.setVisibility(View.GONE);
            }

            // Only status 1 counts as done; any other value, such as 0 or 2, is shown unchecked
            // and without strike-through.
            int status = task != null ? task.taskStatus : 0;
            checkbox.setChecked(status == 1);

            // 已完成划线
            if (status == 1) {
                // OR adds the strike-through flag and keeps the paint's other flags.
                indexTextView.getPaint().setFlags(indexTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                titleTextView.getPaint().setFlags(titleTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // Rows are reused, so the flag must be cleared here or a recycled row keeps the
                // strike-through. The other flags, such as anti-aliasing, stay.
                indexTextView.getPaint().setFlags(indexTextView.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                titleTextView.getPaint().setFlags(titleTextView.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }
}
