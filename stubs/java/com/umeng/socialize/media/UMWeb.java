/*
 * Stands in for com.umeng.socialize.media.UMWeb (Umeng share): a link to share, with title and
 * description.
 */
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** Not kept: an ACTION_SEND hand-off carries no thumbnail. */
    public void setThumb(UMImage thumb) {
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
