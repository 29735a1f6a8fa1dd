// Stand-in for the Flyco dialog library's bubble popup (obfuscated name a_2): a dialog showing a view in a rounded bubble that points at an anchor view.
package com.flyco.dialog.d.c;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class a_2 extends Dialog {

    private final View content;
    private View anchor;
    private com.flyco.a.a_2 showAnim;
    private com.flyco.a.a_2 dismissAnim;
    private int bubbleColor = Color.WHITE;
    private float triangleWidth = 12;
    private float triangleHeight = 8;
    private float cornerRadius = 4;
    private float padding = 8;
    private float margin;
    private LinearLayout bubble;

    public a_2(Context context, View content) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.content = content;
    }

    /** The view the bubble points at; the bubble opens below it. */
    public a_2 c(View anchor) {
        this.anchor = anchor;
        return this;
    }

    /** Animation played when the bubble shows. */
    public a_2 a(com.flyco.a.a_2 animation) {
        showAnim = animation;
        return this;
    }

    /** Animation played when the bubble goes. */
    public a_2 b(com.flyco.a.a_2 animation) {
        dismissAnim = animation;
        return this;
    }

    public a_2 b(int color) {
        bubbleColor = color;
        return this;
    }

    /** Width and height of the pointer, in dp. */
    public a_2 a(float width, float height) {
        triangleWidth = width;
        triangleHeight = height;
        return this;
    }

    /** Corner radius of the bubble, in dp. */
    public a_2 a(float radius) {
        cornerRadius = radius;
        return this;
    }

    /** Space between the bubble's edge and the view inside, in dp. */
    public a_2 b(float padding) {
        this.padding = padding;
        return this;
    }

    /** Gap between the anchor and the pointer, in dp. */
    public a_2 c(float margin) {
        this.margin = margin;
        return this;
    }

    /** Whether a touch outside the bubble closes it. */
    public a_2 b(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    @Override
    public void show() {
        if (bubble == null) {
            setContentView(buildBubble());
        }
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            params.x = location[0];
            params.y = location[1] + anchor.getHeight() + dp(margin);
        }
        window.setAttributes(params);
        super.show();
        if (showAnim != null) {
            showAnim.a(bubble);
        }
    }

    @Override
    public void dismiss() {
        if (dismissAnim != null && bubble != null) {
            dismissAnim.a(bubble);
        }
        super.dismiss();
    }

    private View buildBubble() {
        bubble = new LinearLayout(getContext());
        bubble.setOrientation(LinearLayout.VERTICAL);
        View pointer = new View(getContext()) {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                float half = dp(triangleWidth) / 2f;
                float center = anchor == null ? getWidth() / 2f : Math.min(anchor.getWidth() / 2f, getWidth() - half);
                Path path = new Path();
                path.moveTo(center - half, getHeight());
                path.lineTo(center, 0);
                path.lineTo(center + half, getHeight());
                path.close();
                paint.setColor(bubbleColor);
                canvas.drawPath(path, paint);
            }
        };
        bubble.addView(pointer, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp(triangleHeight)));
        FrameLayout body = new FrameLayout(getContext());
        GradientDrawable background = new GradientDrawable();
        background.setColor(bubbleColor);
        background.setCornerRadius(dp(cornerRadius));
        body.setBackground(background);
        int inset = dp(padding);
        body.setPadding(inset, inset, inset, inset);
        body.addView(content);
        bubble.addView(body);
        return bubble;
    }

    private int dp(float value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }
}
