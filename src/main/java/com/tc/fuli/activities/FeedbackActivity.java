/*
 * Collects feedback text and hands it to an app the user picks from the system share chooser; this
 * code sends nothing itself.
 */
package com.tc.fuli.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tc.fuli.R;
import com.tc.fuli.base.BaseActivity;

/**
 * 意见反馈：填写的内容交给用户选择的应用发送（代码里没有反馈接口）。
 */
public class FeedbackActivity extends BaseActivity {
    EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentEdit = (EditText) findViewById(R.id.feedback_content);
        findViewById(R.id.feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentEdit.getText().toString().trim();
                // The text is trimmed first, so input of only spaces counts as empty and just
                // shows a toast.
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入反馈内容");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, content);
                // The chooser makes the user pick a sending app every time instead of using a
                // remembered default.
                startActivity(Intent.createChooser(intent, "发送反馈"));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected String getTitleText() {
        return "意见反馈";
    }
}
