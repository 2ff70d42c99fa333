package com.tc.fuli.models;

import com.tc.fuli.deserialize.ShareDoc;

/**
 * Share document response: the same shape as {@link ShareDoc}.
 */
public class ShareDocBean extends ShareDoc {
}
