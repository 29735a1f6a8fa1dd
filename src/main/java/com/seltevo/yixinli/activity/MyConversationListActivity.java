/*
 * Builds the message centre screen and keeps it filled. onCreate wires the back button and the
 * three count rows to onClick, binds the notice list to an adapter over the conversations list,
 * and asks for the first page. loadConversations requests 10 "message" notices from the API and
 * passes the reply to a load handler together with the refresh flag. onResume asks separately for
 * the unread counts. updateCounts copies messageNum, commentNum and systemNum into the rows and
 * redraws the list, and stopLoading ends both pull indicators.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.seltevo.component.XListView;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.ItemCardAdapter;
import com.seltevo.yixinli.model.ActivityNotice;
import com.seltevo.yixinli.model.UnreadCounts;

import java.util.ArrayList;
import java.util.List;

/**
 * The message centre: the signed-in user's message notices, 10 per page, under three rows that
 * open the message, comment and system lists and show how many of each are unread.
 */
public class MyConversationListActivity extends BaseActivity implements View.OnClickListener {

    XListView listView = null;
    TextView commonCountView = null;
    TextView commentCountView = null;
    TextView systemCountView = null;

    /**
     * The adapter is built on this list in onCreate, and loadConversations takes its size as the
     * offset of the next page.
     */
    List<ActivityNotice> conversations = new ArrayList<ActivityNotice>();
    private ItemCardAdapter adapter = null;

    UnreadCounts unreadCounts = null;
    /**
     * The counts start at 0, so showCount keeps all three badges hidden until something sets a
     * count and updateCounts runs.
     */
    int messageNum = 0;
    int commentNum = 0;
    int systemNum = 0;

    Handler handler = new MyConversationListHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_conversation_list);

        commonCountView = (TextView) findViewById(R.id.common_count);
        commentCountView = (TextView) findViewById(R.id.comment_count);
        systemCountView = (TextView) findViewById(R.id.system_count);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.common_layout).setOnClickListener(this);
        findViewById(R.id.comment_layout).setOnClickListener(this);
        findViewById(R.id.system_layout).setOnClickListener(this);

        listView = (XListView) findViewById(R.id.message_list);
        adapter = new ItemCardAdapter(this, conversations);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        // Only pull-down refresh is enabled here; loading more by pulling up starts switched off.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new MyConversationListRefreshListener(this));

        // true makes the first request start at offset 0.
        loadConversations(true);
    }

    /** The unread counts are fetched again each time the screen comes back. */
    @Override
    protected void onResume() {
        super.onResume();
        String token = AppHelper.getToken();
        // Without a token no count request goes out, and the badges keep whatever they showed
        // before.
        if (token != null) {
            appService.getMyNoticeNumber(token, new MyConversationListCountHandler(this));
        }
    }

    final void loadConversations(boolean refresh) {
        // A refresh asks from offset 0. Otherwise the next page starts after what is already held:
        // with 20 notices loaded, the request asks for offset 20 and count 10.
        int offset = refresh ? 0 : conversations.size();
        // The refresh flag is handed to the reply handler along with the request.
        appService.getMyNoticeList(AppHelper.getToken(), "message", offset, 10,
                new MyConversationListLoadHandler(this, refresh));
    }

    /** Shows the counts the last list reply carried and redraws the list. */
    final void updateCounts() {
        showCount(commonCountView, messageNum);
        showCount(commentCountView, commentNum);
        showCount(systemCountView, systemNum);
        adapter.notifyDataSetChanged();
    }

    private void showCount(TextView view, int count) {
        // Any count of 0 or below hides the badge. The text is set anyway, so a badge that becomes
        // visible shows the current number: 3 becomes "3".
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        view.setText(count + "");
    }

    final void stopLoading() {
        // Both indicators are stopped, so the same call ends a pull-down refresh or a load-more,
        // whichever one was running.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id, and any id not listed falls through to default and
        // does nothing.
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.common_layout:
                startActivity(new Intent(this, MyMessageListActivity.class));
                break;
            case R.id.comment_layout:
                startActivity(new Intent(this, MyCommentMessageListActivity.class));
                break;
            case R.id.system_layout:
                startActivity(new Intent(this, MySystemMessageListActivity.class));
                break;
            default:
                break;
        }
    }
}
