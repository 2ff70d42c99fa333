// Replaces the Android support library's android.support.v4.app.FragmentTransaction (not the
// original): wraps a framework FragmentTransaction. add(Fragment, String) and commitAllowingStateLoss()
// are the members Glide 3.7 links against.
package android.support.v4.app;

public class FragmentTransaction {

    private final android.app.FragmentTransaction mTransaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        mTransaction = transaction;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        mTransaction.add(fragment, tag);
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        mTransaction.add(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        mTransaction.attach(fragment);
        return this;
    }

    public FragmentTransaction detach(Fragment fragment) {
        mTransaction.detach(fragment);
        return this;
    }

    public int commitAllowingStateLoss() {
        return mTransaction.commitAllowingStateLoss();
    }

    public void commitNowAllowingStateLoss() {
        mTransaction.commitNowAllowingStateLoss();
    }
}
