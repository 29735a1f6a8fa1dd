package com.seltevo.yixinli.app.activity;

import com.seltevo.yixinli.activity.QuestionDetailsActivity;

/**
 * The name the push handlers use for the main program's question screen, which reads
 * "question_id".
 */
public class QuestionDetailActivity extends QuestionDetailsActivity {
}
