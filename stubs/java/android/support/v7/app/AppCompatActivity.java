// Replaces the Android support library's android.support.v7.app.AppCompatActivity (not the original).
// It extends android.app.Activity, not FragmentActivity, so Glide 3.7 keeps to framework fragments;
// the support FragmentManager it hands out wraps the framework one.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public class AppCompatActivity extends Activity {

    private FragmentManager mSupportFragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (mSupportFragmentManager == null) {
            mSupportFragmentManager = new FragmentManager(getFragmentManager());
        }
        return mSupportFragmentManager;
    }

    /**
     * Goes to the framework window, with no AppCompat delegate.
     */
    public boolean supportRequestWindowFeature(int featureId) {
        return requestWindowFeature(featureId);
    }
}
