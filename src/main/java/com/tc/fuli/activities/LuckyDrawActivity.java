/*
 * Sets up the status bar through Utils.initStatusBar, then shows the lucky draw layout. It has no
 * other behaviour.
 */
package com.tc.fuli.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tc.fuli.R;
import com.tc.fuli.utils.Utils;

public class LuckyDrawActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Utils.initStatusBar(this, false, true);
        setContentView(R.layout.activity_lucky_draw);
    }

}
