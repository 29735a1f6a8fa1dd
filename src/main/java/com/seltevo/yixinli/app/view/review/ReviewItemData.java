package com.seltevo.yixinli.app.view.review;

/**
 * A question and its answer, as AnswerReviewView shows them.
 */
public interface ReviewItemData {

    CharSequence getQuestion();

    CharSequence getAnswer();
}
