/*
 * Shows a test's cover, view count, title, description and comment count in a list header above a
 * pageable list of its comments, and lets a logged-in user comment on, share or start the test. A
 * test id must be resolved before anything is requested. A test object passed in the intent is
 * shown at once; otherwise its detail is fetched from appService. Results come back through
 * handler classes built with this activity, and the members without private access (test,
 * comments, showTest, loadComments, stopListLoading) are the ones those same-package classes can
 * reach. Comment, start and submit actions go to LoginActivity while AppHelper has no token.
 */
package com.seltevo.yixinli.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.component.XListView;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.CommentListAdapter2;
import com.seltevo.yixinli.component.ShareDialogHelper;
import com.seltevo.yixinli.model.Comment;
import com.seltevo.yixinli.model.ShareInfo;
import com.seltevo.yixinli.model.TestSummary;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试详情
 */
public class TestIntroductionActivity extends BaseActivity implements View.OnClickListener {

    XListView listView = null;
    private ImageView coverImage = null;
    private View backButton = null;
    private TextView viewCountView = null;
    private TextView titleView = null;
    private TextView contentView = null;
    private View testButton = null;
    TextView commentCountView = null;

    /**
     * Resolved in loadData from the link's test_id, the "id" extra or a passed test; when none
     * supplies one it stays null and neither detail nor comments are requested.
     */
    String testId = null;
    /**
     * Null until a test is passed in or loaded; sharing, starting the test and submitting a
     * comment each check it before acting.
     */
    TestSummary test = null;

    CommentListAdapter2 adapter = null;
    /**
     * The adapter is built over this same list instance, so the list must be changed in place
     * rather than reassigned for the view to follow it.
     */
    List<Comment> comments = new ArrayList<>();
    private final int firstRequestCode = 0xcb;
    private final int secondRequestCode = 0xcc;

    /**
     * Built on first use by showCommentDialog and reused afterwards, together with the same input
     * field.
     */
    Dialog commentDialog = null;
    private Dialog shareDialog = null;

    private ImageView cancelButton = null;
    ImageView doneButton = null;
    EditText commentInput = null;
    private View commentLayout;
    private View shareButton;

    /**
     * Opens the introduction of the test with this id (the extra "id").
     */
    public static void start(Context context, String testId) {
        context.startActivity(new Intent(context, TestIntroductionActivity.class).putExtra("id", testId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_introduction);
        // Views must exist before loadData, because a test passed in the intent is written into
        // the header views immediately.
        initViews();
        loadData();
    }

    private void initViews() {
        backButton = findViewById(R.id.btn_back);
        listView = (XListView) findViewById(R.id.main_list);
        commentLayout = findViewById(R.id.comment_layout);
        shareButton = findViewById(R.id.btn_share);

        adapter = new CommentListAdapter2(this, comments);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setScrollbarFadingEnabled(true);
        listView.setXListViewListener(new TestIntroductionRefreshListener(this));

        // The test's own fields sit in a header inflated into the list, so they scroll with the
        // comments; the lookups below go through header, not the activity.
        View header = getLayoutInflater().inflate(R.layout.activity_test_introduction_header, null);
        listView.addHeaderView(header);

        coverImage = (ImageView) header.findViewById(R.id.test_image);
        viewCountView = (TextView) header.findViewById(R.id.test_count);
        titleView = (TextView) header.findViewById(R.id.test_title);
        contentView = (TextView) header.findViewById(R.id.test_content);
        testButton = header.findViewById(R.id.btn_test);
        commentCountView = (TextView) header.findViewById(R.id.comment_count);

        backButton.setOnClickListener(this);
        testButton.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    private void loadData() {
        Intent intent = getIntent();
        // Precedence is link query test_id, then the "id" extra, then the passed test's id; for
        // example a link with test_id 42 plus an "id" extra of 7 gives 42.
        Uri uri = getIntent().getData();
        if (uri != null) {
            testId = uri.getQueryParameter("test_id");
        }
        if (testId == null) {
            testId = intent.getStringExtra("id");
        }
        test = (TestSummary)intent.getSerializableExtra("test");
        // Without a test object the detail is fetched; with one it is shown at once and no detail
        // request is made; with neither, the header stays empty.
        if (testId != null && test == null) {
            loadTestDetail(testId);
        } else if (test != null) {
            if (testId == null) {
                testId = test.id;
            }
            showTest(test);
        }

        if (testId != null) {
            loadComments(true, testId);
        }
    }

    private void loadTestDetail(String id) {
        appService.getTestDetail(id, new TestIntroductionLoadHandler(this));
    }

    /**
     * isNew restarts at offset 0; otherwise the offset is the count already held, so with 20
     * comments loaded the next request asks from item 20, ten at a time.
     */
    final void loadComments(boolean isNew, String id) {
        int currentCount = comments.size();
        int startIndex = isNew ? 0 : currentCount;
        appService.getTestCommentList(id, startIndex, 10,
                new TestIntroductionCommentsHandler(this, isNew));
    }

    /**
     * Ends both the load-more and the refresh indicator, whichever one was running.
     */
    final void stopListLoading() {
        listView.stopLoadMore();
        listView.stopRefresh();
    }


    void showTest(TestSummary test) {
        if (test != null) {
			/* fill in views */
            ImageLoader imageLoader = ImageLoader.getInstance();
            // The cover is loaded only when StringUtils accepts it as an http URL; otherwise the
            // image view keeps what the layout gave it.
            if (StringUtils.isHttpUrl(test.cover))
                imageLoader.displayImage(test.cover, coverImage);
            // Appending "" turns each count into a String, so setText never takes a number as a
            // resource id.
            viewCountView.setText(test.viewnum + "");
            titleView.setText(test.title);
            contentView.setText(test.content);
            commentCountView.setText(test.commentnum + "");
        }
    }
    /* end of show test */

    private void showCommentDialog() {
        // The dialog and its views are built once; cancel and done clicks route back into onClick
        // because this activity is their listener.
        if (commentDialog == null) {
            commentDialog = new Dialog(this,android.R.style.Theme_Holo_Dialog_NoActionBar);
            View view = getLayoutInflater().inflate(R.layout.dialog_comment, null);
            if (cancelButton == null) {
                cancelButton = (ImageView)view.findViewById(R.id.btn_cancel);
                cancelButton.setOnClickListener(this);
            }
            if (doneButton == null) {
                doneButton = (ImageView)view.findViewById(R.id.btn_done);
                doneButton.setOnClickListener(this);
            }
            if (commentInput == null) {
                commentInput = (EditText)view.findViewById(R.id.comment_et);
            }
            commentDialog.setContentView(view);
            commentDialog.show();
            // Bottom gravity and the slide-in animation are applied to the dialog's window after
            // it is shown.
            setWindowStyle(commentDialog.getWindow(), Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
        } else {
            commentDialog.show();
        }
        //弹开键盘
        handler.postDelayed(new TestIntroductionKeyboardTask(this), 100);

    }

    /**
     * Receives the keyboard task that showCommentDialog posts 100 ms after showing the dialog.
     */
    Handler handler = new TestIntroductionMessageHandler(this);

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent = new Intent();
        // Read once per click; null diverts the comment, start and submit actions to
        // LoginActivity.
        String token = AppHelper.getToken();
        switch (id) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_share:
                // The share dialog is built once and only after test has arrived, so a tap before
                // that does nothing; its share info carries the whole test as data.
                if (shareDialog == null) {
                    if (test != null) {
                        ShareInfo shareInfo = new ShareInfo();
                        shareInfo.title = test.title;
                        shareInfo.type = 3;
                        shareInfo.data = test;
                        shareInfo.imageUrl = test.cover;
                        shareDialog = new ShareDialogHelper(this, shareInfo).createDialog();
                        shareDialog.show();
                        setWindowStyle(shareDialog.getWindow(), Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
                    }
                } else {
                    shareDialog.show();
                }
                break;
            case R.id.comment_layout:
                /* comment on test */
                if (token == null) {
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    showCommentDialog();
                }
                break;
            case R.id.btn_cancel:
                if (commentDialog != null)
                    commentDialog.dismiss();
                break;
            case R.id.btn_test:
                /* intro test question */
                if (token == null) {
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else if (testId == null || test == null) {
                    UiUtils.showToast(this,getString(R.string.data_has_not_loaded));
                } else {
                    intent.setClass(this, TestQuestionActivity.class);
                    intent.putExtra("id", testId);
                    intent.putExtra("test", test);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.btn_done:
                /* submit comment */
                if (token == null) {
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Blank or whitespace-only text is refused with a toast, but the untrimmed
                    // text is what gets posted, under test.id rather than testId.
                    if (commentInput == null || test == null)
                        break;
                    if ("".equals(commentInput.getText().toString().trim()))
                        UiUtils.showToast(this,"评论内容不能为空。");
                    else {
                        /* post comment */
                        postComment(test.id, token, commentInput.getText().toString());
                    }
                }
                break;
        }
    }
    /* end of on click */

    @Override
    public void onBackPressed() {
        // When this activity is alone in its task, back opens MainNewActivity instead of leaving
        // the app.
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainNewActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void postComment(String testId, String token, String content) {
        appService.postTestComment(testId, token, content, new TestIntroductionCommentSubmitHandler(this));
    }

    @Override
    protected void onStop() {
        super.onStop();

        // A visible share dialog is closed whenever the activity stops; the dialog object is kept
        // and shown again on the next share tap.
        if (shareDialog != null && shareDialog.isShowing())
            shareDialog.dismiss();
    }
}
