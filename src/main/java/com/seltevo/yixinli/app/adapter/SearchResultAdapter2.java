/*
 * Shows each found article in Android's built-in two-line row, the title in text1 and the author
 * in text2. AbstractItemAdapter inflates a row only when the list has none to reuse, keeps the
 * binder from createViewHolder as that row's tag, and calls bindData on every getView, so a
 * recycled row is simply refilled.
 */
package com.seltevo.yixinli.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seltevo.yixinli.app.adapter.base.AbstractItemAdapter;
import com.seltevo.yixinli.app.adapter.base.ItemBinder;
import com.seltevo.yixinli.app.model.SearchResultModel;

import java.util.List;

/**
 * Articles found by a search: title over author.
 */
public class SearchResultAdapter2 extends AbstractItemAdapter<SearchResultModel.ArticleModel> {

    public SearchResultAdapter2(Context context, List<SearchResultModel.ArticleModel> articles) {
        super(context, articles);
    }

    @Override
    protected View createView(LayoutInflater inflater, int position, int viewType) {
        // No parent is passed, so the row is not attached here; the list attaches the returned
        // view itself.
        return inflater.inflate(android.R.layout.simple_list_item_2, null);
    }

    @Override
    protected ItemBinder<SearchResultModel.ArticleModel> createViewHolder(View view, int viewType) {
        return new ItemBinder<SearchResultModel.ArticleModel>() {
            private TextView title;
            private TextView author;

            @Override
            public void initViews(View view, int position) {
                // Looked up once per new row and kept in the binder's fields, so refilling a
                // recycled row needs no findViewById.
                title = (TextView) view.findViewById(android.R.id.text1);
                author = (TextView) view.findViewById(android.R.id.text2);
            }

            @Override
            public void bindData(int position, SearchResultModel.ArticleModel item, int viewType) {
                // Both texts are set on every bind, so a recycled row never keeps the previous
                // article's title or author.
                title.setText(item.title);
                author.setText(item.author);
            }
        };
    }
}
