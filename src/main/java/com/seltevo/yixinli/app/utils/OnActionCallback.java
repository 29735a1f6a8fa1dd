package com.seltevo.yixinli.app.utils;

/**
 * An action run once the user is signed in; it receives the session token.
 */
public interface OnActionCallback {
    void onAction(String token);
}
