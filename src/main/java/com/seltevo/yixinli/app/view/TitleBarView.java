/*
 * Builds a title bar by inflating a fixed layout into itself. The layout holds left and
 * second-left items, a title, right and second-right items, a bottom divider, a frame for a custom
 * title view and an extra container. The XML constructors read attributes in initViews. The
 * Activity constructors add defaults in code: full width, a left click that finishes the activity
 * and a visible right item. Each setter forwards to one of the inflated children, which exist
 * because every constructor runs initViews first.
 */
package com.seltevo.yixinli.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltevo.yixinli.R;

/**
 * theme custom titleBar
 */
public class TitleBarView extends FrameLayout {
    /**
     * ~0 equals -1 and serves as the value for no icon. setRightIcon and setRightTwoIcon ignore
     * it.
     */
    private final static int NO_ID = ~0;
    private TextView leftTextView;
    private TextView leftTwoTextView;
    private TextView titleTextView;
    private TextView rightTextView;
    private TextView rightTwoTextView;
    private View dividerView;
    private FrameLayout titleBarContainer;
    private FrameLayout titleGroupFrame;
    private View rootView;
    private LinearLayout extraContainer;

    /**
     * 代码创建
     */
    public TitleBarView(Activity activity, String title) {
        this(activity, title, NO_ID);
    }

    public TitleBarView(final Activity activity, String title, final @DrawableRes int rightIconId) {
        this(activity, (AttributeSet) null, 0);

        // A bar created in code has no layout params yet, so its width fills the parent and its
        // height wraps the content.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setTitle(title);
        setClickLeftArrowToFinish(activity);
        // The right item is shown whether or not an icon follows, since setRightIcon skips NO_ID.
        setRightVisibility(true);
        setRightIcon(rightIconId);
    }

    public TitleBarView(Context context) {
        this(context, null, 0);
    }


    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * 默认样式
     */
    private void initViews(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the inflated layout as children and returns this view,
        // so the lookups below search its own subtree.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_title_bar_view, this);
        leftTextView = (TextView) rootView.findViewById(R.id.tv_left);
        leftTwoTextView = (TextView) rootView.findViewById(R.id.tv_left_two);
        titleTextView = (TextView) rootView.findViewById(R.id.tv_title);
        rightTextView = (TextView) rootView.findViewById(R.id.tv_right);
        rightTwoTextView = (TextView) rootView.findViewById(R.id.tv_right_two);
        dividerView = rootView.findViewById(R.id.v_divider_bottom);
        titleBarContainer = (FrameLayout) rootView.findViewById(R.id.frame);
        titleGroupFrame = (FrameLayout) rootView.findViewById(R.id.fl_title_group);
        extraContainer = (LinearLayout) rootView.findViewById(R.id.ll_extra_container);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        // Defaults are the back drawable on the left, a colour resource as the background, the
        // title and left item shown, and the right item hidden.
        int leftIconId = a.getResourceId(1, R.drawable.ic_title_bar_back);
        String leftText = a.getString(2);
        String leftTwoText = a.getString(3);
        String titleText = a.getString(5);
        int rightIconId = a.getResourceId(6, NO_ID);
        String rightText = a.getString(7);
        int backgroundColor = a.getColor(0, context.getResources().getColor(R.color.white_FAFAFA));
        boolean titleSetting = a.getBoolean(10, true);
        boolean showLeft = a.getBoolean(8, true);
        boolean showRight = a.getBoolean(9, false);
        a.recycle();

        // Visibility is applied before setTitle, so a non-null title text makes the title visible
        // even if the attribute hid it.
        setTitleVisibility(titleSetting);
        setLeftVisibility(showLeft);
        setRightVisibility(showRight);

        setTitle(titleText);

        titleBarContainer.setBackgroundColor(backgroundColor);

        setLeftIcon(leftIconId);
        setLeftText(leftText);
        setLeftTwoText(leftTwoText);
        // setRightText runs after setRightIcon and clears the compound drawables, so when both
        // attributes are set the text replaces the icon.
        setRightIcon(rightIconId);
        setRightText(rightText);
    }

    /**
     * A null title changes nothing, while a non-null one also forces the title view visible.
     */
    public void setTitle(String title) {
        if (title != null) {
            setTitleVisibility(true);//show title TextView
            titleTextView.setText(title);
        }
    }


    public void setTitleColor(int redColor) {
        titleTextView.setTextColor(redColor);
    }

    /**
     * Unlike setRightIcon, this has no NO_ID check, so callers must pass a real drawable id.
     */
    public void setLeftIcon(int leftIconId) {
        Drawable drawable = getResources().getDrawable(leftIconId);
        if (drawable != null) {
            // setCompoundDrawables draws using the bounds already on the drawable, so they are set
            // to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            leftTextView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public void setLeftText(String text) {
        if (text != null) {
            leftTextView.setText(text);
        }
    }

    public void setLeftTextColor(int textColor) {
        leftTextView.setTextColor(textColor);
    }

    public void setRightIcon(int rightIconId) {

        if (rightIconId == NO_ID) return;

        Drawable drawable = getResources().getDrawable(rightIconId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rightTextView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public void setRightText(String text) {
        if (text != null) {
            rightTextView.setText(text);
            // Text replaces any right icon. The reverse does not hold, because setRightIcon leaves
            // existing text in place.
            rightTextView.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setRightTextColor(int textColor) {
        rightTextView.setTextColor(textColor);
    }

    public void setRightTwoIcon(int rightTwoIconId) {

        if (rightTwoIconId == NO_ID) return;

        Drawable drawable = getResources().getDrawable(rightTwoIconId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The icon goes on the left side of the second right view, the same as the other
            // icons.
            rightTwoTextView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public void setRightTwoText(String text) {
        if (text != null) {
            rightTwoTextView.setText(text);
        }
    }

    public void setRightTwoColor(int rightTwoColor) {
        rightTwoTextView.setTextColor(rightTwoColor);
    }

    public void setLeftTwoText(String leftTwoText) {
        if (leftTwoText != null) {
            leftTwoTextView.setText(leftTwoText);
        }
    }

    public void setLeftTwoColor(int leftTwoColor) {
        leftTwoTextView.setTextColor(leftTwoColor);
    }

    /**
     * A view keeps only one click listener, so this method and setOnClickLeftListener replace each
     * other and the later call wins.
     */
    public void setClickLeftArrowToFinish(final Activity activity) {
        leftTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setOnClickRightListener(OnClickListener onClickListener) {
        rightTextView.setOnClickListener(onClickListener);
    }

    public void setOnClickLeftListener(OnClickListener onClickListener) {
        leftTextView.setOnClickListener(onClickListener);
    }

    public void setOnClickRightTwoListener(OnClickListener onClickListener) {
        rightTwoTextView.setOnClickListener(onClickListener);
    }

    public void setOnClickLeftTwoListener(OnClickListener onClickListener) {
        leftTwoTextView.setOnClickListener(onClickListener);
    }

    /**
     * All the visibility setters use GONE rather than INVISIBLE, so a hidden item frees its space
     * in the layout.
     */
    public void setTitleVisibility(boolean visibility) {
        titleTextView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setLeftVisibility(boolean visibility) {
        leftTextView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setLeftTwoVisibility(boolean leftTwoVisibility) {
        leftTwoTextView.setVisibility(leftTwoVisibility ? View.VISIBLE : View.GONE);
    }

    public void setRightVisibility(boolean visibility) {
        rightTextView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setRightTwoVisibility(boolean rightTwoVisibility) {
        rightTwoTextView.setVisibility(rightTwoVisibility ? VISIBLE : GONE);
    }

    /**
     * Colours the inner container instead of this FrameLayout itself, the same way initViews
     * applies the attribute colour.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        titleBarContainer.setBackgroundColor(color);
    }

    /**
     * Returns the inner container that holds the standard bar items, separate from the extra
     * container.
     */
    public View getTitleMainView() {
        return titleBarContainer;
    }

    public View getTitleExtraView() {
        return extraContainer;
    }

    public TextView getTvRight() {
        return rightTextView;
    }

    public TextView getTvTitle() {
        return titleTextView;
    }

    public TextView getTvLeft() {
        return leftTextView;
    }

    public void setVDividerBottomVisbility(boolean showDivider) {
        if (showDivider) dividerView.setVisibility(VISIBLE);
        else dividerView.setVisibility(GONE);
    }

    public void setVDividerBottomColor(int color) {
        dividerView.setBackgroundColor(color);
    }

    /**
     * 自定义标题控件
     */
    public void setTitleView(View titleView) {
        titleTextView.setVisibility(GONE);
        titleGroupFrame.setVisibility(VISIBLE);
        titleGroupFrame.addView(titleView);
    }

    /**
     * 在外层的LinearLayout中添加额外的view
     */
    public void addExtraView(View view) {
        // Views are added to the LinearLayout in call order, and nothing here removes them.
        extraContainer.addView(view);
    }


}
