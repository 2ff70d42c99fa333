/*
 * Stands in for com.umeng.socialize.media.UMImage (Umeng share): an image to share, given by URL or
 * by drawable resource, held as a Uri for the share intent.
 */
package com.umeng.socialize.media;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public class UMImage {

    private final Uri uri;

    public UMImage(Context context, String imageUrl) {
        this.uri = Uri.parse(imageUrl);
    }

    public UMImage(Context context, int resId) {
        this.uri = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.getPackageName())
                .appendPath(String.valueOf(resId))
                .build();
    }

    /** Not kept: an ACTION_SEND hand-off carries no thumbnail. */
    public void setThumb(UMImage thumb) {
    }

    public Uri getUri() {
        return uri;
    }
}
