// Replaces the Android support library's android.support.v4.app.FragmentManager (not the original):
// wraps the activity's framework FragmentManager, whose fragments are support Fragments here.
package android.support.v4.app;

public class FragmentManager {

    private final android.app.FragmentManager mManager;

    public FragmentManager(android.app.FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(mManager.beginTransaction());
    }

    public Fragment findFragmentByTag(String tag) {
        return (Fragment) mManager.findFragmentByTag(tag);
    }
}
