/*
 * Lists every comment on one test, reached through start with the test id. The hosted
 * CommentListFragment asks the testComments endpoint for pages by offset and limit, the offset
 * being the number of comments already held. After each next page it stops paging when fewer than
 * PAGE_SIZE new items arrived. Each row shows the commenter's avatar and nickname, the comment
 * text and its creation time.
 */
package com.seltevo.yixinli.app.activity.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.activity.BaseFragmentActivity;
import com.seltevo.yixinli.app.adapter.base.ItemBinder;
import com.seltevo.yixinli.app.api.ApiUrls;
import com.seltevo.yixinli.app.api.request.ApiClient;
import com.seltevo.yixinli.app.api.request.ApiResponse;
import com.seltevo.yixinli.app.api.request.RequestParams;
import com.seltevo.yixinli.app.exception.NetException;
import com.seltevo.yixinli.app.fragment.base.BaseListFragment;
import com.seltevo.yixinli.app.utils.image.ImageLoader;
import com.seltevo.yixinli.app.view.TitleBarView;
import com.seltevo.yixinli.model.TestCommentModel;

/**
 * All comments on a test, newest first, in pages of PAGE_SIZE from the testComments endpoint.
 */
public class TestResultCommentListActivity extends BaseFragmentActivity {

    /**
     * Intent key for the test id; start writes it and requestPage reads it back on every request.
     */
    private static final String EXTRA_TEST_ID = "test_id";

    public static void start(Activity activity, String testId) {
        activity.startActivity(new Intent(activity, TestResultCommentListActivity.class).putExtra(EXTRA_TEST_ID, testId));
    }

    @Override
    public Fragment createFragment() {
        return new CommentListFragment();
    }

    /**
     * Paged list of TestCommentModel; the overrides below supply the first and next page requests,
     * and getItems holds every comment loaded so far.
     */
    public static class CommentListFragment extends BaseListFragment<TestCommentModel> {

        /**
         * Used both as the request limit and as the threshold that decides whether more pages
         * exist.
         */
        private static final int PAGE_SIZE = 20;

        @Override
        protected View createTitleBarView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return new TitleBarView(getActivity(), getString(R.string.comment));
        }

        @Override
        protected ApiResponse requestFirstPage() throws NetException {
            // The first page always starts at offset 0, whatever items were held before.
            return requestPage(0);
        }

        @Override
        protected ApiResponse requestNextPage() throws NetException {
            // The offset is the count of items held, so after two full pages of 20 the next
            // request asks from offset 40.
            return requestPage(getItems().size());
        }

        private ApiResponse requestPage(int offset) throws NetException {
            RequestParams params = new RequestParams();
            // The id is read from the host activity's intent on each request rather than stored in
            // the fragment.
            params.put("test_id", getActivity().getIntent().getStringExtra(EXTRA_TEST_ID));
            params.put("offset", offset);
            params.put("limit", PAGE_SIZE);
            return ApiClient.getInstance().request(ApiUrls.url("testComments"), params, TestCommentModel.class);
        }

        /**
         * A short page means there is no more.
         */
        @Override
        protected void onNextPageLoaded(ApiResponse response) {
            // Comparing the size before and after the base adds the page gives the number of new
            // items: 40 before and 53 after means 13, under 20, so paging stops. An exactly full
            // last page keeps paging on until a further request adds fewer than 20.
            int before = getItems().size();
            super.onNextPageLoaded(response);
            if (getItems().size() - before < PAGE_SIZE) {
                setHasMore(false);
            }
        }

        @Override
        protected View createItemView(LayoutInflater inflater, int position, int viewType) {
            // Inflated without a parent, so the layout_* attributes on the layout's root are not
            // applied.
            return inflater.inflate(R.layout.layout_test_comment, null);
        }

        @Override
        protected ItemBinder<TestCommentModel> createItemHolder(View view, int viewType) {
            return new ItemBinder<TestCommentModel>() {
                private ImageView avatar;
                private TextView name;
                private TextView time;
                private TextView content;

                @Override
                public void initViews(View view, int position) {
                    avatar = (ImageView) view.findViewById(R.id.iv_image);
                    name = (TextView) view.findViewById(R.id.tv_name);
                    time = (TextView) view.findViewById(R.id.tv_time);
                    content = (TextView) view.findViewById(R.id.tv_content);
                }

                @Override
                public void bindData(int position, TestCommentModel item, int viewType) {
                    // A comment without a user leaves the avatar and name views untouched; the
                    // text and time are set for every row.
                    if (item.user != null) {
                        ImageLoader.getInstance().displayAvatar(item.user.avatar, avatar);
                        name.setText(item.user.nickname);
                    }
                    content.setText(item.content);
                    time.setText(item.created);
                }
            };
        }
    }
}
