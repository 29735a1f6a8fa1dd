/*
 * Shows a pull-to-refresh list of questions under a header of help and confide buttons.
 * Construction inflates page_qa_new, binds qa_view, gives a ModelViewAdapter the shared questions
 * list and fills that list from the cached response. It asks the server when the cache is empty or
 * older than an hour. Requests go through YixinliApi ten rows at a time with a QaListHandler.
 * parseQuestions clears or appends to questions in place, never reassigning it, and then notifies
 * the adapter that was given that list.
 */
package com.seltevo.yixinli.component.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.seltevo.component.XListView;
import com.seltevo.util.CacheUtil;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.AskQuestionActivity;
import com.seltevo.yixinli.activity.ConfideHomeActivity;
import com.seltevo.yixinli.activity.LoginActivity;
import com.seltevo.yixinli.activity.MainNewActivity;
import com.seltevo.yixinli.activity.QuestionDetailsActivity;
import com.seltevo.yixinli.adapter.ModelViewAdapter;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.model.CategoryRef;
import com.seltevo.yixinli.model.Question;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageQa extends RelativeLayout implements View.OnClickListener {
	@Bind(R.id.qa_view)
	XListView qa_view = null;

	private BaseAdapter adapter = null;

	private final int typeCode = 203;
	private final int sourceCode = 204;

	List<Question> questions = new ArrayList<Question>();
	protected YixinliApi dataService;
	private boolean firstLoad = true;
	Handler handler;
	private AdapterView.OnItemClickListener itemClickListener;

	boolean choiceMode = false;
	private TextView tagView;
	private String channel;

	/**
	 * The context must be an Activity, because initViews casts it when building the adapter.
	 * searchcon is kept as tagView, and its tag supplies the category id for each request.
	 */
	public PageQa(Context context, TextView searchcon, String channel) {
		super(context);
		dataService = YixinliApi.getInstance();
		handler = new QaHandler(this);
		itemClickListener = new QaItemClickListener(this);
		this.tagView = searchcon;
		this.channel = channel;
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.page_qa_new, this, true);
		ButterKnife.bind(this);

		adapter = new ModelViewAdapter((Activity) getContext(), questions);
		qa_view.setAdapter(adapter);
		qa_view.setPullRefreshEnable(true);
		qa_view.setPullLoadEnable(false);
		qa_view.setScrollbarFadingEnabled(true);
		qa_view.setXListViewListener(new QaRefreshListener(this));
		qa_view.setOnItemClickListener(itemClickListener);

		// The header is inflated without a parent and added to the list. ButterKnife only bound
		// qa_view, so the header's buttons are found through header.
		LinearLayout header = (LinearLayout) inflater.inflate(R.layout.fragment_qa_main, null);
		qa_view.addHeaderView(header);
		View free_help = header.findViewById(R.id.free_help);
		View pro_help = header.findViewById(R.id.pro_help);
		View confideBtn = header.findViewById(R.id.btn_confide);
		free_help.setOnClickListener(this);
		pro_help.setOnClickListener(this);
		confideBtn.setOnClickListener(this);

		// This runs last so the adapter and list exist before cached data is parsed into them.
		loadCache();
	}

	private void loadCache() {
		String json = CacheUtil.get("cache_question");
		if (json.isEmpty()) {
			// With no cached text, the first request is made at once, with both flags true.
			requestQuestions(true, true);
		} else {
			try {
				JSONObject jsonObject = new JSONObject(json);
				// Cached rows are added as an append (refresh false). That works because questions
				// is still empty during construction.
				parseQuestions(jsonObject, false);
				// cache is valid for one hour
				if (!CacheUtil.checkCache("cache_question", 3600000L)) {
					requestQuestions(true, true);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Package-visible and always passes isFirstQuestion false, unlike the requests made from
	 * loadCache.
	 */
	void loadQuestions(boolean refresh) {
		requestQuestions(refresh, false);
	}

	private void requestQuestions(boolean refresh, boolean isFirstQuestion) {
		// A refresh starts at offset 0. Loading more starts at the current count, so with 20 rows
		// loaded the request asks for 10 rows from 20.
		int offset = 0;
		if (!refresh) {
			offset = questions.size();
		}

		// The tag must be a CategoryRef or null. A null tag sends a null qid.
		CategoryRef category = (CategoryRef) tagView.getTag();
		String qid = null;
		if (category != null) {
			qid = category.id;
		}
		dataService.getQuestionList(qid, channel, offset, 10, new QaListHandler(this, refresh, isFirstQuestion));
	}

	/**
	 * Always stops both list spinners. The toast is skipped when isSilent, and any exception while
	 * showing it is caught and printed.
	 */
	final void onRequestFailed(boolean isSilent) {
		stopRefreshing();
		if (!isSilent) {
			try {
				UiUtils.showToast((Activity) getContext(), getResources().getString(R.string.network_error));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	void parseQuestions(JSONObject jsonObject, boolean refresh) {
		try {
			// Only code 0 is processed; any other code leaves the list as it is. A missing key
			// throws JSONException, which is caught and printed.
			int code = jsonObject.getInt("code");
			if (code == 0) {
				XListView xListView = qa_view;
				List<Question> questions = this.questions;
				BaseAdapter adapter = this.adapter;

				JSONArray list = jsonObject.getJSONArray("data");
				if (list != null) {
					int presize = list.length();
					// A refresh clears first so the page replaces the list; otherwise rows are
					// appended after the existing ones.
					if (refresh) {
						questions.clear();
					}
					for (int i = 0; i < presize; i++) {
						// Each element is turned back into a string and parsed by fastjson into a
						// Question.
						Question q = JSON.parseObject(list.getString(i), Question.class);
						questions.add(q);
					}
					if (presize > 0 || refresh) {
						if (refresh) {
							adapter.notifyDataSetChanged();
						} else {
							adapter.notifyDataSetChanged();
						}
					}
					// A page shorter than ten rows is taken as the end and turns off load-more.
					// Exactly ten keeps it on, and a later empty page then turns it off.
					if (presize < 10) {
						xListView.setPullLoadEnable(false);
					} else {
						xListView.setPullLoadEnable(true);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final void stopRefreshing() {
		if (qa_view != null) {
			qa_view.stopRefresh();
			qa_view.stopLoadMore();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent = new Intent();
		String token = AppHelper.getToken();
		switch (id) {
		case R.id.free_help:
			MobclickAgent.onEvent(getContext(), "event_qa_free_help");
			// Asking needs a token. With one, AskQuestionActivity is started on the host activity
			// with request code 1000.
			if (token == null) {
				intent.setClass(getContext(), LoginActivity.class);
				getContext().startActivity(intent);
			} else {
				intent.setClass(getContext(), AskQuestionActivity.class);
				((Activity) getContext()).startActivityForResult(intent, 1000);
			}
			break;
		case R.id.pro_help:
			MobclickAgent.onEvent(getContext(), "event_qa_pro_help");
			// Outside MainNewActivity this entry only logs the event. Inside it, the page switches
			// to tab 3 and then calls selectTopicOrExpert(1).
			if (getContext() instanceof MainNewActivity) {
				MainNewActivity mainActivity = (MainNewActivity) getContext();
				mainActivity.tabOnClick(3);
				mainActivity.selectTopicOrExpert(1);
			}
			break;
		case R.id.btn_confide:
			intent.setClass(getContext(), ConfideHomeActivity.class);
			getContext().startActivity(intent);
			break;
		default:
			break;
		}
	}

	void openQuestionDetail(Question question) {
		// A null question is ignored. putExtra needs Question to be Serializable or Parcelable.
		if (question != null) {
			Intent intent = new Intent();
			intent.setClass(getContext(), QuestionDetailsActivity.class);
			intent.putExtra("question", question);
			getContext().startActivity(intent);
		}
	}

	// ---------Public Interface -------

	public void refreshList() {
		// Runs the list's own pull-to-refresh, which goes to the QaRefreshListener set in
		// initViews.
		qa_view.performRefresh();
	}

	public void refreshByChoice() {
		// Sets choiceMode before the same refresh as refreshList.
		choiceMode = true;
		qa_view.performRefresh();
	}

	public void addOneQuestion(Question question) {
		if (question != null) {
			// Inserts at the top without asking the server; a later refresh replaces the list with
			// what the server returns.
			questions.add(0, question);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Set by setOnQaRefreshListener and null until a caller sets it.
	 */
	OnQaRefreshListener refreshListener;

	public interface OnQaRefreshListener {
		public void onRefreshComplete();
	}

	public void setOnQaRefreshListener(OnQaRefreshListener listener) {
		refreshListener = listener;
	}

}
