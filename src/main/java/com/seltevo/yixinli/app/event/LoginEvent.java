package com.seltevo.yixinli.app.event;

/**
 * A change of the login state; status 1 is a login.
 */
public class LoginEvent {
    public final int status;

    public LoginEvent(int status) {
        this.status = status;
    }
}
