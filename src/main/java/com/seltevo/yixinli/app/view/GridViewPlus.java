/*
 * GridView that, when its height is not exact, measures itself tall enough to show every row
 * instead of scrolling, so it can sit inside a ScrollView.
 */
package com.seltevo.yixinli.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class GridViewPlus extends GridView {
    public GridViewPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GridViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewPlus(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度不确定时展开全部内容，便于嵌套在ScrollView中
        if(View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY){
            // Integer.MAX_VALUE >> 2 fits within the size bits of a MeasureSpec, whose top two
            // bits hold the mode.
            int expandSpec = View.MeasureSpec.makeMeasureSpec( Integer.MAX_VALUE >> 2,
                    View.MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
