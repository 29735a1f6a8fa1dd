/*
 * Adapts search results of one kind for a list using the platform's two-line row. The kind is
 * fixed when the adapter is built and decides, for every row, whether the first line shows the
 * nickname or the title. The second line shows the brief, or the content when there is no brief.
 */
package com.seltevo.yixinli.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seltevo.yixinli.app.adapter.base.AbstractItemAdapter;
import com.seltevo.yixinli.app.adapter.base.ItemBinder;
import com.seltevo.yixinli.app.model.MoreSearchResultModel;

import java.util.List;

/**
 * Search results of one type (see MoreSearchResultModel.TYPE_*): a counselor row shows the
 * nickname over the brief, the others the title over the brief or, without one, the content.
 */
public class SearchResultAdapter extends AbstractItemAdapter<MoreSearchResultModel.ModelEntity> {

    /**
     * Compared with MoreSearchResultModel.TYPE_TEACHER in bindData; one adapter applies the same
     * kind to all its rows.
     */
    private final int type;

    public SearchResultAdapter(Context context, List<MoreSearchResultModel.ModelEntity> results, int type) {
        super(context, results);
        this.type = type;
    }

    @Override
    protected View createView(LayoutInflater inflater, int position, int viewType) {
        return inflater.inflate(android.R.layout.simple_list_item_2, null);
    }

    @Override
    protected ItemBinder<MoreSearchResultModel.ModelEntity> createViewHolder(View view, int viewType) {
        return new ItemBinder<MoreSearchResultModel.ModelEntity>() {
            private TextView title;
            private TextView text;

            @Override
            public void initViews(View view, int position) {
                title = (TextView) view.findViewById(android.R.id.text1);
                text = (TextView) view.findViewById(android.R.id.text2);
            }

            @Override
            public void bindData(int position, MoreSearchResultModel.ModelEntity item, int viewType) {
                // For TYPE_TEACHER the first line is the nickname; any other type shows the title,
                // even when that field is null.
                title.setText(type == MoreSearchResultModel.TYPE_TEACHER ? item.nickname : item.title);
                // Only a null brief falls back to content; an empty brief is shown as an empty
                // second line.
                text.setText(item.brief != null ? item.brief : item.content);
            }
        };
    }
}
