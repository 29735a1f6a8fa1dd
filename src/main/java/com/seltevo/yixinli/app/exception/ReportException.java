/*
 * Unchecked exception whose only constructor takes both a message and a cause.
 */
package com.seltevo.yixinli.app.exception;

public class ReportException extends RuntimeException {

    public ReportException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
