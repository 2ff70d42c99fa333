/*
 * Stands in for com.umeng.socialize.ShareAction (Umeng share). share() hands the link or image over
 * to the chosen app with an ACTION_SEND intent (QQ: com.tencent.mobileqq, WeChat and its moments:
 * com.tencent.mm) started for a result from the given activity, so that the activity's
 * onActivityResult runs on return, and reports onStart and then onResult to the listener, or onError
 * when no activity takes the intent.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    /** The request code of the hand-off, which comes back to the activity's onActivityResult. */
    private static final int REQUEST_SHARE = 7001;

    private final Activity activity;
    private UMImage image;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (web != null) {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
            intent.putExtra(Intent.EXTRA_TEXT, joinLines(web.getTitle(), web.getDescription(), web.getUrl()));
        } else {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, image.getUri());
        }
        intent.setPackage(platform == SHARE_MEDIA.QQ ? "com.tencent.mobileqq" : "com.tencent.mm");
        listener.onStart(platform);
        try {
            activity.startActivityForResult(intent, REQUEST_SHARE);
        } catch (ActivityNotFoundException e) {
            listener.onError(platform, e);
            return;
        }
        // Reported as soon as the intent starts, so onCancel never comes here; Umeng reports
        // onResult or onCancel only once the platform answers.
        listener.onResult(platform);
    }

    /** The non-null parts, one a line. */
    private static String joinLines(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        return text.toString();
    }
}
