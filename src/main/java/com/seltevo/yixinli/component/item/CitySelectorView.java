/*
 * Shows a single-choice grid of FilterOption entries under a region title. refreshViews takes the
 * option list from the given category, using city_list first and tags otherwise, and binds each
 * entry's name into a grid cell through a SimpleAdapter. Taps arrive through
 * CitySelectorItemClickListener and go to selectItem. selectItem keeps the isSelected flags on
 * that list so one entry is marked, restyles the attached cells and then calls the
 * onCitySelectedCallback hook. refreshViews must run before selectTag, which reads the adapter
 * that refreshViews builds.
 */
package com.seltevo.yixinli.component.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.FilterOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CitySelectorView extends RelativeLayout implements View.OnClickListener {
    private TextView regionNameView = null;
    GridView gridView = null;
    private SimpleAdapter adapter;
    private LayoutInflater inflater = null;
    private List<FilterOption> cities;
    /**
     * Holds the category last passed to refreshViews; clearChoices sets it to null but does not
     * touch the isSelected flags on the entries.
     */
    private FilterOption selectedCity;

    public CitySelectorView(Context context, FilterOption city) {
        super(context);
        initViews();
        refreshViews(city);
    }

    private void initViews() {

        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_expert_selector_city, this, true);

        regionNameView = (TextView) findViewById(R.id.region_name);
        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setOnItemClickListener(new CitySelectorItemClickListener(this));
    }

    /**
     * position is an adapter index into cities, and one outside the list throws from cities.get. v
     * is not read here; the cells to restyle come from parent.
     */
    final void selectItem(GridView parent, View v, int position) {
        if (cities != null) {
            for (FilterOption c : cities) {
                c.isSelected = false;
            }
            FilterOption category = cities.get(position);
            category.isSelected = true;
            // Only child views currently attached to the grid are restyled, each paired with the
            // list entry at its position in the grid.
            int childcount = parent.getChildCount();
            for (int a = 0; a < childcount; a++) {
                View view = parent.getChildAt(a);
                // The child index is offset by the first visible adapter position, so with
                // position 4 first on screen, child 2 is paired with cities entry 6.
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
            // The hook runs after the flags and cell styles are updated, so an override that calls
            // getSelectedItem sees the new choice.
            onCitySelectedCallback(category);
        }
    }

    /**
     * A null category changes nothing. When the category has neither a city_list nor tags, cities
     * keeps its previous list and that list is bound again.
     */
    public void refreshViews(FilterOption category) {
        if (category != null) {
            selectedCity = category;
            regionNameView.setText(category.name);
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
                // Each map also carries value, which selectTag reads back by adapter index; only
                // name is drawn into R.id.name.
                adapter = new SimpleAdapter(getContext(), list, R.layout.item_expert_selector, new String[]{"name"}, new
                        int[]{R.id.name});
                gridView.setAdapter(adapter);
            }
        }
    }

    /**
     * Only cells attached to the grid are restyled, and the isSelected flags stay set, so
     * getSelectedItem still returns the marked entry afterwards.
     */
    public void clearChoices() {
        selectedCity = null;
        int childcount = gridView.getChildCount();
        if (childcount > 0) {
            for (int a = 0; a < childcount; a++) {
                View view = gridView.getChildAt(a);
                View selectedCatelayout = view.findViewById(R.id.expert_selector_selected);
                view.setBackgroundResource(R.drawable.shape_bg_19_new);
                selectedCatelayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Selects the first adapter row whose name and value both equal item's; with no match the
     * selection is left as it is. adapter must already have been set by refreshViews.
     */
    public void selectTag(FilterOption item) {
        int count = adapter.getCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                HashMap<String, String> map = (HashMap<String, String>) adapter.getItem(i);
                View view = gridView.getChildAt(i);
                String name = map.get("name");
                String value = map.get("value");
                if (name.equals(item.name) && value.equals(item.value)) {
                    selectItem(gridView, view, i);
                    break;
                }
            }
        }
    }

    /**
     * The option last marked selected, or null when none is.
     */
    public FilterOption getSelectedItem() {
        if (cities != null) {
            for (FilterOption c : cities) {
                if (c.isSelected) {
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * Empty hook; a subclass can override it to react to the option that selectItem has just
     * chosen.
     */
    public void onCitySelectedCallback(FilterOption category) {

    }

    @Override
    public void onClick(View v) {
        v.getId();
        setSelected(true);
        if (selectedCity != null) {
        }
    }
}
