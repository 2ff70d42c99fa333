// Replaces the Android support library's android.support.v4.app.FragmentActivity (not the original).
// Only the type exists: Glide 3.7 tests `instanceof FragmentActivity`. No app class extends it, so
// Glide keeps to framework fragments (see AppCompatActivity, which extends android.app.Activity).
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
