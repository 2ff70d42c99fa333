/*
 * Stands in for com.lzy.okgo.model.Response (OkGo 3): the outcome of a request as handed to the
 * callbacks.
 */
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;
    private final int code;
    private final Throwable exception;

    /**
     * @param code the HTTP status, or -1 when no HTTP answer came
     */
    public Response(T body, int code, Throwable exception) {
        this.body = body;
        this.code = code;
        this.exception = exception;
    }

    /** The converted body on success; null on error. */
    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }
}
