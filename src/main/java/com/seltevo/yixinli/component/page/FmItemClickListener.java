/*
 * Opens the FM player for a tapped broadcast, passing the chosen item, the whole dataList, its
 * index and the collection flag.
 */
package com.seltevo.yixinli.component.page;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltevo.yixinli.activity.FmPlayerActivity;

import java.io.Serializable;

class FmItemClickListener implements AdapterView.OnItemClickListener {
    final PageCollectionFm fmPage;

    FmItemClickListener(PageCollectionFm fmPage) {
        this.fmPage = fmPage;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fmPage.getContext(), FmPlayerActivity.class);

        // List positions count header views, so with one header, position 3 maps to index 2.
        // Tapping a header gives a negative index and opens nothing.
        int index = position - fmPage.listView.getHeaderViewsCount();
        if (index >= 0) {
            intent.putExtra("fmModel", (Serializable) fmPage.dataList.get(index));
            intent.putExtra("flag", "collection");
            intent.putExtra("fmList", (Serializable) fmPage.dataList);
            intent.putExtra("playIndex", index);
            fmPage.getContext().startActivity(intent);
        }
    }
}
