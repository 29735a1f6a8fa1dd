/*
 * Checked exception that extends NetException, so any handler catching NetException also catches
 * it.
 */
package com.seltevo.yixinli.app.exception;

public class InvalidTokenException extends NetException {

    public InvalidTokenException() {
        super();
    }

    public InvalidTokenException(String detailMessage) {
        super(detailMessage);
    }
}
