/*
 * Shows one Site taken from the launching Intent extra "site" in a single XListView that switches
 * between intro, article and message content. Each show*Tab method sets the adapter's data type,
 * refills the shared displayList from site, articles or comments, and marks the chosen tab in two
 * matching sets of tab views: one in the inflated list header and one in the activity layout.
 * onCreate must run initViews before loadData, because loadData writes into views and the adapter
 * that initViews creates. Follow, reply and post actions need a token from AppHelper; without one
 * they open LoginActivity instead.
 */
package com.seltevo.yixinli.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.component.XListView;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.SiteMultiTypeAdapter;
import com.seltevo.yixinli.model.CircleArticle;
import com.seltevo.yixinli.model.DialogInfo;
import com.seltevo.yixinli.model.Site;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SiteDetailsActivity extends BaseActivity implements OnClickListener {
	private TextView titleText = null;
	
	XListView articleListView;
	View header = null;
	private View btnBack;
	View btnBackTwo;
	private View tabs = null;
	private View topLayout = null;
	private ImageView avatar = null;
	private TextView name = null;
	TextView followButton = null;
	/**
	 * Tab views inside the inflated list header; the tabIntro group below holds their counterparts
	 * from the activity layout, and every show*Tab call updates both groups so they never
	 * disagree.
	 */
	private View headerTabIntro = null;
	private View headerTabArticle = null;
	private View headerTabMessage = null;
	private View headerIntroScrollBar = null;
	private View headerArticleScrollBar = null;
	private View headerMessageScrollBar = null;
	private View answerLayout = null;
	private View btnAnswer = null;
	
	private View tabIntro = null;
	private View tabArticle = null;
	private View tabMessage = null;
	private View introScrollBar = null;
	private View articleScrollBar = null;
	private View messageScrollBar = null;
	
	SiteMultiTypeAdapter adapter = null;
	
	/**
	 * Stays null when the Intent has no "site" extra; loadData then loads nothing.
	 */
	Site site = null;
	List<CircleArticle> articles = new ArrayList<CircleArticle>();
	List<DialogInfo> comments = new ArrayList<DialogInfo>();
	/**
	 * Raw list the adapter reads from; its contents are replaced on each tab switch, while
	 * articles and comments keep their own data between switches.
	 */
	List displayList = new ArrayList();
	
	private final int REQUEST_CODE_LOGIN = 203;
	private final int REQUEST_CODE_DETAIL = 204;

	/**
	 * Pull state remembered per tab; showArticleTab and showMessageTab apply their tab's pair to
	 * the shared list view, and showIntroTab turns both off.
	 */
	boolean articlePullLoadEnabled = true;
	private boolean articlePullRefreshEnabled = true;
	boolean messagePullLoadEnabled = true;
	private boolean messagePullRefreshEnabled = true;
	private boolean introPullRefreshEnabled = true;
	boolean introPullLoadEnabled = true;
	
  private final int TAB_INTRO = 0;
  private final int TAB_ARTICLE = 1;
  private final int TAB_MESSAGE = 2;
  /**
   * Starts at intro, but initViews ends by clicking the article tab, so articles are the first tab
   * shown.
   */
  int currentTab = TAB_INTRO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, which looks up its views by id.
		setContentView(R.layout.activity_site_details);

		Intent intent = this.getIntent();
		site = (Site) intent.getSerializableExtra("site");

		initViews();
		loadData();
	}
	
	private void initViews() {
		btnBack = findViewById(R.id.btn_back);
		btnBackTwo = findViewById(R.id.btn_back_two);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setSingleLine();
		titleText.setMaxEms(10);
		titleText.setEllipsize(TruncateAt.END);
		
		header = findViewById(R.id.header);
		tabIntro = findViewById(R.id.tab_intro);
		introScrollBar = findViewById(R.id.intro_scroll_bar);
		tabArticle = findViewById(R.id.tab_article);
		articleScrollBar = findViewById(R.id.article_scroll_bar);
		tabMessage = findViewById(R.id.tab_message);
		messageScrollBar = findViewById(R.id.message_scroll_bar);
		articleListView = (XListView) findViewById(R.id.article_list_view);
		
		// The adapter gets the Site itself as well as displayList, so it can draw site data
		// whichever tab is active.
		adapter = new SiteMultiTypeAdapter(this, displayList, site);
		articleListView.setAdapter(adapter);
		// Both pull actions stay off until a show*Tab method turns on the flags for its tab.
		articleListView.setPullLoadEnable(false);
		articleListView.setPullRefreshEnable(false);

		LayoutInflater inflater = this.getLayoutInflater();
		// This local shadows the header field set above: the views found below come from the
		// inflated list header, while the field keeps the layout's R.id.header view.
		View header = inflater.inflate(R.layout.activity_site_details_header, null);
		articleListView.addHeaderView(header);
		
    tabs = header.findViewById(R.id.tabs);
    topLayout = header.findViewById(R.id.top_ll);
    avatar = (ImageView) header.findViewById(R.id.avatar);
    name = (TextView) header.findViewById(R.id.name);
    followButton = (TextView) header.findViewById(R.id.btn_follow);
    headerTabIntro = header.findViewById(R.id.tab_intro);
    headerIntroScrollBar = header.findViewById(R.id.intro_scroll_bar);
    headerTabArticle = header.findViewById(R.id.tab_article);
    headerArticleScrollBar = header.findViewById(R.id.article_scroll_bar);
    headerTabMessage = header.findViewById(R.id.tab_message);
    headerMessageScrollBar = header.findViewById(R.id.message_scroll_bar);
    
		answerLayout = findViewById(R.id.answer_layout);
		btnAnswer = findViewById(R.id.btn_answer);
		
		articleListView.setXListViewListener(new SiteDetailsRefreshListener(this));
		articleListView.setOnScrollListener(new SiteDetailsScrollListener(this));
		
		btnBackTwo.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		followButton.setOnClickListener(this);
		headerTabIntro.setOnClickListener(this);
    headerTabArticle.setOnClickListener(this);
    headerTabMessage.setOnClickListener(this);
    btnAnswer.setOnClickListener(this);

		// itemClickListener is a field initializer, so it is already built when onCreate runs.
		articleListView.setOnItemClickListener(itemClickListener);
		
		// The layout tabs use the same ids as the header tabs, so one onClick case serves both.
		tabIntro.setOnClickListener(this);
		tabArticle.setOnClickListener(this);
		tabMessage.setOnClickListener(this);

		// Runs onClick at once, so showArticleTab applies the article flags and selects the
		// article tabs before any data arrives; it needs every view above to be assigned first.
		headerTabArticle.performClick();
	}

	private void loadData() {
	  // With no site, no title is set and no request is sent.
	  if (site != null) {
	    bindSite(site);

	    // Both lists are requested at start whatever tab is showing, so a later switch can show
	    // data already held.
	    loadArticles(true, site.id);
	    loadComments(true, site.id);
	  }
	}

  Handler handler = new SiteDetailsHandler(this);
	
	void loadComments(final boolean isRefresh, final String id) {
		// Refresh asks from offset 0; load-more asks after the comments already held, ten at a
		// time. Example: 20 comments held gives offset 20 and count 10.
		int count = isRefresh ? 0 : comments.size();
		appService.getSiteCommentList(id, count, 10, new SiteCommentsResponseHandler(this, isRefresh));
	}
	
	final void loadArticles(final boolean isRefresh, final String siteId) {
	  // Same paging as loadComments: 0 on refresh, else articles.size(), with a page size of 10.
	  int count = isRefresh ? 0 : articles.size();
    appService.getCircleArticleListBySite(siteId, count, 10, new SiteItemsResponseHandler(this, isRefresh));

  }

  private void placeholder(String siteId) {
  }
	
	/**
	 * Ends both the load-more and refresh indicators, whichever one is running.
	 */
	final void stopListLoading() {
		articleListView.stopLoadMore();
		articleListView.stopRefresh();
	}
	
	private void bindSite(Site site) {
	  if (site != null) {
	    titleText.setText(site.title);
	    
	    ImageLoader imageLoader = ImageLoader.getInstance();
	    // Only a cover that passes StringUtils.isHttpUrl is loaded; otherwise the avatar keeps its
	    // layout image.
	    if (StringUtils.isHttpUrl(site.cover)) {
	      imageLoader.displayImage(site.cover, avatar);
	    }
	    
	    name.setText(site.title);

	    updateFollowButton(site);

	    // The intro tab draws the Site object itself, so the list is redrawn after new site data
	    // is bound.
	    adapter.notifyDataSetChanged();
	  }
	}
	
	/**
	 * Only is_favorite values 0 and 1 change the button; any other value leaves it as it was.
	 * Example: favnum 12 and is_favorite 1 gives the followed label ending "(12)" on
	 * shape_button_bg_19.
	 */
	final void updateFollowButton(Site site) {
    if (site.is_favorite == 0) {
      followButton.setText("关注(" + site.favnum + ")");
      followButton.setBackgroundResource(R.drawable.site_details_follow_bg);
    } else if (site.is_favorite == 1) {
      followButton.setText("已关注(" + site.favnum + ")");
      followButton.setBackgroundResource(R.drawable.shape_button_bg_19);
    }
  }

  @Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent = new Intent();
		
		// Read once per click; null means no login, and the login-gated cases open LoginActivity.
		final String token = AppHelper.getToken();
		
		switch (id) {
		case R.id.btn_back:
			this.onBackPressed();
			break;
		case R.id.btn_cancel:
		  if (commentDialog != null) {
		    commentDialog.dismiss();
		  }
		  break;
		// Unlike btn_back, this path returns the current is_favorite to the caller with RESULT_OK
		// before closing.
		case R.id.btn_back_two:
      intent.putExtra("is_favorite", site.is_favorite);
      this.setResult(Activity.RESULT_OK, intent);
      this.onBackPressed();
      break;
	  // Done button of the comment dialog: text that is empty after trimming is refused with a
	  // toast, but the untrimmed text is what gets posted.
	  case R.id.btn_done:
      if (token == null) {
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
      } else {
        if (commentEdit != null && site != null) {
          if (!"".equals(commentEdit.getText().toString().trim())) {
    	        postComment(site.id, token, commentEdit.getText().toString());
          } else {
            UiUtils.showToast(this, "留言内容不能为空。");
          }
        }
      }
	    
	    break;
      case R.id.tab_intro:
        showIntroTab();
        break;
      case R.id.tab_article:
        showArticleTab();
        break;
      case R.id.tab_message:
        showMessageTab();
        break;
		case R.id.btn_answer:
      if (token == null) {
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
      } else {
        showCommentDialog();
      }

			break;
		case R.id.btn_follow:
		  if (token == null) {
		    intent.setClass(this, LoginActivity.class);
		    startActivity(intent);
      } else {
        if (site != null) {
          toggleFavorite(site.id, token);
      }
		}
		  
		}
	}

  /**
   * The intro tab shows one row, the Site itself, with both pull actions off.
   */
  private void showIntroTab() {
    currentTab = TAB_INTRO;

    articleListView.setPullLoadEnable(false);
    articleListView.setPullRefreshEnable(false);
    adapter.setDataType(0);
    // Clear, refill, then notify: the adapter holds this same list, so it must be told after each
    // change.
    displayList.clear();
    displayList.add(site);
    adapter.notifyDataSetChanged();
    
    headerTabArticle.setSelected(false);
    headerTabIntro.setSelected(true);
    headerTabMessage.setSelected(false);
    headerIntroScrollBar.setVisibility(View.VISIBLE);
    headerArticleScrollBar.setVisibility(View.GONE);
    headerMessageScrollBar.setVisibility(View.GONE);
    
    tabArticle.setSelected(false);
    tabIntro.setSelected(true);
    tabMessage.setSelected(false);
    introScrollBar.setVisibility(View.VISIBLE);
    articleScrollBar.setVisibility(View.GONE);
    messageScrollBar.setVisibility(View.GONE);
    
    // The reply bar is shown only on the message tab.
    answerLayout.setVisibility(View.GONE);
  }

  private void showArticleTab() {
    currentTab = TAB_ARTICLE;

    articleListView.setPullLoadEnable(articlePullLoadEnabled);
    articleListView.setPullRefreshEnable(articlePullRefreshEnabled);
    adapter.setDataType(1);
    displayList.clear();
    // Copies the articles held at this moment, so articles added later appear only once
    // displayList is refilled.
    displayList.addAll(articles);
    adapter.notifyDataSetChanged();
    
    headerTabArticle.setSelected(true);
    headerTabIntro.setSelected(false);
    headerTabMessage.setSelected(false);
    headerIntroScrollBar.setVisibility(View.GONE);
    headerArticleScrollBar.setVisibility(View.VISIBLE);
    headerMessageScrollBar.setVisibility(View.GONE);
    
    tabArticle.setSelected(true);
    tabIntro.setSelected(false);
    tabMessage.setSelected(false);
    introScrollBar.setVisibility(View.GONE);
    articleScrollBar.setVisibility(View.VISIBLE);
    messageScrollBar.setVisibility(View.GONE);
    
    answerLayout.setVisibility(View.GONE);
  }

  private void showMessageTab() {
    currentTab = TAB_MESSAGE;

    articleListView.setPullLoadEnable(messagePullLoadEnabled);
    articleListView.setPullRefreshEnable(messagePullRefreshEnabled);
    adapter.setDataType(2);
    displayList.clear();
    displayList.addAll(comments);
    adapter.notifyDataSetChanged();
    
    headerTabArticle.setSelected(false);
    headerTabIntro.setSelected(false);
    headerTabMessage.setSelected(true);
    headerIntroScrollBar.setVisibility(View.GONE);
    headerArticleScrollBar.setVisibility(View.GONE);
    headerMessageScrollBar.setVisibility(View.VISIBLE);
    
    tabArticle.setSelected(false);
    tabIntro.setSelected(false);
    tabMessage.setSelected(true);
    introScrollBar.setVisibility(View.GONE);
    articleScrollBar.setVisibility(View.GONE);
    messageScrollBar.setVisibility(View.VISIBLE);
    
    answerLayout.setVisibility(View.VISIBLE);
  }

  private void toggleFavorite(final String siteId, final String token) {
    // SiteFollowResponseHandler receives the result of the toggle request.
    appService.toggleSiteFavorite(siteId, token, new SiteFollowResponseHandler(this));
  }
  
  private void postComment(final String siteId, final String token, final String message) {
    appService.postSiteComment(siteId, token, message, null, new SiteReplyResponseHandler(this));
  }
  
  /**
   * The dialog and its views are built on the first showCommentDialog call and reused after that.
   */
  Dialog commentDialog = null;
  private ImageView btnCancel = null;
  ImageView btnDone = null;
  EditText commentEdit = null;

  private void showCommentDialog() {
    if (commentDialog == null) {
      // Dialog themed as Holo with no action bar.
      commentDialog = new Dialog(this, android.R.style.Theme_Holo_Dialog_NoActionBar);
      LayoutInflater inflater = getLayoutInflater();
      View dialogView = inflater.inflate(R.layout.dialog_comment, null);
      
      TextView title = (TextView) dialogView.findViewById(R.id.title);
      title.setText("回复");
      
      if (btnCancel == null) {
        // Cancel and done both go to this activity's onClick, which matches them by id.
        btnCancel = (ImageView) dialogView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
      }
      
      if (btnDone == null) {
        btnDone = (ImageView) dialogView.findViewById(R.id.btn_done);
        btnDone.setOnClickListener(this);
      }
      
      if (commentEdit == null) {
        commentEdit = (EditText) dialogView.findViewById(R.id.comment_et);
      }

      commentDialog.setContentView(dialogView);
      commentDialog.show();
      // Runs after show() and only on first creation, so the bottom placement and slide animation
      // are set once on the dialog's window.
      this.setWindowStyle(commentDialog.getWindow(), Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
    } else {
      commentDialog.show();
    }
    
    // Each opening asks for the keyboard 100 ms later.
    handler.postDelayed(new ShowKeyboardTask(this), 100);
  }

	/**
	 * Built when the activity object is created, before onCreate passes it to the list view.
	 */
	private OnItemClickListener itemClickListener = new SiteDetailsItemClickListener(this);

}
