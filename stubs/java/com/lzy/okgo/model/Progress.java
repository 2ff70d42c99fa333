/*
 * Stands in for com.lzy.okgo.model.Progress (OkGo 3): the download progress fields the app reads.
 */
package com.lzy.okgo.model;

public class Progress {
    /** Bytes received so far divided by totalSize (0 while the size is unknown). */
    public float fraction;
    public long currentSize;
    /** Content length of the answer, -1 when the server does not say. */
    public long totalSize;
}
