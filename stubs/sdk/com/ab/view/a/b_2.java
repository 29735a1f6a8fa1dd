// Stand-in for the andbase library's pull-view refresh listener (obfuscated name b_2): pull-to-refresh and load-more callbacks.
package com.ab.view.a;

public interface b_2 {

    void onRefresh();

    void onLoadMore();
}
