/*
 * Navigation and page-lifecycle hooks for ArticleActivity's web view. Every link the page tries to
 * follow is handed to UrlRouter instead of loading in place. When a page starts, the author intro,
 * other-articles and related-article sections are hidden, and on older Android versions image
 * loading is held back. When it finishes, images are enabled and the activity refreshes its views.
 */
package com.seltevo.yixinli.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltevo.yixinli.appointment.UrlRouter;

import java.io.UnsupportedEncodingException;

/**
 * 跳转规则
 */
class ArticleWebViewClient extends WebViewClient {
    
	final ArticleActivity activity;
	
	ArticleWebViewClient(ArticleActivity activity) {
		super();
		this.activity = activity;
	}
	
	/**
	 * 处理特殊页面跳转
	 */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url){
    	
    	UrlRouter urlRouter = new UrlRouter();
		try {
			urlRouter.routeByUrl((Activity)view.getContext(), url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        // Returning true tells WebView the URL was handled, so the view never navigates itself,
        // even when routing throws.
        return true;
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    	// Below KitKat, images are blocked while the page loads so text appears first;
    	// onPageFinished turns them back on.
    	super.onPageStarted(view, url, favicon);
    	
    	//是否需要禁用webview渲染
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
    		//打开网页时不用重新加载照片
    		activity.webView.getSettings().setLoadsImagesAutomatically(true);
    	} else {
    		//打开网页时不用重新加载照片
    		activity.webView.getSettings().setLoadsImagesAutomatically(false);
    	}
    	
    	
    	//隐藏作者简介
    	activity.introLayout.setVisibility(View.GONE);
    	//隐藏作者其他文章
    	activity.otherArticlesLayout.setVisibility(View.GONE);
    	//隐藏相关文章
    	for (int i = 0; i < 3; i++) {
    		// Assumes exactly three related slots, so relatedLayouts needs at least three entries.
    		activity.relatedLayouts[i].setVisibility(View.GONE);
    	}
    }
    
    /**
     * 打开完网页后启用图片加载
     */
    @Override
    public void onPageFinished(WebView view, String url) {
    	// Only true on pre-KitKat devices, where onPageStarted blocked images; on newer ones the
    	// setting is already on and this is skipped.
    	if (!activity.webView.getSettings().getLoadsImagesAutomatically()) {
    		//打开网页时不用重新加载照片
    		activity.webView.getSettings().setLoadsImagesAutomatically(true);
    	}
    	//刷新页面内容
    	activity.refreshViews();
    }
    
}
