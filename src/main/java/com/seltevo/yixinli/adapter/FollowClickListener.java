/*
 * Handles taps on a follow button. Without a stored token it sends the user to LoginActivity; with
 * one it reads the Site from the button's tag and asks the adapter to toggle following that site.
 */
package com.seltevo.yixinli.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.activity.LoginActivity;
import com.seltevo.yixinli.model.Site;

class FollowClickListener implements View.OnClickListener {
    final SiteFollowAdapter adapter;

    FollowClickListener(SiteFollowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        final String token = AppHelper.getToken();
        final Object arg = view.getTag();
        if (arg != null && arg instanceof Site) {
        }

        if (token == null) {
            final Intent intent = new Intent(adapter.activity, LoginActivity.class);
            adapter.activity.startActivity(intent);
        } else {
            if (arg != null && arg instanceof Site) {
                final Site site = (Site) arg;
                // The cast holds because SiteFollowAdapter attaches this listener only to its
                // TextView follow button.
                adapter.toggleFavorite((TextView) view, site, token);
            }
        }
    }
}
