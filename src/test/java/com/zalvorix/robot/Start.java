/*
 * Builds the main activity under Robolectric, prints the text of the privacy policy dialog, clicks
 * its agree button and, once the task adapter has items, prints every row of the task list. await
 * and layOut are inherited from ServerTest. print walks a view tree depth first and writes one
 * line per visible text or check box.
 */
package com.zalvorix.robot;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvorix.robot.ui.MainActivity;
import com.zd.task.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * README's start: the server stand-in, then App and the launcher under Robolectric, printing
 * what the screen shows before and after the privacy policy is agreed to.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends ServerTest {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work queued on the main looper, so the dialog fragment is attached before it is
        // looked up by its tag.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog");
        System.out.println("== first start: privacy policy dialog");
        print(dialog.getView());
        dialog.getView().findViewById(R.id.tv_dialog_agree).performClick();
        // The list is still empty right after the click, so this waits for the adapter instead of
        // reading the rows at once.
        await(() -> activity.adapter.getItemCount() > 0);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A RecyclerView creates row views only once it is measured and laid out; without this
        // getChildCount stays 0 and no row prints.
        layOut(list);
        System.out.println("== agreed: the day's tasks");
        for (int i = 0; i < list.getChildCount(); i++) {
            print(list.getChildAt(i));
            System.out.println("--");
        }
    }

    private static void print(View view) {
        // CheckBox is itself a TextView, so it is tested first; otherwise its label would print
        // instead of its checked state.
        if (view instanceof android.widget.CheckBox) {
            System.out.println(((android.widget.CheckBox) view).isChecked() ? "[x] done" : "[ ] to do");
        } else if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            // Only TextViews are skipped when not visible; a hidden group's children are still
            // walked.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
