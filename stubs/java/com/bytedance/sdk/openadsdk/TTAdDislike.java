/*
 * Stands in for com.bytedance.sdk.openadsdk.TTAdDislike (Pangle/CSJ ad SDK): the app only declares
 * fields of this type.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Has no methods here, unlike the SDK interface.
 */
public interface TTAdDislike {
}
