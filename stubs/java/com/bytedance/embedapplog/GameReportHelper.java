/*
 * Stands in for com.bytedance.embedapplog.GameReportHelper (ByteDance app-log SDK), an analytics
 * stand-in: the event is only logged.
 */
package com.bytedance.embedapplog;

import android.util.Log;

public final class GameReportHelper {

    private GameReportHelper() {
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId,
                                       int contentNumber, String paymentChannel, String currency,
                                       boolean isSuccess, int currencyAmount) {
        Log.i("GameReportHelper", "purchase " + contentType + " " + contentName + " " + contentId
                + " x" + contentNumber + " " + paymentChannel + " " + currency + currencyAmount
                + " success=" + isSuccess);
    }
}
