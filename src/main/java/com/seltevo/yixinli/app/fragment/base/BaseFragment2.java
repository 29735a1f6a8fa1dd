package com.seltevo.yixinli.app.fragment.base;

/**
 * The name the Q&amp;A, search and test home screens use for {@link BaseFragment}.
 */
public class BaseFragment2 extends BaseFragment {
}
