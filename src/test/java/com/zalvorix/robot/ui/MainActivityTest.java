/*
 * Tests the main screen's start. On a first start the privacy policy dialog appears and the task
 * list stays empty until agree is clicked. Agreeing loads the server's three tasks, and tapping a
 * row opens the share screen with that task passed as JSON. The agreement also has to work after
 * the activity is recreated, and a stored policy version skips the dialog so that tasks load
 * straight away.
 */
package com.zalvorix.robot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.common.android.util.GsonUtils;
import app.common.util.core.SpUtil;

import com.zalvorix.robot.ServerTest;
import com.zalvorix.robot.server.entity.BaseTask;
import com.zd.task.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {

    @Test
    public void firstStartAsksConsentThenListsTasksAndOpensOne() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        android.support.v4.app.Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog");
        assertNotNull(dialog);
        // The adapter must be empty before agreeing, because loading starts from the click.
        assertEquals(0, activity.adapter.getItemCount());

        dialog.getView().findViewById(R.id.tv_dialog_agree).performClick();
        await(() -> activity.adapter.getItemCount() == 3);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        layOut(list);
        list.getChildAt(0).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeChatArticleShareActivity.class.getName(), next.getComponent().getClassName());
        // The chosen task travels as JSON in KEY_TASK_DATA; index 0 shows that the first row maps
        // to the first task.
        BaseTask task = GsonUtils.fromJson(next.getStringExtra("KEY_TASK_DATA"), BaseTask.class);
        assertEquals(0, task.index);
        assertEquals("http://127.0.0.1:18080/pictures/cover.png", task.getWeChatArticleTask().pictures.get(0));
    }

    @Test
    public void rotatedPolicyDialogStillAgreesAndLeavesNoDialog() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // recreate destroys and rebuilds the activity, as a rotation would. The dialog comes back
        // from the fragment manager, so its agree button must still reach the new activity.
        MainActivity activity = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        activity.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog").getView().findViewById(R.id.tv_dialog_agree).performClick();
        await(() -> activity.adapter.getItemCount() == 3);
        // Agreeing dismisses the dialog, so no fragment with that tag remains.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog"));
    }

    @Test
    public void laterStartListsTasksAtOnce() throws Exception {
        // Storing policy version 1 marks consent as given, so no dialog is shown and tasks load
        // without a click.
        SpUtil.getInstance().put("Privacy_VERSION", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> activity.adapter.getItemCount() == 3);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog"));
    }
}
