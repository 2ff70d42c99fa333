/*
 * Shows the task list fetched from the server in a RecyclerView, and closes when the back icon is
 * tapped. loadTasks sends a GET with the device code and access token from Const, parses a
 * successful body into taskListBean, then builds a fresh adapter from it. It runs from onCreate
 * and again on every onResume, so a first launch sends two requests and the list is rebuilt each
 * time the screen returns.
 */
package com.tc.fuli.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tc.fuli.R;
import com.tc.fuli.adpters.TaskListAdapter;
import com.tc.fuli.base.BaseActivity;
import com.tc.fuli.constants.Const;
import com.tc.fuli.models.TaskListBean;

public class TaskListActivity extends BaseActivity {
    @BindView(R.id.task_back)
    ImageView taskBack;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.liveness_r1)
    RelativeLayout livenessR1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.taskList)
    RecyclerView taskList;
    /**
     * Holds the latest parsed response. The request callback writes it and setupRecyclerView reads
     * it; it stays null until a request succeeds.
     */
    TaskListBean taskListBean;

    private String tag = "TaskListActivity";
    private Context context;

    private TaskListAdapter adapter;

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }


    @OnClick(R.id.task_back)
    public void onClick() {
        // Only finishes when canClick() returns true.
        if (canClick()) {
            this.finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(tag, "onCreate");
        this.setContentView(R.layout.activity_tasklist);
        ButterKnife.bind(this);
        context = this;

        loadTasks();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadTasks();
    }

    private void loadTasks() {
        // The request is tagged with this activity, so OkGo can look up or cancel it by that tag.
        OkGo.<String>get("https://203.0.113.10/api/getTaskContent").tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(tag, response.code() + "获取任务信息:" + response.body());
                        // Only a body whose text begins exactly with the status-1 prefix is
                        // parsed. A failure status, leading whitespace or a different key order
                        // skips parsing, and nothing is shown or toasted.
                        if (response.body().startsWith("{\"status\":1")) {
                            Gson gson = new Gson();
                            taskListBean = gson.fromJson(response.body(), TaskListBean.class);
                            // status is checked again on the parsed object. For example, a body
                            // starting {"status":10 passes the prefix test but fails here.
                            if (taskListBean.getStatus() == 1) {
                                Log.e(tag, "" + taskListBean.getData());
                                setupRecyclerView();
                            }
                        }
                    }
                });
    }

    private void setupRecyclerView() {
        // Each success builds a new adapter and layout manager, replacing whatever the list showed
        // before.
        adapter = new TaskListAdapter(context, taskListBean);
        taskList.setLayoutManager(new LinearLayoutManager(this));
        taskList.setHasFixedSize(true);
        taskList.setAdapter(adapter);
    }
}
