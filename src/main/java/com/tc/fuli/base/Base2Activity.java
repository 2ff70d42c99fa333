package com.tc.fuli.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the web screens. It sets no content and touches no window, so subclasses can still
 * request window features after super.onCreate.
 */
public class Base2Activity extends AppCompatActivity {
}
