package com.tc.fuli;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.tc.fuli.activities.SplashActivity;
import com.tc.fuli.constants.Const;
import com.tc.fuli.stub.Store;
import com.tc.fuli.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the stand-in server and follows it as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {

    protected Store store;

    @Before
    public void startServer() {
        // reset clears whatever earlier tests left in the shared store.
        store = StubServer.start().store;
        store.reset();
        // each test is a fresh start of the app: Glide's singleton from an earlier test holds a dead context
        ReflectionHelpers.setStaticField(Glide.class, "glide", null);
    }

    /** Lets the requests still in flight be answered in this test, not in the setup of the next one. */
    @After
    public void finishRequests() {
        // Waits for both running and queued calls and for an idle main looper, so no callback from
        // this test lands in the next one.
        Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitUntil(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Idles the main looper until the condition holds: the stand-in answers on OkHttp's threads. */
    public static void waitUntil(BooleanSupplier condition) {
        // 20 s of real time; after that the test fails with an AssertionError.
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            // Idling on each round runs the main-thread work that OkHttp threads posted before the
            // condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // A 20 ms pause between polls lets the background threads progress.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity that {@code from} starts next, checks its class and runs it up to resumed. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        waitUntil(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            // A permission request is consumed and skipped, and the wait goes on for the next real
            // screen.
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                shadowOf(from).getNextStartedActivity(); // MainActivity's permission request, not a screen
                return false;
            }
            return next != null;
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails if the started activity is not of the expected class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() carries the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Launches the app as a returning user (first run already done) and follows it to the main screen. */
    public MainActivity openMain() {
        store.user(Const.deviceCode);
        // Marks the first run as done, as a returning user has.
        SPUtils.getInstance().put("FIRST", "2");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = follow(splash, MainActivity.class);
        // One tab is enough here, unlike AppStart, which waits for all of them.
        waitUntil(() -> ((ViewGroup) main.findViewById(R.id.tab)).getChildCount() > 0);
        return main;
    }

    /** Selects a tab of the main screen by tapping it in the tab bar. */
    public static void showTab(MainActivity main, int index) {
        click(((ViewGroup) main.findViewById(R.id.tab)).getChildAt(index));
    }

    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        // Idling lets the work posted by the click run before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped together with its whole subtree. TextViews with
        // empty text are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
