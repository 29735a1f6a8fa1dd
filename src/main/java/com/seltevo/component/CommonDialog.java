/*
 * A confirm dialog built from views made in code and filled in through chained setters, each of
 * which returns the dialog. setMsg fills the two texts. setDoubleBtn or setSingleBtn configures
 * the same pair of button views, so the last of these calls decides which buttons show. The
 * cancelable argument is passed straight to setCancelable.
 */
package com.seltevo.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltevo.yixinli.R;

/**
 * A title, a message and two buttons (ids btn_left and btn_right). The click listeners are the
 * caller's, so the caller dismisses the dialog.
 */
public class CommonDialog extends Dialog {
    private final TextView titleView;
    private final TextView msgView;
    private final Button leftButton;
    private final Button rightButton;

    public CommonDialog(Context context, boolean cancelable) {
        super(context);
        // This has to run before the setContentView call at the end of the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        // The padding is 16 dp in pixels. The bottom edge gets only half of it because the button
        // row is already there.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);
        titleView = new TextView(context);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(18);
        root.addView(titleView);
        msgView = new TextView(context);
        // Padding above and below the message separates it from the title and from the buttons.
        msgView.setPadding(0, padding, 0, padding);
        root.addView(msgView);

        LinearLayout buttons = new LinearLayout(context);
        leftButton = new Button(context);
        leftButton.setId(R.id.btn_left);
        // Each button has width 0 and weight 1, so the row is split evenly. When the left button
        // is GONE, the right button takes the whole width.
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        rightButton = new Button(context);
        rightButton.setId(R.id.btn_right);
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    public CommonDialog setMsg(String title, String msg) {
        titleView.setText(title);
        msgView.setText(msg);
        return this;
    }

    public CommonDialog setDoubleBtn(String leftText, View.OnClickListener leftListener,
                                     String rightText, View.OnClickListener rightListener) {
        // Makes the left button visible again, undoing an earlier setSingleBtn on the same dialog.
        // Neither setter changes the right button's visibility.
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText(leftText);
        leftButton.setOnClickListener(leftListener);
        rightButton.setText(rightText);
        rightButton.setOnClickListener(rightListener);
        return this;
    }

    /**
     * Shows only the right button (btn_right).
     */
    public CommonDialog setSingleBtn(String text, View.OnClickListener listener) {
        // GONE rather than INVISIBLE, so the weighted right button fills the row instead of
        // leaving a blank half.
        leftButton.setVisibility(View.GONE);
        rightButton.setText(text);
        rightButton.setOnClickListener(listener);
        return this;
    }
}
