/*
 * A question-and-answer screen with hot and new PageQa lists in a ViewPager, plus a left-side
 * dialog for filtering by question category. Listener objects built in initView handle the sort
 * buttons, page changes, dialog buttons and grid clicks, and reach back into this view's
 * package-private members. The chosen CategoryRef is stored as the tag of selectedNameView, which
 * both pages also receive. The chosen name is remembered per checked sort button in
 * selectedTypeNames. While firstTypeLoad is true, picking a type only highlights the cell.
 */
package com.seltevo.yixinli.component.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.seltevo.util.TaskExecutor;
import com.seltevo.util.WindowUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.AskQuestionActivity;
import com.seltevo.yixinli.activity.ConfideHomeActivity;
import com.seltevo.yixinli.activity.LoginActivity;
import com.seltevo.yixinli.activity.MainNewActivity;
import com.seltevo.yixinli.api.ApiClient;
import com.seltevo.yixinli.model.CategoryRef;
import com.seltevo.yixinli.model.Question;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QAView extends RelativeLayout implements View.OnClickListener {

    private View filterButton = null;
    ViewPager pager = null;
    PageQa newQaPage;
    PageQa hotQaPage;

    private final int filterRequestCode = 210;
    RadioGroup sortGroup = null;

    protected ApiClient dataService = ApiClient.getInstance();

    Dialog filterDialog = null;
    GridView typeGrid = null;
    TextView selectedNameView = null;
    SimpleAdapter typeAdapter = null;

    /**
     * Maps a sort radio button id to the category name last chosen while that button was checked.
     */
    SparseArray<String> selectedTypeNames = new SparseArray<>();
    List<CategoryRef> questionTypes = null;
    boolean firstTypeLoad = true;
    Handler handler = new QaScrollHandler(this);

    public QAView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public QAView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.fragment_qa, this, true);

        filterButton = (View) this.findViewById(R.id.btn_filter);
        filterButton.setOnClickListener(this);

        sortGroup = (RadioGroup) this.findViewById(R.id.radio_group);
        sortGroup.setOnCheckedChangeListener(new QaTabCheckListener(this));

        // This must come before the pages are built, because it assigns selectedNameView, which
        // both PageQa constructors receive; otherwise they would get null.
        initFilterDialog();
        pager = (ViewPager) findViewById(R.id.qa_pager);
        newQaPage = new PageQa(getContext(),selectedNameView, "new");
        hotQaPage = new PageQa(getContext(),selectedNameView, "hot");
        newQaPage.setOnQaRefreshListener(new QaNewRefreshListener(this));
        hotQaPage.setOnQaRefreshListener(new QaHotRefreshListener(this));
        List<View> pages = new ArrayList<>();
        // Hot is added first, so it becomes page 0 and is the page the pager opens on.
        pages.add(hotQaPage);
        pages.add(newQaPage);
        QaPagerAdapter pagerAdapter = new QaPagerAdapter(pages);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new QaPageChangeListener(this));

        // The category request is made last, after the dialog grid and pages exist to receive the
        // result.
        getQuestionTypes();

    }

    /**
     * Serves a fixed list of prebuilt views, and each view is also its own key, matched by
     * identity in isViewFromObject.
     */
    private class QaPagerAdapter extends PagerAdapter {
        private List<View> pages;

        public QaPagerAdapter(List<View> pages) {
            this.pages = pages;
        }


        @Override
        public int getCount() {
            // A null list yields zero pages instead of throwing.
            return pages != null ? pages.size() : 0;
        }


        @Override
        public void destroyItem(View container, int position, Object object) {

            ((ViewPager) container).removeView(pages.get(position));

        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }


        @Override
        public void finishUpdate(View arg0) {
        }

        /**
         * Adds the prebuilt view to the container and returns that same view as the key for this
         * position.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pages.get(position), 0);
            return pages.get(position);
        }


        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }


        /**
         * Returning null means the pager keeps no adapter state across recreation.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }


        @Override
        public void startUpdate(View arg0) {

        }

    }

    private void initFilterDialog() {
        // The dialog and its content are built once and reused on each open; show and dismiss only
        // toggle its visibility.
        filterDialog = new Dialog(getContext(), android.R.style.Theme_Holo_Dialog_NoActionBar);
        View v = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.page_qa_selector, null);
        bindDialogViews(v);
        filterDialog.setContentView(v);
        // Dismissal is routed to QaDismissListener, which holds a reference to this view.
        filterDialog.setOnDismissListener(new QaDismissListener(this));
    }

    private void bindDialogViews(View v) {

        // Each dialog control gets its own listener object holding this view, so the dialog logic
        // stays in those classes.
        View cancelButton = v.findViewById(R.id.btn_cancel);
        View okButton = v.findViewById(R.id.btn_ok);
        // This same TextView becomes the shared holder of the chosen category, through its text
        // and tag.
        selectedNameView = (TextView) v.findViewById(R.id.selected_neme);
        typeGrid = (GridView) v.findViewById(R.id.gridview);
        typeGrid.setOnItemClickListener(new QaItemClickListener2(this));
        cancelButton.setOnClickListener(new QaDialogCloseListener(this));
        okButton.setOnClickListener(new QaRefreshClickListener(this));
        v.findViewById(R.id.btn_reset).setOnClickListener(new QaClearClickListener(this));


    }

    /**
     * Re-highlights the cell remembered for the currently checked sort button. With no remembered
     * name it selects the first grid child. Otherwise it scans the adapter's maps for a matching
     * "name" and selects the child at that index, stopping at the first match even when no child
     * exists at that index. With no remembered name and no children yet, the scan runs with a null
     * name, matches nothing, and nothing changes.
     */
    private void restoreSelection() {
        if (typeAdapter != null) {
            int checkedId = sortGroup.getCheckedRadioButtonId();
            String name = (String) selectedTypeNames.get(checkedId);
            if (name == null && typeGrid.getChildCount() > 0) {
                selectType(typeGrid, typeGrid.getChildAt(0), 0, selectedNameView);
            } else {
                int count = typeAdapter.getCount();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        Map<String, Object> item = (Map<String, Object>) typeAdapter.getItem(i);
                        String tname = (String) item.get("name");
                        if (tname != null && tname.equals(name)) {
                            View child = typeGrid.getChildAt(i);
                            if (child != null) {
                                selectType(typeGrid, child, i, selectedNameView);
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * The button shows as selected only when a category other than the first in questionTypes is
     * chosen; a missing tag or index 0 leaves it unselected. indexOf compares with equals, so a
     * tag absent from the list gives -1 and counts as selected.
     */
    final void updateFilterButton() {
        CategoryRef cr = (CategoryRef) selectedNameView.getTag();
        if (cr != null) {
            if (questionTypes.indexOf(cr) == 0) {
                filterButton.setSelected(false);
            } else {
                filterButton.setSelected(true);
            }
        } else {
            filterButton.setSelected(false);
        }
    }

    /**
     * Clears every cell, then marks the given view with the selected background and check mark,
     * and puts questionTypes at this position into the name view as text and tag. Position indexes
     * questionTypes directly, so the grid must list types in that order. Before types load,
     * nothing changes and it returns null.
     */
    private CategoryRef selectType(GridView parent, View view, int position, TextView selectedNameView) {
        CategoryRef cr = null;
        if (questionTypes != null) {
            clearGridSelection(parent);
            view.setBackgroundResource(R.drawable.shape_bg_18_new);
            view.findViewById(R.id.expert_selector_selected).setVisibility(View.VISIBLE);
            cr = questionTypes.get(position);
            if (selectedNameView != null) {
                selectedNameView.setText(cr.name);
                selectedNameView.setTag(cr);
            }
        }
        return cr;
    }

    final void onTypeSelected(GridView parent, View view, int position, TextView selectedNameView) {
        //单选
        CategoryRef cr = selectType(parent, view, position, selectedNameView);
        // On the first load only the highlight above is applied. After that, with radio_qa_hot
        // checked, the choice is saved under that button's id, hotQaPage refreshes and the dialog
        // closes; any other checked id refreshes newQaPage instead.
        if (!firstTypeLoad) {
            int checkedId = sortGroup.getCheckedRadioButtonId();

            //保存当前选择的分类名称
            if (cr != null)
                selectedTypeNames.put(checkedId, cr.name);

            //刷新
            if (checkedId == R.id.radio_qa_hot) {
                hotQaPage.refreshByChoice();
            } else {
                newQaPage.refreshByChoice();
            }

            //隐藏菜单
            if (filterDialog != null && filterDialog.isShowing()) {
                filterDialog.dismiss();
            }
        }
    }

    /**
     * Resets every child currently in the grid. Each child must contain expert_selector_selected,
     * or findViewById returns null and the setVisibility call throws.
     */
    void clearGridSelection(GridView parent) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = parent.getChildAt(i);
            v.setBackgroundResource(R.drawable.shape_bg_19_new);
            v.setSelected(false);
            View selector = v.findViewById(R.id.expert_selector_selected);
            selector.setVisibility(View.GONE);
        }
    }

    private void getQuestionTypes() {
        // The result goes to an ExpertSelectorHandler that holds this view.
        dataService.getQuestionTypeList(new ExpertSelectorHandler(this));
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        Intent intent = new Intent();
        String token = AppHelper.getToken();
        switch (viewId) {
            case R.id.btn_filter:
                // The filter button toggles the dialog, dismissing it when it is showing and
                // opening it otherwise.
                if (filterDialog != null && filterDialog.isShowing()) {
                    filterDialog.dismiss();
                } else {
                    filterDialog.show();
                    // The window is adjusted after show(): it slides in from the left, takes
                    // wrap-content width and full height, and is pinned to the left edge.
                    Window window = filterDialog.getWindow();
                    window.setWindowAnimations(R.style.dialog_from_left_anim);
                    WindowUtils.setWindowSize(window, WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.MATCH_PARENT);
                    window.setGravity(Gravity.LEFT);

                    if (firstTypeLoad) {
                        //延迟刷新，菜单要先弹出来
                        TaskExecutor.execute(new QaDelayRunnable(this));
                    }
                    // Runs on every open, so the highlighted cell matches the current sort
                    // button's remembered category.
                    restoreSelection();
                }
                break;

            case R.id.free_help:
                com.umeng.a.f.onEvent(getContext(), "event_qa_free_help");
                // Without a token the user is sent to log in. Otherwise the question screen opens
                // for result 1000, which onActivityResult matches, and that path requires an
                // Activity context.
                if (token == null) {
                    intent.setClass(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                } else {
                    intent.setClass(getContext(), AskQuestionActivity.class);
                    ((Activity)getContext()).startActivityForResult(intent, 1000);
                }
                break;

            case R.id.btn_confide:
                intent.setClass(getContext(), ConfideHomeActivity.class);
                getContext().startActivity(intent);

                break;
            case R.id.pro_help:
                com.umeng.a.f.onEvent(getContext(), "event_qa_pro_help");
                // Only an enclosing MainNewActivity is switched, receiving tab 3 and
                // selectTopicOrExpert(1); any other host ignores the click after the onEvent call.
                if(getContext() instanceof MainNewActivity) {
                    ((MainNewActivity)getContext()).tabOnClick(3);
                    ((MainNewActivity)getContext()).selectTopicOrExpert(1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The host activity has to forward its results here. Request 1000 pairs with the ask-question
     * launch in onClick, and RESULT_OK expects a non-null Intent carrying the "question" extra.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 1000 && resultCode == Activity.RESULT_OK){
            Question qa = (Question) data.getSerializableExtra("question");
            newQaPage.addOneQuestion(qa);
        }
    }

    /**
     * Unlike onActivityResult, this skips a missing "question" extra, though data itself must not
     * be null.
     */
    public void onPostSuccess(Intent data) {
        Question qa = (Question) data.getSerializableExtra("question");
        if(qa != null) {
            newQaPage.addOneQuestion(qa);
        }

    }


}
