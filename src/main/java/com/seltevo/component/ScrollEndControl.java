package com.seltevo.component;

/**
 * A scrolling view whose bottom end can be told to pass moves on or not.
 */
public interface ScrollEndControl {
    void setEndEnabled(boolean enabled);
}
