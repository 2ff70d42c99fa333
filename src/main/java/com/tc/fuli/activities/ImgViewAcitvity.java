/*
 * Full-screen ad viewer: reads a title, an image path and a link from the intent, shows the title
 * and loads the image with Glide. The back button finishes the screen, and tapping the image opens
 * the link in a viewing app.
 */
package com.tc.fuli.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tc.fuli.R;
import com.tc.fuli.base.Base2Activity;

/**
 * 显示广告大图（extra "imgs"，标题 "title"），点击图片打开 "links"。
 */
public class ImgViewAcitvity extends Base2Activity {
    TextView titleName;
    ImageView imageView;
    String links;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView; this works here because
        // Base2Activity's onCreate sets no content.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_img_view);
        titleName = (TextView) findViewById(R.id.img_view_title);
        imageView = (ImageView) findViewById(R.id.img_view_image);
        titleName.setText(getIntent().getStringExtra("title"));
        links = getIntent().getStringExtra("links");
        // The imgs extra is a relative path joined to a fixed image host prefix.
        Glide.with(this).load("http://cdn.example/" + getIntent().getStringExtra("imgs")).into(imageView);

        findViewById(R.id.img_view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links)));
            }
        });
    }
}
