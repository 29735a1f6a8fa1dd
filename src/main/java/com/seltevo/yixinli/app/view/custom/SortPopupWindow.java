/*
 * Fills a focusable popup with one TextView per option and keeps exactly the picked row marked
 * through View.setSelected, so state-based styling can show it. setItems builds the rows and may
 * preselect one; a tap marks its row, closes the popup, then reports position and text.
 * selectedIndex is the state shared between taps and getSelectedIndex.
 */
package com.seltevo.yixinli.app.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Drop-down list of sort options; the picked one stays selected and is reported to the listener.
 */
public class SortPopupWindow extends PopupWindow {

    public interface OnItemSelectedListener {
        void onItemSelected(View v, int position, String category);
    }

    private final LinearLayout itemLayout;
    /**
     * Starts at 0 and is not reset by setItems, so it keeps the old position when no item matches
     * selected.
     */
    private int selectedIndex;
    private OnItemSelectedListener listener;

    public SortPopupWindow(Context context) {
        super(context);
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setBackgroundColor(Color.WHITE);
        setContentView(itemLayout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // These flags, together with a background drawable even if transparent, let a touch
        // outside or the back key dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * One row per item; the row whose text equals selected starts selected.
     */
    public void setItems(String selected, String[] items) {
        itemLayout.removeAllViews();
        // 12dp in pixels, truncated: at density 2.625 that is 31.5, so 31.
        int padding = (int) (12 * itemLayout.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.length; i++) {
            // Copied into a final local so each row's listener keeps its own index.
            final int position = i;
            final TextView row = new TextView(itemLayout.getContext());
            row.setText(items[i]);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    // The popup is already closed when the listener runs.
                    dismiss();
                    if (listener != null) {
                        // The reported text is the row's displayed text, equal to items[position].
                        listener.onItemSelected(v, position, row.getText().toString());
                    }
                }
            });
            itemLayout.addView(row);
            // select walks only the rows added so far, and later rows start unselected; if several
            // items equal selected, the last one wins.
            if (items[i].equals(selected)) {
                select(i);
            }
        }
    }

    private void select(int position) {
        selectedIndex = position;
        for (int i = 0; i < itemLayout.getChildCount(); i++) {
            itemLayout.getChildAt(i).setSelected(i == position);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Opens below anchor, shifted by the offsets in pixels.
     */
    public void show(View anchor, int xOffset, int yOffset) {
        showAsDropDown(anchor, xOffset, yOffset);
    }
}
