package com.seltevo.yixinli.app.event;

/**
 * A questionnaire was submitted.
 */
public class TestFinishEvent {
}
