/*
 * Drives the 商城 tab through the real UI on top of AppDriver: tests open the main screen or a
 * SkinFragment, wait for the card list to fill, then click category tabs and card buttons. They
 * check texts, selection state, popups, toasts and the store's user record. menu, cards, openShop
 * and pickCategory find the category strip and the card list by id. Later steps read getChildAt(0)
 * without waiting again, so they rely on openShop having let the first category load. Requests are
 * answered off the main thread, so a check after a click waits for a visible effect instead of
 * reading at once.
 */
package com.tc.fuli;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.tc.fuli.activities.SplashActivity;
import com.tc.fuli.constants.Const;
import com.tc.fuli.fragments.SkinFragment;
import com.tc.fuli.utils.SkinChangePopupWindow;
import com.tc.fuli.view.TreasureBoxPopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 商城 tab: category strip and cards, the exchange popup that earns coins, the first-run flag. */
public class ShopTest extends AppDriver {

    private static ViewGroup menu(MainActivity main) {
        return main.findViewById(R.id.skinMenuRecycle);
    }

    private static ViewGroup cards(MainActivity main) {
        return main.findViewById(R.id.cardRecycler);
    }

    /** Opens the app on the shop tab and waits for the first category's cards. */
    private MainActivity openShop() {
        MainActivity main = openMain();
        // Both checks are needed: the card list may not exist yet when the main screen appears,
        // and once it does its rows come only after the first category's answer.
        waitUntil(() -> cards(main) != null && cards(main).getChildCount() > 0);
        return main;
    }

    private static void pickCategory(MainActivity main, int index) {
        // Clicks the text view inside the strip item, where the tab's selection is shown; index is
        // zero-based, so 2 is the third category.
        click(menu(main).getChildAt(index).findViewById(R.id.tab_text));
    }

    @Test
    public void browseCategoriesAndCards() {
        MainActivity main = openShop();
        // The first category is selected on load, and each of its two cards adds three texts:
        // price, exchanged count and button label.
        assertEquals(List.of("王者皮肤", "吃鸡皮肤", "周边礼品"), texts(menu(main)));
        assertTrue(menu(main).getChildAt(0).findViewById(R.id.tab_text).isSelected());
        assertEquals(List.of("需金币：36666", "已兑换120", "兑换", "需金币：28888", "已兑换86", "兑换"), texts(cards(main)));
        ImageView image = cards(main).getChildAt(0).findViewById(R.id.get_skin_iv);
        assertNotNull(image.getDrawable());

        pickCategory(main, 1);
        // Waits for a price only the second category has, because the list keeps the old rows
        // until the new answer arrives.
        waitUntil(() -> texts(cards(main)).contains("需金币：30000"));
        assertEquals(List.of("需金币：30000", "已兑换64", "兑换", "需金币：18888", "已兑换203", "兑换"), texts(cards(main)));
        assertTrue(menu(main).getChildAt(1).findViewById(R.id.tab_text).isSelected());
        assertFalse(menu(main).getChildAt(0).findViewById(R.id.tab_text).isSelected());
        // Const.currentMenuId is static and ends at 2 after picking strip index 1.
        assertEquals(2, Const.currentMenuId);
    }

    @Test
    public void twoCategoryPagesEachReloadTheirOwnTypeAfterTheDetailPage() {
        // Gives the user enough coins before the exchange click; 40000 covers the first card's
        // 36666.
        store.user(Const.deviceCode).goldCoin = 40000;
        // Two SkinFragment pages with types 1 and 2 share one plain host activity, so the first
        // page must reload type 1 and not the type of the page created after it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SkinFragment first = SkinFragment.newInstance("王者皮肤", 1);
        host.getFragmentManager().beginTransaction().add(android.R.id.content, first)
                .add(android.R.id.content, SkinFragment.newInstance("吃鸡皮肤", 2)).commitNow();
        ViewGroup list = first.getView().findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() > 0);
        click(list.getChildAt(0).findViewById(R.id.get_skin_reward));
        // Feeds RESULT_OK back for the activity the exchange click started through the host, which
        // is what makes the page reload.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(), Activity.RESULT_OK, null);
        waitUntil(() -> list.getChildCount() > 0);
        assertEquals(List.of("需金币：36666", "已兑换120", "兑换", "需金币：28888", "已兑换86", "兑换"), texts(list));
    }

    @Test
    public void exchangeEarnsCoinsAndClosesBackToTheList() {
        MainActivity main = openShop();
        click(cards(main).getChildAt(0).findViewById(R.id.get_skin_reward));
        PopupWindow exchange = latestPopup();
        assertTrue(exchange instanceof SkinChangePopupWindow);
        assertTrue(exchange.isShowing());
        click(exchange.getContentView().findViewById(R.id.skin_change_confirm));
        assertFalse(exchange.isShowing());
        // The reward popup appears only after the exchange request is answered, and the confirm
        // click has already closed the exchange popup.
        waitUntil(() -> latestPopup() instanceof TreasureBoxPopupWindow);
        PopupWindow reward = latestPopup();
        assertTrue(reward.isShowing());
        assertTrue(texts(reward.getContentView()).contains("（获得金币：50）"));
        // The store's balance must hold the 50 coins the reward popup shows.
        assertEquals(50, store.user(Const.deviceCode).goldCoin);
        click(reward.getContentView().findViewById(R.id.close_box));
        assertFalse(reward.isShowing());
        // After the reward closes, the window alpha must be exactly 1, so any dimming applied
        // while popups were shown has been undone.
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0f);
        assertEquals(2, cards(main).getChildCount());
    }

    @Test
    public void shopLoadStoresFirstRunFlag() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper one second so the splash screen's delayed step runs and shows
        // the agreement popup.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        PopupWindow agreement = latestPopup();
        click(agreement.getContentView().findViewById(R.id.agreement_ok));
        MainActivity main = follow(splash, MainActivity.class);
        waitUntil(() -> cards(main) != null && cards(main).getChildCount() > 0);

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No new popup on the second launch: the latest is still the first launch's agreement, so
        // the first-run flag was stored by the time the shop loaded.
        assertSame(agreement, latestPopup());
        follow(again, MainActivity.class);
    }

    // Rules and error paths the jobs rest on.

    @Test
    public void emptyCategoryToastsAndEmptiesTheList() {
        MainActivity main = openShop();
        pickCategory(main, 2);
        // A category with no items toasts and clears the cards rather than keeping the previous
        // category's rows.
        waitUntil(() -> "暂无信息".equals(latestToast()));
        assertEquals(0, cards(main).getChildCount());
        assertTrue(menu(main).getChildAt(2).findViewById(R.id.tab_text).isSelected());
    }

    @Test
    public void aCategoryAnsweredAfterTheAppClosedIsCancelled() {
        MainActivity main = openShop();
        // Drains the requests openShop left in flight, so only the category click's request is
        // held by the lock.
        finishRequests();
        synchronized (store) { // the stand-in answers once the main screen is gone
            pickCategory(main, 2);
            // The ActivityController sits in a private field of the shadow; it is reached by
            // reflection to destroy the screen while the request is still unanswered.
            ReflectionHelpers.<ActivityController<?>>getField(shadowOf(main), "controller").pause().stop().destroy();
        }
        finishRequests();
        // The late answer must not toast once the screen is gone.
        assertNotEquals("暂无信息", latestToast());
    }

    @Test
    public void theExchangeButtonIgnoresTapsWithinOneSecond() throws InterruptedException {
        MainActivity main = openShop();
        View button = cards(main).getChildAt(0).findViewById(R.id.get_skin_reward);
        click(button);
        PopupWindow exchange = latestPopup();
        click(exchange.getContentView().findViewById(R.id.skin_change_cancel));
        // A tap on the other card right after the cancel is ignored, so the one-second guard spans
        // both cards' buttons.
        click(cards(main).getChildAt(1).findViewById(R.id.get_skin_reward));
        assertFalse(exchange.isShowing());
        // Real time is slept just past one second, since idling the looper does not advance the
        // clock the guard reads.
        Thread.sleep(1100);
        click(button);
        assertTrue(exchange.isShowing());
    }
}
