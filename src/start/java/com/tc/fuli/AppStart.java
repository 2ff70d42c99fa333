package com.tc.fuli;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tc.fuli.activities.InvitationActivity;
import com.tc.fuli.activities.InvitationRecordActivity;
import com.tc.fuli.activities.SplashActivity;
import com.tc.fuli.constants.Const;
import com.tc.fuli.fragments.DigTreasureFragment;
import com.tc.fuli.fragments.MineFragment;
import com.tc.fuli.fragments.PassFragment;
import com.tc.fuli.fragments.ShowSkinFragment;
import com.tc.fuli.fragments.WelfareFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the app under Robolectric against the stand-in server and follows it as a new user,
 * from the agreement popup to the main screen and each of its tabs, then, once two other devices entered its
 * invite code, to 好友助力 and its records. Prints what each screen shows and
 * writes a screenshot of each to target/screens/. Run it with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppDriver {

    /**
     * Index i in TABS and PAGES is the i-th child of the tab bar, so the order must match the bar.
     */
    static final String[] TABS = {"闯关", "金币", "商城", "活动", "我的"};
    static final Class<?>[] PAGES = {PassFragment.class, DigTreasureFragment.class, ShowSkinFragment.class,
            WelfareFragment.class, MineFragment.class};

    @Test
    public void start() throws IOException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances Robolectric's clock by one second so that work the splash schedules within it,
        // such as the agreement popup, runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        PopupWindow agreement = latestPopup();
        show("1-agreement", agreement.getContentView());
        click(agreement.getContentView().findViewById(R.id.agreement_ok));
        MainActivity main = follow(splash, MainActivity.class);
        // The bar is filled later than setup, so this waits for all five tabs before any is
        // tapped.
        waitUntil(() -> ((ViewGroup) main.findViewById(R.id.tab)).getChildCount() == TABS.length);
        // The order in which tabs are visited, given as indexes into TABS; 商城 comes first.
        int[] order = {2, 0, 1, 3, 4};
        for (int tab : order) {
            showTab(main, tab);
            // Settling before the screenshot lets loaded images finish their fade.
            settle(main.getWindow().getDecorView());
            showTabPage("2-tab" + tab + "-" + TABS[tab], main, tab);
        }
        // two other devices enter this user's invite code; then 活动 → 好友助力 and its 邀请记录
        for (String friend : new String[]{"friend-1", "friend-2"}) {
            // Each friend device registers first, then enters the invite code this user holds in
            // the store.
            store.answer("register", Map.of("device_code", friend));
            store.answer("addInviteCode", Map.of("device_code", friend, "invite_code", store.user(Const.deviceCode).inviteCode));
        }
        // Back to 活动 (index 3), which holds invitation_go.
        showTab(main, 3);
        click(main.findViewById(R.id.invitation_go));
        InvitationActivity invitation = follow(main, InvitationActivity.class);
        settle(invitation.getWindow().getDecorView());
        show("3-invitation", invitation.getWindow().getDecorView());
        click(invitation.findViewById(R.id.invitation_btn));
        InvitationRecordActivity records = follow(invitation, InvitationRecordActivity.class);
        show("4-invitation-records", records.getWindow().getDecorView());
    }

    /**
     * Lets the stand-in's answers arrive and be shown, then draws the screen once as a phone does (the first frame
     * starts Glide's cross-fades) and runs Robolectric's clock, which stands still otherwise, past their end.
     */
    static void settle(View root) {
        // Waits 1.5 s of real time while idling the main looper, because the answers arrive on
        // OkHttp threads.
        long until = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > until);
        frame(root);
        // One second on Robolectric's clock carries the cross-fades started by the frame above
        // past their end.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Writes the screen's screenshot and prints its visible texts. */
    public static void show(String name, View root) throws IOException {
        screenshot(name, root);
        System.out.println("== " + name + ": " + texts(root));
    }

    /** The shown tab: its page and the tab bar. */
    static void showTabPage(String name, MainActivity main, int tab) throws IOException {
        screenshot(name, main.getWindow().getDecorView());
        // Several fragments can be attached; only the one whose class is PAGES[tab] is printed.
        for (android.app.Fragment page : main.getFragmentManager().getFragments()) {
            if (PAGES[tab].isInstance(page)) {
                System.out.println("== " + name + ": " + texts(page.getView()) + " | " + texts(main.findViewById(R.id.tab)));
            }
        }
    }

    public static void screenshot(String name, View root) throws IOException {
        Bitmap bitmap = frame(root);
        File dir = new File("target/screens");
        // An existing directory is fine. A screenshot with the same name overwrites the earlier
        // file.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Lays the screen out at a phone's size and draws it. */
    static Bitmap frame(View root) {
        // A fixed 1080 x 1920 size. EXACTLY forces it whatever the views' own layout params ask.
        int width = 1080, height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White first, so transparent areas come out white rather than black in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        return bitmap;
    }

}
