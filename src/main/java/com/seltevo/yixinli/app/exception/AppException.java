/*
 * Unchecked runtime exception that can carry no detail, a message, or a wrapped cause.
 */
package com.seltevo.yixinli.app.exception;

public class AppException extends RuntimeException {

    public AppException() {
        super();
    }

    public AppException(String detailMessage) {
        super(detailMessage);
    }

    public AppException(Throwable throwable) {
        super(throwable);
    }
}
