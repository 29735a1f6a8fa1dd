/*
 * A pull-to-refresh list of the current user's answers. The constructor inflates the layout, binds
 * views and wires the adapter, listeners and a spacer header, then loads the first page only if a
 * user is logged in. loadAnswers asks ApiClient for ten answers from an offset and passes the
 * reply to a ReleaseAnswerListHandler, telling it whether this was a refresh. stopRefreshing ends
 * both list indicators once a request is over.
 */
package com.seltevo.yixinli.component.page;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.seltevo.component.XListView;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.MyAnswerListAdapter;
import com.seltevo.yixinli.api.ApiClient;
import com.seltevo.yixinli.model.Answer;
import com.seltevo.yixinli.model.User;

import java.util.ArrayList;
import java.util.List;

public class PageReleaseAnswer extends RelativeLayout {

    @Bind(R.id.list_view)
    XListView listView = null;
    @Bind(R.id.blank_title)
    TextView blankitle = null;
    @Bind(R.id.blank_layout)
    View blankLayout;

    private final int refreshWhat = 204;
    private final int loadMoreWhat = 205;

    /**
     * Loaded answers, handed to the adapter in initView; its size is the offset for the next
     * load-more request.
     */
    List<Answer> answers = new ArrayList<>();
    private ApiClient dataService = ApiClient.getInstance();
    MyAnswerListAdapter adapter = null;
    User user = null;

    public PageReleaseAnswer(Context context) {
        super(context);
        initView();
        initData();
    }

    private void initView() {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.page_my_release_answer_list, this, true);
        ButterKnife.bind(this);
        blankitle.setText("你还没回答过其他用户的提问");
        // The context must be an Activity, or this cast throws a ClassCastException.
        adapter = new MyAnswerListAdapter((Activity) getContext(), answers);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setScrollbarFadingEnabled(true);
        listView.setXListViewListener(new ReleaseAnswerRefreshListener(this));
        listView.setOnItemClickListener(itemClickListener);
        // A blank header in bg_1_new colour and px_30 height leaves a gap above the first answer.
        // As a list header, it counts toward the positions that item clicks report.
        View header = new View(getContext());
        header.setBackgroundColor(getResources().getColor(R.color.bg_1_new));
        header.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.px_30));
        listView.addHeaderView(header);
    }


    private void initData() {
        user = MyApplication.getInstance().getCurrentUser();
        // With no logged-in user nothing is requested, so the list stays empty.
        if (user != null)
            loadAnswers(true, user.id);
    }

    final void loadAnswers(boolean refresh, String userId) {
        int offset;
        // A refresh restarts at offset 0; otherwise it continues after what is held, so with 20
        // answers loaded the next call asks for 10 starting at 20.
        if (refresh) {
            offset = 0;
        } else {
            offset = answers.size();
        }
        String token = AppHelper.getToken();

        dataService.getMyAnswerList(userId, token, offset, 10,
                new ReleaseAnswerListHandler(this, refresh));
    }

    /**
     * Stops both indicators together, so callers need not track which gesture started the request.
     */
    final void stopRefreshing() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * Field initializers run before the constructor body, so both of these are set when initView
     * registers itemClickListener, even though they are declared below.
     */
    Handler handler = new ReleaseAnswerHandler(this);
    private AdapterView.OnItemClickListener itemClickListener = new ReleaseAnswerItemClickListener(this);

}
