/*
 * Checked exception declared by request methods such as requestFirstPage; holds no detail, a
 * message, or a cause.
 */
package com.seltevo.yixinli.app.exception;

public class NetException extends Exception {

    public NetException() {
        super();
    }

    public NetException(String detailMessage) {
        super(detailMessage);
    }

    public NetException(Throwable throwable) {
        super(throwable);
    }
}
