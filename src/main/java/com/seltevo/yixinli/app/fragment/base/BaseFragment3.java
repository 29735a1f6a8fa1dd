package com.seltevo.yixinli.app.fragment.base;

/**
 * The name the test detail screens use for {@link BaseFragment}.
 */
public class BaseFragment3 extends BaseFragment {
}
