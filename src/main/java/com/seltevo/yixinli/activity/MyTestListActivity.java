/*
 * Lists the logged-in user's test results in an XListView with both pull-to-refresh and load-more,
 * and offers deletion of a single test. onCreate builds the views, then reads the current user
 * from MyApplication and requests the first page only when a user is present. Paging uses the size
 * of the tests list as its offset and asks for ten results at a time through appService, which is
 * not declared in this class. Item taps, long presses and dialog clicks go to listener objects
 * that each receive this activity. selectedTest and deleteDialog are package-private fields,
 * reachable from other classes in this package.
 */
package com.seltevo.yixinli.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevo.component.XListView;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.MyTestListAdapter;
import com.seltevo.yixinli.model.TestResult;
import com.seltevo.yixinli.model.User;

import java.util.ArrayList;
import java.util.List;

public class MyTestListActivity extends BaseActivity implements OnClickListener{

	/*返回按钮*/
	private ImageView backButton = null;
	
	private View titleBar = null;
	
	private TextView titleText = null;
	
	/*测试列表*/
	 XListView testList = null;
	
	/*测试列表*/
	List<TestResult> tests = new ArrayList<TestResult>();
	
	/*测试列表适配器*/
	MyTestListAdapter testAdapter = null;
	
	/*消息接收筛选标识*/
	private final int refreshCode = 203;
	private final int loadMoreCode = 204;
	
	/*当前用户*/
	User currentUser = null;
	
	View blankLayout = null;
	
	private TextView blankTitle = null;
	
	TestResult selectedTest = null;
	
	AlertDialog deleteDialog = null;
	
	/*消息接收*/
	Handler handler = new MyTestHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_test_list);
		
		//初始化界面按钮
		initViews();
		
		//加载当前用户的测试列表
		loadCurrentUserTests();
	}
	
	private void initViews()
	{
		titleBar = findViewById(R.id.title);
		backButton = (ImageView)findViewById(R.id.btn_back);
		
		titleText = (TextView)findViewById(R.id.title_text);
		titleText.setText(getResources().getString(R.string.user_my_test));
		testList = (XListView)findViewById(R.id.test_list);
		testAdapter = new MyTestListAdapter(this, tests);
		testList.setAdapter(testAdapter);
		/*设置下拉刷新*/
		testList.setPullRefreshEnable(true);
		testList.setPullLoadEnable(true);
		testList.setScrollbarFadingEnabled(true);
		//设置XListViewListener监听器，这里就是监听上拉、下拉的操作
		testList.setXListViewListener(new MyTestRefreshListener(this));
		
		blankLayout = findViewById(R.id.blank_layout);
		blankTitle = (TextView)findViewById(R.id.blank_title);
		
		// The blank-state text is set once here and does not change afterwards.
		blankTitle.setText(getResources().getString(R.string.blank_my_test));
		
		backButton.setOnClickListener(this);
		testList.setOnItemClickListener(itemClickListener);
		testList.setOnItemLongClickListener(itemLongClickListener);
		// The title bar and the back arrow take different paths: the arrow calls onBackPressed,
		// while the title bar calls handleBackPress.
		titleBar.setOnClickListener(this);
	}
	
	private void loadCurrentUserTests()
	{
		currentUser = ((MyApplication)getApplication()).getCurrentUser();
		// Without a current user no request is sent, and the list stays empty.
		if(currentUser != null)
		{
			loadTests(true, currentUser.id);
		}
	}
	
	/*加载测试列表*/
	final void loadTests(boolean refresh, String userId)
	{
		// A refresh starts at 0; a load-more continues from the number already shown, e.g. 30
		// results give offset 30, count 10.
		int offset = 0;
		if(!refresh)
		{
			offset = tests.size();
		}
		
		String token = AppHelper.getToken();
		
		// The refresh flag goes into the response handler built for this request.
		appService.getUserTestList(userId, token, offset, 10, new MyTestListResponseHandler(this, refresh));
	}
	
	protected void stopListLoading()
	{
		testList.stopLoadMore();
		testList.stopRefresh();
	}
	
	/*处理删除事件*/
	final void deleteTest(String testId)
	{
		String token = AppHelper.getToken();
		// Only the test id and the token are sent; the handler gets this activity to act on the
		// reply.
		appService.removeUserTest(testId, token, new MyTestDeleteResponseHandler(MyTestListActivity.this));
	}

	
	/**
	 * Overrides the BaseActivity hook so that it scrolls the list back to its first row instead of
	 * closing the screen; the null check covers a call made before initViews has run.
	 */
	@Override
	protected void onBackConfirmed() {
		if(testList != null)
		{
			testList.smoothScrollToPosition(0);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			case R.id.btn_back:
			{
				this.onBackPressed();
				break;
			}
			case R.id.title:
			{
				handleBackPress();
				break;
			}
			default:
				break;
		}
	}
	
	final void showDeleteDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(MyTestListActivity.this);
		View dialogView = getLayoutInflater().inflate(R.layout.dialog_delete_my_test, null);
		builder.setView(dialogView);
		// The dialog is created and stored but not shown here; a caller must call show on
		// deleteDialog.
		deleteDialog = builder.create();
		// The click listener is attached to the whole inflated dialog view, not to a single
		// button.
		dialogView.setOnClickListener(new MyTestDeleteClickListener(this));
	}
	
	/**
	 * Field initializers run at construction, before onCreate, so both listeners exist when
	 * initViews attaches them.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new MyTestItemClickListener(this);
	
	private AdapterView.OnItemLongClickListener itemLongClickListener = new MyTestItemLongClickListener(this);
}
