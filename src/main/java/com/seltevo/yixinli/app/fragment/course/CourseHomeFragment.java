/*
 * Shows a fixed list page from UrlConstants in place of a url argument, so no arguments need to be
 * set.
 */
package com.seltevo.yixinli.app.fragment.course;

import com.seltevo.yixinli.app.fragment.base.WebFragment;
import com.seltevo.yixinli.url.UrlConstants;

/**
 * The open-class course list page.
 */
public class CourseHomeFragment extends WebFragment {

    @Override
    protected String getUrl() {
        return UrlConstants.gkkListPageUrl;
    }
}
