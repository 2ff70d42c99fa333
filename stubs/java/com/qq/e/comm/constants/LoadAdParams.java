/*
 * Stands in for com.qq.e.comm.constants.LoadAdParams (GDT / Tencent ad SDK): extra load parameters;
 * the app sets none.
 */
package com.qq.e.comm.constants;

public class LoadAdParams {
}
