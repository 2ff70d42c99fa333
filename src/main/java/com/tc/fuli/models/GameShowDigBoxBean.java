package com.tc.fuli.models;

/**
 * Open-box response: the same shape as {@link DigDebrisBean}.
 */
public class GameShowDigBoxBean extends DigDebrisBean {
}
