/*
 * Shows one prize: BaseActivity sets the layout and title, then onCreate reads the name and image
 * path from the launching intent's extras. It puts the name in the text view and loads the image
 * through Glide.
 */
package com.tc.fuli.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tc.fuli.R;
import com.tc.fuli.base.BaseActivity;

/**
 * 奖品详情：显示传入的奖品图片（"img"）和名称（"name"）。
 */
public class ComplexActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        ImageView awardImg = (ImageView) findViewById(R.id.complex_img);
        TextView awardName = (TextView) findViewById(R.id.complex_name);
        awardName.setText(bundle.getString("name"));
        // The img extra is only a relative path; it is joined to a fixed image host prefix before
        // Glide loads it into the view asynchronously.
        Glide.with(this).load("http://cdn.example/" + bundle.getString("img")).into(awardImg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complex;
    }

    @Override
    protected String getTitleText() {
        return "奖品详情";
    }
}
