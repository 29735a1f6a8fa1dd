/*
 * Checked exception for the update package, built with no detail, with a message, or wrapping a
 * cause.
 */
package com.seltevo.yixinli.app.update;

public class UpdateException extends Exception {
    public UpdateException() {
        super();
    }

    public UpdateException(String detailMessage) {
        super(detailMessage);
    }

    public UpdateException(Throwable throwable) {
        super(throwable);
    }
}
