/*
 * A pull-to-refresh list of the current user's questions with an item click listener. Construction
 * inflates the layout, binds views, sets the empty-state text, adapter, listeners and a spacer
 * header, then loads the first page if a user is logged in. loadQuestions requests ten questions
 * for a user id from an offset and gives the reply to a ReleaseQuestionListHandler with the
 * refresh flag. stopRefreshing ends both indicators.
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
import com.seltevo.yixinli.adapter.QuestionListAdapter;
import com.seltevo.yixinli.api.ApiClient;
import com.seltevo.yixinli.model.Question;
import com.seltevo.yixinli.model.User;

import java.util.ArrayList;
import java.util.List;

public class PageReleaseQuestion extends RelativeLayout {

    @Bind(R.id.list_view)
    XListView listView = null;
    @Bind(R.id.blank_title)
    TextView blankitle = null;
    @Bind(R.id.blank_layout)
    View blankLayout;

    private final int refreshWhat = 204;
    private final int loadMoreWhat = 205;

    /**
     * Loaded questions, shared by reference with the adapter built in initView; the size of this
     * list is the next load-more offset.
     */
    List<Question> questions = new ArrayList<>();
    private ApiClient dataService = ApiClient.getInstance();
    QuestionListAdapter adapter = null;
    User user = null;

    public PageReleaseQuestion(Context context) {
        super(context);
        initView();
        initData();
    }

    private void initView() {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.page_my_release_question_list, this, true);
        ButterKnife.bind(this);
        blankitle.setText("你还没发表过问题");
        // Needs an Activity context; any other context makes this cast throw.
        adapter = new QuestionListAdapter((Activity) getContext(), questions);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setScrollbarFadingEnabled(true);
        listView.setXListViewListener(new ReleaseQuestionRefreshListener(this));
        // itemClickListener is a field initializer, so it was assigned before the constructor
        // called initView and is not null here.
        listView.setOnItemClickListener(itemClickListener);
        // A blank bg_1_new header of px_30 height adds top spacing and, as a list header, shifts
        // the positions that item clicks report.
        View header = new View(getContext());
        header.setBackgroundColor(getResources().getColor(R.color.bg_1_new));
        header.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.px_30));
        listView.addHeaderView(header);
    }


    private void initData() {
        user = MyApplication.getInstance().getCurrentUser();
        // A logged-out user gets no request and an empty list.
        if (user != null)
            loadQuestions(true, user.id);
    }

    final void loadQuestions(boolean refresh, String userId) {
        int offset;
        // Refresh starts at 0; otherwise the next request starts after what is loaded, so 30
        // questions give offset 30 with page size 10.
        if (refresh) {
            offset = 0;
        } else {
            offset = questions.size();
        }
        String token = AppHelper.getToken();

        dataService.getMyQuestionList(userId, token, offset, 10,
                new ReleaseQuestionListHandler(this, refresh));
    }

    /**
     * Ends both the pull-to-refresh and the load-more indicator in one call.
     */
    final void stopRefreshing() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    Handler handler = new ReleaseQuestionHandler(this);
    private AdapterView.OnItemClickListener itemClickListener
            = new ReleaseQuestionItemClickListener(this);

}
