/*
 * Grid of text labels the user can select, one at a time or several depending on choiceMode.
 * setLabelList stores the list; on its first call it creates the adapter and the set of selected
 * positions, and on later calls it clears the selection and refreshes. Clicks update that set
 * according to the mode, refresh the adapter and then notify the label listener. The adapter
 * paints each label with either the selected or the normal text color and background. selectItem,
 * selectItems, setSingleSelectItem and click handling use the set without a null check, so
 * setLabelList must run first.
 */
package com.seltevo.yixinli.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.utils.DensityUtils;
import com.seltevo.yixinli.app.utils.EditTextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 标签选择器
 */
@SuppressWarnings("ALL")
public class LabelSelectGridView extends GridView {
    /**
     * Values compared against choiceMode; any other value makes clicks change no selection, while
     * the label listener is still called.
     */
    public final static int SINGLE_CHOICE = 1;
    public final static int MULTI_CHOICE = 2;

    private List<String> labels;
    private Drawable normalBackground;
    private Drawable selectedBackground;//选中后背景
    private int normalTextColor;
    private int selectedTextColor;
    private int textSize;
    private int itemHeight;

    private int choiceMode = SINGLE_CHOICE;
    /**
     * Positions in labels that are currently selected; as a set, selecting a position twice keeps
     * one entry.
     */
    private Set<Integer> selectedItems;//存放点击的标签位置
    private LabelClickListener labelClickListener;
    private LabelAdapter adapter;

    public LabelSelectGridView(Context context) {
        this(context, null);
    }

    public LabelSelectGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indexes 0 to 6 are positions in the LabelSelectGridView styleable array and must match
        // its attribute order.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelSelectGridView);
        normalBackground = a.getDrawable(0);
        selectedBackground = a.getDrawable(1);
        // TRANSPARENT doubles as the "not set" marker, so an explicitly transparent selected color
        // is replaced by the normal color below.
        normalTextColor = a.getColor(3, Color.TRANSPARENT);
        selectedTextColor = a.getColor(4, Color.TRANSPARENT);
        // textSize and itemHeight are still 0 here, so 0 is their default when the attributes are
        // absent.
        textSize = a.getDimensionPixelSize(2, textSize);
        itemHeight = a.getDimensionPixelSize(5, itemHeight);
        choiceMode = a.getInt(6, SINGLE_CHOICE);
        a.recycle();

        if (selectedTextColor == Color.TRANSPARENT) {
            selectedTextColor = normalTextColor;
        }

        setStretchMode(STRETCH_COLUMN_WIDTH);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice replaces the whole set with this position; multi choice toggles
                // it.
                if (choiceMode == SINGLE_CHOICE) {
                    setSingleSelectItem(position);
                } else if (choiceMode == MULTI_CHOICE) {
                    if (selectedItems.contains(position))
                        deselectItem(position);
                    else selectItem(position);
                }
                if (labelClickListener != null) {
                    labelClickListener.onLabelClick(view, position);
                }
            }
        });
    }

    /**
     * Only stores the mode for this class's click handling and does not call super, so GridView's
     * own choice mode is left unchanged.
     */
    @Override
    public void setChoiceMode(int choiceMode) {
        this.choiceMode = choiceMode;
    }

    public void setLabelList(List<String> labelList) {
        // The adapter reads this list directly. On a later call the selection is cleared because
        // old positions would point at different labels.
        this.labels = labelList;
        if (adapter == null) {
            adapter = new LabelAdapter();
            selectedItems = new HashSet<>();
            setAdapter(adapter);
        } else {
            selectedItems.clear();
            adapter.notifyDataSetChanged();
        }
    }

    public void selectItem(int position) {
        selectedItems.add(position);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void deselectItem(int position) {
        if (selectedItems != null && adapter != null) {
            selectedItems.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds each position without notifying the adapter, so the grid shows the change only when it
     * next redraws.
     */
    public void selectItems(Integer[] positions) {
        for (Integer i : positions) {
            Collections.addAll(selectedItems, i);
        }
    }

    /**
     * Returns the live set, so changes made by the caller affect what the adapter paints.
     */
    public Set<Integer> getSelectedItems() {
        return selectedItems;
    }

    public void setSingleSelectItem(int position) {
        selectedItems.clear();
        selectedItems.add(position);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnLabelClickListener(LabelClickListener labelClickListener) {
        this.labelClickListener = labelClickListener;
    }

    private class LabelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return labels == null ? 0 : labels.size();
        }

        @Override
        public Object getItem(int position) {
            return labels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            // A recycled view may have shown another position, so text, color and background are
            // all reset below in both branches.
            if (convertView == null) {
                convertView = textView = createItemView();
            } else {
                textView = (TextView) convertView;
            }
            String label = labels.get(position);
            textView.setText(label);
            if (selectedItems.contains(position)) {
                textView.setTextColor(selectedTextColor);//select
                EditTextUtils.setBackground(textView, selectedBackground);
            } else {
                textView.setTextColor(normalTextColor);//normal
                EditTextUtils.setBackground(textView, normalBackground);
            }
            return convertView;
        }

        private TextView createItemView() {
            TextView textView = new AutoScaleTextView(getContext());
            // The item height comes from the itemHeight attribute; the text is kept to one line
            // with a trailing ellipsis, and its size is in px because it was read with
            // getDimensionPixelSize.
            textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));

            int padding = DensityUtils.dpToPx(getContext(), 5);
            textView.setPadding(padding, 0, padding, 0);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setTextColor(normalTextColor);
            //normal
            EditTextUtils.setBackground(textView, normalBackground);
            return textView;
        }
    }

    @SuppressWarnings("WeakerAccess")
    public interface LabelClickListener {
        void onLabelClick(View view, int position);
    }
}
