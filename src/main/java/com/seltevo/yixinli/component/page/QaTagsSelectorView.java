/*
 * Pop-up picker for question category tags: it shows one column of top-level tags, the child tags
 * of the highlighted one, and a row of removable chips for what the user has picked, up to three
 * at a time. setTagData stores the tag tree, rebuilds the chips from selectedTags, then rebuilds
 * the parent column and highlights one entry. selectParentTag then refills the child list and
 * marks the children already chosen. Tapping a child adds or removes a chip, and tapping a chip
 * removes it. The chips hold the working selection, and selectedTags changes only when
 * collectSelectedTags copies them back or setSelectTags or clearSelection replaces it.
 */
package com.seltevo.yixinli.component.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.model.tag.NewTagModel;
import com.seltevo.yixinli.app.utils.ToastUtils;
import com.seltevo.yixinli.component.TagsContainerView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 问问的分类标签，三级型的
 */
public class QaTagsSelectorView extends RelativeLayout implements View.OnClickListener, TagsContainerView.OnSelectListener {

    private static final int TAG_LEVEL_COUNT = 2;
    /**
     * Upper bound on chips; onSelect checks it only after its own deselection clicks have run.
     */
    private static final int MAX_SELECT_COUNT = 3;
    private static final int MAX_TAG_DEPTH = 3;
    private TagsContainerView questionTagsContainer, selectedTagsContainer;
    private TextView allTagView;
    private LinearLayout categoryLayout;
    /**
     * One inflated view per entry of tagModels, in the same order, so a list index doubles as
     * selectedParentIndex; this list stays null until setTagData gets a non-null list.
     */
    private List<View> parentTagViews;
    private List<NewTagModel> tagModels;
    /**
     * -1 means no parent tag is highlighted yet. Only selectParentTag and refreshParentTags write it.
     */
    private int selectedParentIndex = -1;
    private Button okButton, cancelButton;
    /**
     * Committed selection read by the getters; chip edits do not reach it until
     * collectSelectedTags runs.
     */
    private List<NewTagModel> selectedTags = new ArrayList<NewTagModel>();

    /**
     * Copies the given list rather than keeping it, and skips the copy when handed this same list,
     * since clear() would otherwise empty the source before addAll. A null argument keeps the
     * current selection. Either way it redraws: a full setTagData when the tree is known, or only
     * the chips.
     */
    public void setSelectTags(List<NewTagModel> selectedTags) {
        if (selectedTags != null && selectedTags != this.selectedTags) {
            this.selectedTags.clear();
            this.selectedTags.addAll(selectedTags);
        }
        if (tagModels != null) {
            this.setTagData(tagModels);
        } else {
            refreshSelectedTags();
        }
    }

    public QaTagsSelectorView(Context context) {
        super(context);
        initViews();
    }

    public QaTagsSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Run from both constructors: inflates popup_category_tags into this view and caches its
     * children. Every other method relies on these fields.
     */
    private void initViews() {

        LayoutInflater.from(getContext()).inflate(R.layout.popup_category_tags, this, true);

        questionTagsContainer = (TagsContainerView) findViewById(R.id.tcv_question_tags);
        questionTagsContainer.setOnSelectListener(this);
        categoryLayout = (LinearLayout) findViewById(R.id.layout_category);
        allTagView = (TextView) findViewById(R.id.tv_default_all);
        allTagView.setSelected(true);
        okButton = (Button) findViewById(R.id.btn_ok);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        selectedTagsContainer = (TagsContainerView) findViewById(R.id.tcv_selected_tags);
        // Chip taps remove that chip, then re-run selectParentTag on the current parent so the
        // child list is rebuilt and the removed tag loses its highlight.
        selectedTagsContainer.setOnSelectListener(new TagsContainerView.OnSelectListener() {
            @Override
            public boolean onSelect(View view, int position) {// 其实不是选中，是去除点击的效果。
                selectedTagsContainer.removeTagView(view);
                selectParentTag(selectedParentIndex);
                if (selectedTagsContainer.getChildCount() == 0) {
                    allTagView.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });// 已经选中的列表

    }

    /**
     * Rebuilds chips from selectedTags, labelling each with its name plus a space and a
     * multiplication sign, so "Sleep" becomes "Sleep ×". The model is set as the chip's tag, and
     * selectParentTag, onSelect and collectSelectedTags read it back from there. An empty list
     * shows the "all" placeholder instead.
     */
    private void refreshSelectedTags() {
        selectedTagsContainer.removeAllViews();
        if (selectedTags != null) {
            if (selectedTags.size() == 0) {
                allTagView.setVisibility(VISIBLE);
            } else {
                allTagView.setVisibility(GONE);
                for (int i = 0; i < selectedTags.size(); i++) {
                    String name = selectedTags.get(i).name + " " + '\u00D7';

                    selectedTagsContainer.addTags(new String[]{name});
                    selectedTagsContainer.findTagView(name).setTag(selectedTags.get(i));
                }
            }
        }
    }

    /**
     * Rebuilds the parent column from tagModels and wires each view to onClick. A saved index that
     * no longer fits the new list is reset, so the first parent is highlighted. With an empty
     * tree, selectParentTag(0) fails its bound check and does nothing.
     */
    private void refreshParentTags() {
        parentTagViews = getParentTagList();
        categoryLayout.removeAllViews();
        for (View tagView : parentTagViews) {
            categoryLayout.addView(tagView);
            tagView.setOnClickListener(this);
        }
        if (selectedParentIndex >= parentTagViews.size()) {
            selectedParentIndex = -1;
        }
        selectParentTag(selectedParentIndex == -1 ? 0 : selectedParentIndex);
    }

    private List<View> getParentTagList() {
        List<View> tags = new LinkedList<>();
        for (int i = 0; i < tagModels.size(); i++) {
            NewTagModel tabModel = tagModels.get(i);
            View tagView = View.inflate(getContext(), R.layout.item_qa_parent_tag, null);
            TextView tagTextView = (TextView) tagView.findViewById(R.id.tv_parent_tag);
            tagTextView.setText(tabModel.name);
            tagView.setTag(tabModel);
            tagView .setBackgroundResource(R.drawable.selector_sort_type);
            tags.add(tagView);
        }

        return tags;
    }

    /**
     * 获取当前选中的、指定层级的标签ID组，以逗号分隔
     *
     * @return
     */
    public String getTagIdsByDepth(int depth) {
        String ids = "";
        if (selectedTags.size() == 0) {
        } else {
            StringBuilder sb = new StringBuilder();
            for (NewTagModel tag : selectedTags) {
                if (tag.depth == depth) {
                    sb.append(tag.custome_tag_id).append(",");
                }
            }
            // Drops the trailing comma left by the loop.
            if (sb.length() > 0) {
                ids = sb.substring(0, sb.length() - 1 );
            } else {
                ids = sb.toString();
            }
        }
        return ids;
    }


    /**
     * Joins the committed tag names with commas, for example "A,B"; with nothing selected it
     * returns the fixed label "全部分类".
     */
    public String getSelectedTagName() {
        StringBuilder sb = new StringBuilder();
        for (NewTagModel tag : selectedTags) {
            sb.append(tag.name).append(",");
        }
        String names = "全部分类";
        if (sb.length() > 0) {
            names = sb.substring(0, sb.length() - 1);
        }
        return names;
    }

    /**
     * Hands out the internal list itself, so changes made by the caller alter this view's
     * committed selection.
     */
    public List<NewTagModel> getSelectedTags() {
        return selectedTags;
    }

    /**
     * A null list is ignored and the previous tree kept. Chips are rebuilt before the parent
     * column because selectParentTag reads the chips to mark chosen children.
     */
    public void setTagData(List<NewTagModel> tagModels) {
        if (tagModels == null) {
            return;
        }
        this.tagModels = tagModels;

        refreshSelectedTags();

        refreshParentTags();

        invalidate();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                // Only parent views register this listener, so indexOf maps the click to its
                // column position.
                int index = parentTagViews.indexOf(v);
                selectParentTag(index);
                break;
        }

    }

    /**
     * Resets the old highlight to white and paints the new one. It then refills the child list
     * with an "all" entry bound to the parent model, followed by each child. The index must
     * already be at least 0.
     */
    private void selectParentTag(int index) {
        if (index < parentTagViews.size()) {
            if (selectedParentIndex != -1) {
                parentTagViews.get(selectedParentIndex).setBackgroundResource(R.color.white);
            }

            View tagView = parentTagViews.get(index);
            tagView.setBackgroundResource(R.color.bg_28_new);

            if (tagView.getTag() != null) {
                NewTagModel tag = (NewTagModel) tagView.getTag();

                questionTagsContainer.removeAllViews();
                questionTagsContainer.addTags(new String[]{getContext().getString(R.string.all)});
                questionTagsContainer.findTagView(getContext().getString(R.string.all)).setTag(tag);

                if (tag.child_tags != null) {
                    for (int i = 0; i < tag.child_tags.size(); i++) {
                        NewTagModel tagModel = tag.child_tags.get(i);
                        String name = tagModel.name;

                        questionTagsContainer.addTags(new String[]{name});
                        questionTagsContainer.findTagView(name).setTag(tagModel);
                    }
                }
                // A chip marks a child when the chip's pid equals the parent's custome_tag_id. It
                // marks the "全部" entry when the chip is the parent itself; the null checks skip
                // labels not found.
                if (selectedTagsContainer.getChildCount() != 0) {
                    for (int i = 0; i < selectedTagsContainer.getChildCount(); i++) {
                        NewTagModel tagModel = (NewTagModel) selectedTagsContainer.getChildAt(i).getTag();
                        if (tagModel != null) {
                            if (tagModel.pid == tag.custome_tag_id) {
                                TextView tv = questionTagsContainer.findTagView(tagModel.name);
                                if (tv != null)
                                    tv.setSelected(true);
                            } else if (tagModel.id == tag.id) {
                                TextView tv = questionTagsContainer.findTagView("全部");
                                if (tv != null)
                                    tv.setSelected(true);
                            }
                        }
                    }
                }
            }
            // Saved only after painting, so the next call knows which view to reset.
            selectedParentIndex = index;
        }
    }

    /**
     * Empties the committed list and redraws; if no tree has been set, setTagData returns early
     * and nothing is redrawn.
     */
    public void clearSelection() {
        selectedTags.clear();
        setTagData(tagModels);
    }

    /**
     * Commits the chips, in chip order, into selectedTags, replacing what was there; call it
     * before reading the getters.
     */
    public void collectSelectedTags() {
        selectedTags.clear();
        for (int i = 0; i < selectedTagsContainer.getChildCount(); i++) {
            NewTagModel tagModel = (NewTagModel) selectedTagsContainer.getChildAt(i).getTag();
            if (tagModel != null) {
                selectedTags.add(tagModel);

            }
        }
    }

    public void setOnOkListener(OnClickListener listener) {
        okButton.setOnClickListener(listener);
    }

    public void setOnCancelListener(OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    @Override
    public boolean onSelect(View v, int position) {
        if (!(v instanceof TextView)) {
            return true;
        } else {
            NewTagModel tagModel = (NewTagModel) v.getTag();
            if (v.isSelected()) {
                for (int i = 0; i < selectedTagsContainer.getChildCount(); i++) {
                    NewTagModel selectedTagModel = (NewTagModel) selectedTagsContainer.getChildAt(i).getTag();
                    if (selectedTagModel.id == tagModel.id) {
                        selectedTagsContainer.removeViewAt(i);
                        break;
                    }
                }
            } else {
                allTagView.setVisibility(View.GONE);//取消“全部”
                // Needs a highlighted parent, which setTagData provides once the tree is
                // non-empty.
                NewTagModel parentTag = (NewTagModel) parentTagViews.get(selectedParentIndex).getTag();
                if (parentTag.id == tagModel.id) {
                    for (int i = 0; i < questionTagsContainer.getChildCount(); i++) {
                        if (i != position) {
                            View questionTagView = questionTagsContainer.getChildAt(i);
                            if (questionTagView.isSelected()) {
                                questionTagView.performClick();
                            }
                        }
                    }
                } else {
                    TextView allTextView = questionTagsContainer.findTagView("全部");
                    if (allTextView != null && allTextView.isSelected()) {
                        allTextView.performClick();
                    }
                }

                // Cap reached: a toast is shown and no chip is added; this path returns false, and
                // every other path returns true.
                if (selectedTagsContainer.getChildCount() >= MAX_SELECT_COUNT) {

                    ToastUtils.show(getContext(), String.format("最多允许选中%d个", MAX_SELECT_COUNT));
                    return false;
                }
                String name = tagModel.name + " " + '\u00D7';

                selectedTagsContainer.addTags(new String[]{name});
                selectedTagsContainer.findTagView(name).setTag(tagModel);
            }
            // Keeps the "all" placeholder in step with whether any chip remains.
            if (selectedTagsContainer.getChildCount() == 0) {
                allTagView.setVisibility(View.VISIBLE);
            } else {
                allTagView.setVisibility(View.GONE);
            }
        }

        return true;
    }
}
