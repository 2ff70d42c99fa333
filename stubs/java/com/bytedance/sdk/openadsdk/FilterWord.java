/*
 * Stands in for com.bytedance.sdk.openadsdk.FilterWord (Pangle/CSJ ad SDK): a dislike reason of an
 * ad. The stand-in serves no ad, so none is made.
 */
package com.bytedance.sdk.openadsdk;

public class FilterWord {

    private String name;

    /**
     * Always null here, since nothing sets name.
     */
    public String getName() {
        return name;
    }
}
