package com.seltevo.yixinli.app.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seltevo.yixinli.app.adapter.base.AbstractItemAdapter;
import com.seltevo.yixinli.app.adapter.base.ItemBinder;
import com.seltevo.yixinli.app.api.request.ApiResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * {@link BaseFragment} whose list shows items of type T: the rows come from createItemView and
 * createItemHolder, and a loaded page that is a list or an array of T fills them (the first page) or is added to them.
 */
public class BaseListFragment<T> extends BaseFragment {

    private final List<T> items = new ArrayList<>();

    private AbstractItemAdapter<T> itemAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        itemAdapter = new AbstractItemAdapter<T>(context, items) {
            @Override
            protected View createView(LayoutInflater inflater, int position, int viewType) {
                return createItemView(inflater, position, viewType);
            }

            @Override
            protected ItemBinder<T> createViewHolder(View view, int viewType) {
                return createItemHolder(view, viewType);
            }
        };
        return view;
    }

    /**
     * A screen that set no adapter of its own by now gets the item list.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getListView().getAdapter() == null) {
            getListView().setAdapter(itemAdapter);
        }
    }

    protected View createItemView(LayoutInflater inflater, int position, int viewType) {
        return null;
    }

    protected ItemBinder<T> createItemHolder(View view, int viewType) {
        return null;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Replaces the items with the page.
     */
    @Override
    protected void onLoadSuccess(ApiResponse response) {
        items.clear();
        addPage(response);
    }

    /**
     * Adds the page to the items.
     */
    @Override
    protected void onLoadMoreSuccess(ApiResponse response) {
        addPage(response);
    }

    @SuppressWarnings("unchecked")
    private void addPage(ApiResponse response) {
        Object data = response.getData();
        if (data instanceof List) {
            items.addAll((List<T>) data);
        } else if (data instanceof Object[]) {
            Collections.addAll(items, (T[]) data);
        }
        itemAdapter.notifyDataSetChanged();
    }
}
