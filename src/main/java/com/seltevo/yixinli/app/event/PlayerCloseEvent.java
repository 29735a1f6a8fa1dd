package com.seltevo.yixinli.app.event;

/**
 * The FM player was closed from its notification.
 */
public class PlayerCloseEvent {
}
