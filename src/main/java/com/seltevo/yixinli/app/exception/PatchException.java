/*
 * Checked exception that always requires a message, optionally together with the underlying cause
 * that triggered it.
 */
package com.seltevo.yixinli.app.exception;

public class PatchException extends Exception {

    public PatchException(String detailMessage) {
        super(detailMessage);
    }

    public PatchException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
