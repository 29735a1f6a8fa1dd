package com.seltevo.yixinli.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.model.tag.SelectTagModel;
import com.seltevo.yixinli.app.utils.DensityUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags to pick from when asking a question. A tap on a tag in the flow layout selects it, a
 * second tap deselects it. The picks are kept in tap order and handed out joined with commas.
 */
public class SelectTagAdapter extends TagAdapter<SelectTagModel.TagChildModel> implements TagFlowLayout.OnTagClickListener {

    private final Context context;
    private final List<SelectTagModel.TagChildModel> selectedTags = new ArrayList<>();

    public SelectTagAdapter(Context context, List<SelectTagModel.TagChildModel> tags, TagFlowLayout tagLayout) {
        super(tags);
        this.context = context;
        tagLayout.setOnTagClickListener(this);
    }

    @Override
    public View getView(FlowLayout parent, int position, SelectTagModel.TagChildModel tag) {
        TextView tagView = new TextView(context);
        tagView.setText(tag.name);
        tagView.setBackgroundResource(R.drawable.selector_sort_type);
        int padding = DensityUtils.dpToPx(context, 8);
        tagView.setPadding(padding * 2, padding, padding * 2, padding);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        tagView.setLayoutParams(params);
        // A rebuilt tag keeps the look of an earlier pick.
        tagView.setSelected(selectedTags.contains(tag));
        return tagView;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        SelectTagModel.TagChildModel tag = getItem(position);
        if (!selectedTags.remove(tag)) {
            selectedTags.add(tag);
        }
        view.setSelected(selectedTags.contains(tag));
        return true;
    }

    /** Names of the picked tags, e.g. "焦虑,失眠"; "" when nothing is picked. */
    public String getSelectedTagNames() {
        StringBuilder sb = new StringBuilder();
        for (SelectTagModel.TagChildModel tag : selectedTags) {
            sb.append(sb.length() > 0 ? "," : "").append(tag.name);
        }
        return sb.toString();
    }

    /** Ids of the picked tags in the same order as the names. */
    public String getSelectedTagIds() {
        StringBuilder sb = new StringBuilder();
        for (SelectTagModel.TagChildModel tag : selectedTags) {
            sb.append(sb.length() > 0 ? "," : "").append(tag.id);
        }
        return sb.toString();
    }

    /** Rebuilds the tag views after the list has changed. */
    public void refresh() {
        notifyDataChanged();
    }
}
