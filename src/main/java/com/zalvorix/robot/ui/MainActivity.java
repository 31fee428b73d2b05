/*
 * Shows the server's tasks in a list, and a tapped task opens WeChatArticleShareActivity with the
 * task as JSON. On a first start the privacy dialog comes first, and tasks load only after the
 * user agrees.
 */
package com.zalvorix.robot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.common.android.util.GsonUtils;
import app.common.util.core.SpUtil;
import app.net.callback.DispatchClient;
import app.privacy.ui.ShowPrivacyDialogAction;
import app.progress.ViewIds;
import app.robot.core.base.BaseActivity;
import app.task.ui.TaskAdapter;

import com.zd.task.R;

import java.util.List;

/**
 * The launcher: privacy consent on the first start, then the server's task list.
 */
public final class MainActivity extends BaseActivity {
    public TaskAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView recyclerView = findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TaskAdapter(R.layout.item_task);
        // The task travels as a JSON string under KEY_TASK_DATA.
        adapter.setOnItemClickListener(task -> startActivity(new Intent(this, WeChatArticleShareActivity.class)
                .putExtra("KEY_TASK_DATA", GsonUtils.toJson(task))));
        recyclerView.setAdapter(adapter);
        // 0 means the policy was never agreed to; agreeing stores 1.
        if (SpUtil.getInstance().getInt("Privacy_VERSION", 0) == 0) {
            new ShowPrivacyDialogAction(this, agreed -> {
                loadTasks();
                return null;
            }).call();
        } else {
            loadTasks();
        }
    }

    private void loadTasks() {
        // The callback runs on the UI thread, where the adapter may be changed; a failed call
        // hands it null.
        DispatchClient.getInstance().getTasks(tasks -> adapter.setNewData((List<?>) tasks));
    }
}
