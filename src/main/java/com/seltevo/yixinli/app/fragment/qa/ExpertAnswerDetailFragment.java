package com.seltevo.yixinli.app.fragment.qa;

import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.app.fragment.base.WebFragment;
import com.seltevo.yixinli.url.UrlConstants;

/**
 * An expert topic with its answers: the counselor topic page the main program shows too.
 */
public class ExpertAnswerDetailFragment extends WebFragment {

    public static ExpertAnswerDetailFragment newInstance(String topicId) {
        return withUrl(new ExpertAnswerDetailFragment(),
                UrlConstants.teacherTopicPageUrl + "id=" + topicId + "&token=" + AppHelper.getToken());
    }
}
