/*
 * Checked exception for the update code, carrying an optional message or a wrapped cause.
 */
package com.seltevo.yixinli.app.update.newapk;

public class UpdateException extends Exception {
    public UpdateException() {
    }

    public UpdateException(String detailMessage) {
        super(detailMessage);
    }

    public UpdateException(Throwable throwable) {
        super(throwable);
    }
}
