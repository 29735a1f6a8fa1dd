/*
 * Shows one article and the actions around it. The article id comes from the launching intent,
 * then the views are bound, and two API requests are issued, each with its own handler object that
 * is given this activity. The body is drawn in a MyWebView inside pageLayout, which sits in a
 * scroll view, and loadWebView rebuilds that web view each time it runs. Like and favourite need a
 * login token and a loaded article, and are sent to the server by articleId. Two stacks hold the
 * articles and cards opened on this screen, so back steps to an earlier one before leaving. Fields
 * and methods without private are package-visible, so the handler and listener classes in this
 * package can reach them.
 */
package com.seltevo.yixinli.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.seltevo.component.MyWebView;
import com.seltevo.component.photosave.PhotoSaveListener;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.appointment.AppointmentEvents;
import com.seltevo.yixinli.component.HeaderWithBack;
import com.seltevo.yixinli.component.ShareDialogHelper;
import com.seltevo.yixinli.model.Article;
import com.seltevo.yixinli.model.ArticleCard;
import com.seltevo.yixinli.model.ShareInfo;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.api.ApiClient;

import java.util.List;
import java.util.Stack;

public class ArticleActivity extends BaseActivity implements OnClickListener{
	private View btnBack = null;
	private ScrollView scrollView = null;
	private LinearLayout pageLayout = null;
	MyWebView webView = null;
	
	private ImageView userAvatar = null;
	private TextView name = null;
	private TextView articleCount = null;
	private TextView qaCount = null;
	private TextView wantAskCount = null;
	private View btnAsk = null;
	
	private TextView intro = null;
	private ImageView image1 = null;
	private TextView title1 = null;
	private TextView name1 = null;
	private ImageView image2 = null;
	private TextView title2 = null;
	private TextView name2 = null;
	private ImageView image3 = null;
	private TextView title3 = null;
	private TextView name3 = null;
	/**
	 * The three related-article slots are grouped by index, so index 0 holds image1, title1, name1
	 * and article1Layout. bindViews fills these arrays.
	 */
	private ImageView[] relatedImages = new ImageView[3];
	private TextView[] relatedTitles = new TextView[3];
	private TextView[] relatedNames = new TextView[3];
	View[] relatedLayouts = new View[3];
	private View article1Layout = null;
	private View article2Layout = null;
	private View article3Layout = null;
	View goodButton = null;
	TextView goodCount = null;
	View favButton = null;
	private View commentButton = null;
	private TextView commentCount = null;
	
	View introLayout = null;
	View otherArticlesLayout = null;
	
	private HeaderWithBack header = null;
	
	String articleId = null;

	//资源
	Article article = null;
	/**
	 * Source of the title, url, cover and content that share() copies into shareParams.
	 */
	ArticleCard articleCard = null;
	List<Article> articleList = null;
	private Dialog shareDialog = null;
	/**
	 * The top of the stack is the article on screen. onBackPressed pops only while more than one
	 * is held, so the first article stays at the bottom.
	 */
	Stack<Article> articleHistory = new Stack<Article>();
	/**
	 * Runs in parallel with articleHistory for the cards. In the main back path it is popped only
	 * while it holds more than one, so its first entry is kept too.
	 */
	Stack<ArticleCard> summaryHistory = new Stack<ArticleCard>();
	private ShareInfo shareParams = new ShareInfo();
	/**
	 * Taken from the intent extra. When true, refreshViews hides the favourite button.
	 */
	private boolean isUserLog = false;
	/**
	 * 长按监听
	 */
	View.OnLongClickListener longClickListener = null;
	private View.OnClickListener viewClickListener = new ArticleClickListener(this);
	/**
	 * One client instance, attached to every new web view that loadWebView creates.
	 */
	WebViewClient webViewClient = new ArticleWebViewClient(this);
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_details);
		
		Intent intent = getIntent();
		// If the extra is absent, articleId stays null and no request is made below.
		articleId = intent.getStringExtra("id");
		isUserLog = intent.getBooleanExtra("isUserLog", false);
		
		// Must exist before loadWebView runs, because each new web view is given this listener.
		longClickListener = new PhotoSaveListener(this);
		
		bindViews();
		initShareSdk();
		
		if(articleId != null){
			loadArticle(articleId);
		}
		AppointmentEvents.appointEntrancePvEvent(this, "article");		//添加预约入口pv统计
	}
	
	/**
	 * Issues both requests for the same id. Each reply goes to a separate handler object that
	 * holds this activity.
	 */
	final void loadArticle(String articleId){
		requestShare(articleId);
		loadDetails(articleId);
	}
	
	private void requestShare(String articleId){
		String token = AppHelper.getToken();
		ApiClient.shareArticle(articleId, token, new ArticleDetailHandler(this));
	}
	
	private void loadDetails(String articleId){
		String token = AppHelper.getToken();
		ApiClient.getArticleDetails(articleId, token, new ArticleSimilarHandler(this));
	}
	
	/**
	 * Does nothing while article is null. Otherwise it clears pageLayout and destroys the previous
	 * web view before building a new one, so only one web view lives in the layout. The settings
	 * enable JavaScript, use a wide viewport with overview mode so the page fits the screen width,
	 * and lay text out in a single column.
	 */
	final void loadWebView(){
		if(article != null){
			pageLayout.removeAllViews();
			
			if(webView != null) {
				webView.destroy();
			}
			
			webView = new MyWebView(this);
			webView.setWebViewClient(webViewClient);
			webView.setOnLongClickListener(longClickListener);
			
			WebSettings settings = webView.getSettings();
			if(settings != null){
				settings.setJavaScriptEnabled(true);
				settings.setUseWideViewPort(true);
				settings.setLoadWithOverviewMode(true);
				settings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
			}
			pageLayout.addView(webView);
			
			webView.loadUrl(article.url);
		}
	}
	
	/**
	 * Needs article to be non-null, because article.user is read unconditionally. A flag value of
	 * 1 selects the matching button (and its count for like and comment); any other value
	 * deselects it. Last, the scroll view returns to the top so a newly shown article starts at
	 * its beginning.
	 */
	final void refreshViews(){
		ImageLoader.getInstance();
		User user = article.user;
		updateGoodCount();
		commentCount.setText(article.commentnum + "");

		if(article.is_like == 1){
			goodButton.setSelected(true);
			goodCount.setSelected(true);
		} else {
			goodButton.setSelected(false);
			goodCount.setSelected(false);
		}
		if(article.is_favorite == 1) {
			favButton.setSelected(true);
		} else {
			favButton.setSelected(false);
		}
		
		if(article.is_comment == 1){
			commentButton.setSelected(true);
			commentCount.setSelected(true);
		} else {
			commentButton.setSelected(false);
			commentCount.setSelected(false);
		}
		
		if(isUserLog){
			favButton.setVisibility(View.GONE);
		} else {
			favButton.setVisibility(View.VISIBLE);
		}
		scrollView.scrollTo(0, 0);	//每次最上面显示
	}
	
	/**
	 * Does nothing while article or goodCount is null. A count of zero or below prints as "0": for
	 * example, -1 shows "0" and 12 shows "12".
	 */
	final void updateGoodCount(){
		if(article != null && goodCount != null) {
			if(article.zannum > 0){
				goodCount.setText(article.zannum + "");
			} else {
				goodCount.setText("0");
			}
		}
	}
	
	/**
	 * Must run after setContentView, since every lookup reads the inflated layout. The header's
	 * right image goes to an ArticleClickListener. This activity handles back, good, fav, comment,
	 * the author avatar and the author name.
	 */
	private void bindViews(){
		btnBack = findViewById(R.id.btn_back);
		scrollView = (ScrollView) findViewById(R.id.main_layout);
		pageLayout = (LinearLayout) findViewById(R.id.page_layout);
		
		userAvatar = (ImageView) findViewById(R.id.user_avatar);
		name = (TextView) findViewById(R.id.name);
		articleCount = (TextView) findViewById(R.id.article_count);
		qaCount = (TextView) findViewById(R.id.qa_count);
		wantAskCount = (TextView) findViewById(R.id.want_ask_count);
		btnAsk = findViewById(R.id.btn_ask);
		
		intro = (TextView) findViewById(R.id.intro);
		image1 = (ImageView) findViewById(R.id.image1);
		title1 = (TextView) findViewById(R.id.title1);
		name1 = (TextView) findViewById(R.id.name1);
		image2 = (ImageView) findViewById(R.id.image2);
		title2 = (TextView) findViewById(R.id.title2);
		name2 = (TextView) findViewById(R.id.name2);
		image3 = (ImageView) findViewById(R.id.image3);
		title3 = (TextView) findViewById(R.id.title3);
		name3 = (TextView) findViewById(R.id.name3);
		article1Layout = findViewById(R.id.article1);
		article2Layout = findViewById(R.id.article2);
		article3Layout = findViewById(R.id.article3);
		
		goodButton = findViewById(R.id.btn_good);
		goodCount = (TextView) findViewById(R.id.good_count);
		favButton = findViewById(R.id.btn_fav);
		commentButton = findViewById(R.id.btn_comment);
		commentCount = (TextView) findViewById(R.id.comment_count);
		
		relatedImages[0] = image1;
		relatedImages[1] = image2;
		relatedImages[2] = image3;
		relatedTitles[0] = title1;
		relatedTitles[1] = title2;
		relatedTitles[2] = title3;
		relatedNames[0] = name1;
		relatedNames[1] = name2;
		relatedNames[2] = name3;
		relatedLayouts[0] = article1Layout;
		relatedLayouts[1] = article2Layout;
		relatedLayouts[2] = article3Layout;
		
		introLayout = findViewById(R.id.intro_layout);
		otherArticlesLayout = findViewById(R.id.other_articles_layout);
		
		header = (HeaderWithBack)findViewById(R.id.header);
		header.setBtnRightImageOnClickListener(new ArticleClickListener(this));
		if(isUserLog){
		}
		
		btnBack.setOnClickListener(this);
		goodButton.setOnClickListener(this);
		favButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		
		userAvatar.setOnClickListener(this);
		name.setOnClickListener(this);
	}

	/**
	 * 组件点击处理
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent = new Intent();
		String token = AppHelper.getToken();
		switch(id){
		case R.id.btn_back:
			onBackPressed();	//与返回按钮同在处理前退
			break;
		// Like and favourite send the user to the login screen when there is no token. With a
		// token but no article yet, they only show a toast.
		case R.id.btn_good:
			if(token != null){
				if(article != null){
					MobclickAgent.onEvent(this, "event_article_zan");
					toggleLike(token);
				} else {
					UiUtils.showToast(ArticleActivity.this, getString(R.string.has_not_load_data));
				}
			} else {
				intent.setClass(ArticleActivity.this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.btn_fav:
			if(token != null){
				if(article != null){
					MobclickAgent.onEvent(this, "event_article_fav");
					toggleFavorite(token);
				} else {
					UiUtils.showToast(ArticleActivity.this, getString(R.string.has_not_load_data));
				}
			} else {
				intent.setClass(ArticleActivity.this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.btn_comment:
			// Opening comments needs no token here, only a loaded article, which is passed along
			// as the "article" extra.
			if(article != null){
				MobclickAgent.onEvent(this, "event_article_comment");
				intent.setClass(ArticleActivity.this, ArticleCommentActivity.class);
				intent.putExtra("article", article);
				startActivity(intent);
			} else {
				UiUtils.showToast(ArticleActivity.this, getString(R.string.has_not_load_data));
			}
			break;
		case R.id.user_avatar:	//作者头像图标
			MobclickAgent.onEvent(this, "event_article_author_avatar");
			openAuthorProfile();
			break;
		case R.id.name:			//作者名字
			MobclickAgent.onEvent(this, "event_article_author_name");
			openAuthorProfile();
			break;
		}
	}
	
	/**
	 * 初始化分享参数
	 */
	final void share(){
		MobclickAgent.onEvent(this, "event_article_share");
		if(articleCard != null){
			shareParams.title = articleCard.title;
			shareParams.url = articleCard.url;
			shareParams.type = 1;
			shareParams.data = article;
			shareParams.imageUrl = articleCard.cover;
			shareParams.content = articleCard.content;
		}

		if(shareDialog == null) {
			if (shareParams != null && articleCard != null) {
				shareDialog = new ShareDialogHelper(ArticleActivity.this, shareParams).createDialog();
				shareDialog.show();
				setWindowStyle(shareDialog.getWindow(), Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
			}
		} else {
			shareDialog.show();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Dismisses an open share dialog when the screen stops, so it is not left on a hidden
		// window.
		if(shareDialog != null && shareDialog.isShowing()){
			shareDialog.dismiss();
		}
	}
	
	/**
	 * Does nothing without an article or author. isteacher is true only when is_teacher equals 1.
	 */
	private void openAuthorProfile(){
		if(article != null){
			User user = article.user;
			if(user != null){
				Intent intent = new Intent();
				intent.setClass(this, UserDetailsNewActivity.class);
				intent.putExtra("id", user.id);
				intent.putExtra("username", user.nickname);
				intent.putExtra("isteacher", (user.is_teacher == 1 ? true : false));
				startActivity(intent);
			}
		}
	}
	
	/**
	 * Both toggles send the articleId field. onBackPressed keeps that field in step with the
	 * article on screen.
	 */
	private void toggleFavorite(String token){
		ApiClient.toggleArticleFavorite(articleId, token, new ArticleFavoriteHandler(this));
	}
	
	private void toggleLike(String token){
		ApiClient.toggleArticleLike(articleId, token, new ArticleLikeHandler(this));
	}
	
	/**
	 * With history [A, B, C], back pops C, shows B, sets articleId to B's id, pops the card stack
	 * if it holds more than one, reloads the web view and stays on this screen. With a single
	 * entry it falls through and leaves. If this activity is the root of its task, it opens
	 * MainNewActivity and finishes instead of leaving the app.
	 */
	@Override
	public void onBackPressed() {
		//最后一个在首个，不要pop出来
		if(!articleHistory.isEmpty() && articleHistory.size() > 1){
			articleHistory.pop();
			article = articleHistory.peek();
			if(article != null){
				articleId = article.id;
				if(summaryHistory.size() > 1){
					summaryHistory.pop();
					articleCard = summaryHistory.peek();
				}
				loadWebView();
				return;
			} else {
				// When the peeked article is null, the card stack is popped as well, and control
				// falls through to leaving the screen.
				summaryHistory.pop();
				articleCard = summaryHistory.peek();
			}
		}
		if(isTaskRoot()){
			startActivity(new Intent(this, MainNewActivity.class));
			finish();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The web view is detached from its parent and its children are removed before destroy is
		// called.
		if(webView != null){
			ViewGroup parent = (ViewGroup)webView.getParent();
			if(parent != null){
				parent.removeView(webView);
			}
			webView.removeAllViews();
			webView.destroy();
		}
	}
}
