/*
 * Opens ArticleActivity for a tapped collection entry, passing that article's id and type as
 * extras.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CollectionItemClickListener implements AdapterView.OnItemClickListener {

	final CollectionListActivity collectionActivity;

	CollectionItemClickListener(CollectionListActivity collectionActivity) {
		this.collectionActivity = collectionActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(collectionActivity, ArticleActivity.class);
		// List positions run one ahead of collections indexes, so position 0 opens nothing and
		// position 3 opens collections.get(2).
		if (position - 1 >= 0) {
			intent.putExtra("id", collectionActivity.collections.get(position - 1).id);
			intent.putExtra("type", collectionActivity.collections.get(position - 1).type);
			collectionActivity.startActivity(intent);
		}
	}
}
