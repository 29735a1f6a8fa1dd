/*
 * Lists the user's notices of type message in a pull-to-refresh XListView, with an ItemCardAdapter
 * over the messages list. onCreate binds the views and requests the first page.
 * MyMessageListRefreshListener calls loadMessages again, and MyMessageListLoadHandler receives the
 * result along with the refresh flag. Pull-up load-more is disabled in initViews.
 */
package com.seltevo.yixinli.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.seltevo.component.XListView;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.adapter.ItemCardAdapter;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.model.ActivityNotice;

import java.util.ArrayList;
import java.util.List;

public class MyMessageListActivity extends FragmentActivity
        implements OnClickListener {
    XListView listView = null;

    View blankLayout = null;
    private TextView blankTitle = null;

    private final int stateRefresh = 203;
    private final int stateLoadMore = 204;

    List<ActivityNotice> messages = new ArrayList<ActivityNotice>();
    ItemCardAdapter messageAdapter = null;

    private YixinliApi apiManager = YixinliApi.getInstance();


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_message_list);
        this.initViews();
        this.loadMessages(true);
    }

    private void initViews() {
        blankLayout = this.findViewById(R.id.blank_layout);
        blankTitle = (TextView) this.findViewById(R.id.blank_title);

        listView = (XListView) this.findViewById(R.id.message_list);
        messageAdapter = new ItemCardAdapter(this, messages);
        listView.setAdapter(messageAdapter);

        listView.setPullRefreshEnable(true);
        // Only pull-to-refresh is offered on this screen.
        listView.setPullLoadEnable(false);
        listView.setScrollbarFadingEnabled(true);
        listView.setXListViewListener(new MyMessageListRefreshListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Offset is 0 on a refresh and otherwise the current count; for example, with 10 messages held
     * the request uses offset 10. The token from AppHelper and the notice type message are sent
     * with it.
     */
    final void loadMessages(final boolean isRefresh) {
        int offset = 0;
        int limit = 10;
        int size = messages.size();

        if (isRefresh) {
            offset = 0;
        } else {
            offset = size;
        }
        String token = AppHelper.getToken();
        apiManager.getMyNoticeList(token, "message", offset, limit, new MyMessageListLoadHandler(this, isRefresh));
    }

    /**
     * Puts the empty-message string into the blank view's title.
     */
    final void showBlankText() {
        this.blankTitle.setText(R.string.my_message_blank_title);
    }

    final void stopLoading() {
        this.listView.stopLoadMore();
        this.listView.stopRefresh();
    }

    /**
     * Handler tied to this activity through MyMessageListHandler.
     */
    Handler handler = new MyMessageListHandler(this);
}
