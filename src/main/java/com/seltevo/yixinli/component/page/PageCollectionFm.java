/*
 * Lists the logged-in user's favourite FM broadcasts in a pull-to-refresh list backed by dataList
 * and an FmListAdapter. Construction binds the layout and attaches click, long-click and refresh
 * listeners built with this page, then loads the first page when a user is present.
 * createActionDialog builds the delete dialog, and deleteFm sends the removal request, whose
 * result goes to an FmDeleteCallback built with this page.
 */
package com.seltevo.yixinli.component.page;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.seltevo.component.XListView;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.FmListAdapter;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.model.Broadcast;
import com.seltevo.yixinli.model.User;

import java.util.ArrayList;
import java.util.List;

public class PageCollectionFm extends RelativeLayout {

    @Bind(R.id.list_view)
    XListView listView = null;
    @Bind(R.id.blank_title)
    TextView blankitle = null;

    @Bind(R.id.blank_layout)
    View blankLayout;

    private final int requestCodeOne = 204;
    private final int requestCodeTwo = 205;

    List<Broadcast> dataList = new ArrayList<>();
    private YixinliApi api = YixinliApi.getInstance();

    FmListAdapter adapter = null;
    User user = null;
    /**
     * These fields are package-visible, so the same-package listener classes created with this
     * page can read and write the chosen item and the dialog.
     */
    Broadcast selectedItem = null;
    AlertDialog actionDialog = null;

    /**
     * Created during field initialization with a reference to this page.
     */
    Handler handler = new FmPageHandler(this);
    // ================================================================
    //
    //   Initialize methods
    //
    // ================================================================

    public PageCollectionFm(Context context) {
        super(context);
        initViews();
        initData();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.page_my_collection_fm_list, this, true);
        ButterKnife.bind(this);
        blankitle.setText("暂无收藏FM");
        adapter = new FmListAdapter((Activity) getContext(), dataList);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setScrollbarFadingEnabled(true);
        // The listener fields are initialized before the constructor body runs, so they are
        // non-null when attached here.
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);
        listView.setXListViewListener(new FmListRefreshListener(this));

        // A blank header at least px_30 high leaves a coloured gap above the first row.
        View mFooterView = new View(getContext());
        mFooterView.setBackgroundColor(getResources().getColor(R.color.bg_1_new));
        mFooterView.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.px_30));
        listView.addHeaderView(mFooterView);
    }

    private void initData(){
        user = MyApplication.getInstance().getUser_2();
        if(user!=null){
            loadCollections(true, user.id);
        }
    }


    // ================================================================
    //
    //   Event handlers
    //
    // ================================================================
    private AdapterView.OnItemClickListener itemClickListener = new FmItemClickListener(this);

    private AdapterView.OnItemLongClickListener itemLongClickListener = new FmItemLongClickListener(this);


    // ================================================================
    //
    //   Operation methods
    //
    // ================================================================
    final void loadCollections(boolean refresh, String user) {
        int offset = refresh ? 0 : dataList.size();
        String token = AppHelper.getToken();
        api.getCollections(user, "fm", token,  offset, 10,
                new FmListCallback(this,refresh));
    }

    /**
     * Stops both list indicators, whichever is running.
     */
    final void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * Builds the dialog and stores it in actionDialog without showing it. Each call replaces the
     * previous dialog. The click listener is attached to the whole dialog view.
     */
    final void createActionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, because the dialog uses it as its whole content view.
        View deleteView = inflater.inflate(R.layout.dialog_delete_my_test, null);
        builder.setView(deleteView);
        actionDialog = builder.create();
        deleteView.setOnClickListener(new FmActionClickListener(this));
    }

    /**
     * Takes the FM off the favourites with the current token. The local list is not touched here.
     */
    final void deleteFm(String id) {
        // request server
        String token = AppHelper.getToken();
        api.toggleBroadcastFavorite(token, id, new FmDeleteCallback(this));
    }

}
