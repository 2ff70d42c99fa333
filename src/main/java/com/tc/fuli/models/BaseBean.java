package com.tc.fuli.models;

import com.tc.fuli.deserialize.AllResult;

/**
 * Plain status/message response: the same shape as {@link AllResult}.
 */
public class BaseBean extends AllResult {
}
