// Replaces the Android support library's android.support.v4.app.Fragment (not the original).
// The framework fragment still works on SDK 35 (lifecycle, getActivity/getContext, setUserVisibleHint,
// startActivityForResult...), so this is the framework class under the support name.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
