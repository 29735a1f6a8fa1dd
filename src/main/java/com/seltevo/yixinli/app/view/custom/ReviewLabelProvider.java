package com.seltevo.yixinli.app.view.custom;

/**
 * A row of the answer review container: who reviewed, and what.
 */
public interface ReviewLabelProvider {

    CharSequence getLabel();

    CharSequence getReviewContent();
}
