/*
 * Collapsible multi-choice grid of FilterOption tags under a type title, with a summary line that
 * lists the chosen names. refreshViews binds the options, using city_list first and tags
 * otherwise, and adopts the caller's selected list. toggleItem then adds to and removes from that
 * list directly, allowing at most three entries. The grid opens and closes through the operate
 * button via TagSelectorToggleListener, or through selectItems, which reapplies a saved selection.
 * refreshViews must run with a non-null selected list before any toggle, because selectedTags
 * starts as null.
 */
package com.seltevo.yixinli.component.item;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.FilterOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagSelectorView extends RelativeLayout implements View.OnClickListener {
    private TextView typeNameView = null;
    /**
     * Package-private, like operateImage and gridView, so the two listener classes can reach it.
     */
    TextView selectedNameView = null;
    private View operateButton = null;
    ImageView operateImage = null;
    GridView gridView = null;
    private SimpleAdapter adapter = null;
    private LayoutInflater inflater = null;
    private List<FilterOption> cities;
    private FilterOption selectedCity;
    /**
     * The caller's list itself, not a copy, so each add and remove here is visible to whoever
     * passed it to refreshViews.
     */
    private List<FilterOption> selectedTags = null;

    /**
     * Empty hook; a subclass can override it to react after each toggle that is not refused.
     */
    public void onItemClickCallback() {

    }

    public TagSelectorView(Context context, FilterOption category, List<FilterOption> selected) {
        super(context);
        initViews();
        refreshViews(category, selected);
    }

    private void initViews() {

        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_expert_type, this, true);

        typeNameView = (TextView) findViewById(R.id.type_name);
        selectedNameView = (TextView) findViewById(R.id.selected_name);
        operateImage = (ImageView) findViewById(R.id.operate_image);
        operateButton = findViewById(R.id.btn_operate);
        operateButton.setOnClickListener(new TagSelectorToggleListener(this));
        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setOnItemClickListener(new TagSelectorItemClickListener(this));
    }

    /**
     * Flips the flag of the entry at position, then adds it to selectedTags or removes it from the
     * list. v is not read, which lets selectItems pass null.
     */
    final void toggleItem(GridView parent, View v, int position, TextView statusView) {
        if (cities != null) {
            FilterOption item = cities.get(position);
            item.isSelected = !item.isSelected;
            if (item.isSelected) {
                // The check comes after the flip: with three tags already chosen, a fourth is
                // flipped back and a toast is shown, and neither the views nor the callback are
                // updated.
                if (selectedTags.size() == 3) {
                    UiUtils.showToast((Activity) getContext(), "最多只能选3个标签。");
                    item.isSelected = false;
                    return;
                }
                selectedTags.add(item);
            } else {
                // Removes the first matching occurrence; removing an entry that is absent leaves
                // the list unchanged.
                selectedTags.remove(item);
            }
            updateSelectionViews(parent, statusView);
            onItemClickCallback();
        }
    }

    private void updateSelectionViews(GridView parent, TextView statusView) {
        if (cities != null) {
            int childcount = parent.getChildCount();
            for (int a = 0; a < childcount; a++) {
                View view = parent.getChildAt(a);
                // Child indexes are offset by the first visible position, so with position 4 first
                // on screen, child 2 shows cities entry 6.
                FilterOption item = cities.get(parent.getFirstVisiblePosition() + a);
                View selectedCatelayout = view.findViewById(R.id.expert_selector_selected);
                if (item.isSelected) {
                    view.setBackgroundResource(R.drawable.shape_bg_18_new);
                    selectedCatelayout.setVisibility(View.VISIBLE);
                } else {
                    view.setBackgroundResource(R.drawable.shape_bg_19_new);
                    selectedCatelayout.setVisibility(View.GONE);
                }
            }
            if (statusView != null) {
                StringBuilder sb = new StringBuilder();
                if (cities != null && cities.size() > 0) {
                    for (int i = 0; i < cities.size(); i++) {
                        FilterOption item = cities.get(i);
                        if (item.isSelected) {
                            // Two chosen names A and B build "A·B·", and the trailing separator is
                            // then dropped to give "A·B".
                            sb.append(item.name).append("·");
                        }
                    }
                    // Length above 1 keeps an empty builder from being trimmed; a lone empty name
                    // leaves just "·", which has length 1 and is kept.
                    if (sb.length() > 1) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                }
                // With nothing chosen, the summary is set to an empty string.
                statusView.setText(sb.toString());
            }
        }
    }

    /**
     * Public, unlike openItems; the two match the two branches of TagSelectorToggleListener.
     */
    public void closeItems() {
        gridView.setVisibility(View.GONE);
        operateImage.setImageResource(R.drawable.expert_selector_show);
    }

    private void openItems() {
        gridView.setVisibility(View.VISIBLE);
        operateImage.setImageResource(R.drawable.expert_selector_hide);
    }

    /**
     * Both arguments must be non-null, or nothing changes. If the category has no options, cities
     * keeps its earlier list, which is bound again.
     */
    public void refreshViews(FilterOption category, List<FilterOption> selected) {
        if (category != null && selected != null) {
            selectedCity = category;
            selectedTags = selected;
            typeNameView.setText(category.name);
            if (category.city_list != null && category.city_list.size() > 0) {
                cities = category.city_list;
            } else if (category.tags != null && category.tags.size() > 0) {
                cities = category.tags;
            }
            if (cities != null) {
                ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
                for (int i = 0; i < cities.size(); i++) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("name", cities.get(i).name);
                    map.put("value", cities.get(i).value);
                    list.add(map);
                }
                // Each map also keeps value, which containsItem matches against; only name is
                // drawn into the cell.
                adapter = new SimpleAdapter(getContext(), list, R.layout.item_expert_selector, new String[]{"name"}, new
                        int[]{R.id.name});
                gridView.setAdapter(adapter);
            }
        }
    }

    /**
     * Only the isSelected flags on cities are cleared; the shared selectedTags list is left as it
     * is.
     */
    public void clearChoises() {
        if (cities != null) {
            for (int i = 0; i < cities.size(); i++) {
                FilterOption item = cities.get(i);
                item.isSelected = false;
            }
        }
        updateSelectionViews(gridView, selectedNameView);
    }

    /**
     * Reapplies a saved selection: each adapter row whose name and value match an entry in
     * selectedItems is turned on through toggleItem. Rows that do not match keep their current
     * state.
     */
    public void selectItems(List<FilterOption> selectedItems) {
        if (selectedItems != null && adapter != null) {
            int count = adapter.getCount();
            boolean needExpand = false;
            if (count > 0) {
                Map<String, Object> map = null;
                for (int i = 0; i < count; i++) {
                    map = (Map<String, Object>) adapter.getItem(i);
                    if (containsItem(map, selectedItems)) {
                        needExpand = true;
                        // Forcing the row off and out of selectedTags first means the toggle
                        // always turns it on and adds it once; an already selected row would
                        // otherwise be flipped off.
                        deselectItem(i);
                        this.toggleItem(gridView, null, i, selectedNameView);
                    }
                }
                // Expands when at least one row matched and collapses otherwise; a null list, a
                // missing adapter or an empty adapter also collapses.
                if (needExpand) {
                    openItems();
                } else {
                    closeItems();
                }
                return;
            }
        }
        closeItems();
    }

    private void deselectItem(int index) {
        FilterOption item = cities.get(index);
        item.isSelected = false;
        selectedTags.remove(item);
    }

    /**
     * Matches on name and value together; a map that lacks either key never matches.
     */
    private boolean containsItem(Map<String, Object> map, List<FilterOption> items) {
        if (map != null && items != null) {
            String name = (String) map.get("name");
            String value = (String) map.get("value");
            if (name != null && value != null) {
                for (FilterOption item : items) {
                    if (item.name.equals(name) && item.value.equals(value)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        v.getId();

        setSelected(true);

        if (selectedCity != null) {
        }
    }
}
