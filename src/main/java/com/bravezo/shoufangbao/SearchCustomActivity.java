/*
 * Shows a customer search list with pull-to-refresh, narrowed by four dropdown filter tabs for
 * area, type, price and sale. onCreate builds the views, attaches listeners, reads the city id of
 * the current user, sets up image loading and starts a SearchResultTask. Choosing an option on a
 * tab goes through onTabSelected, which collapses the dropdown, resets the paging state and starts
 * a new SearchResultTask. The paging fields and result list are held here, and the task and
 * listener objects are each given this activity when created.
 */
package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.stats.agent.StatsAgent;
import com.bravezo.shoufangbao.filter.AreaFilterTab;
import com.bravezo.shoufangbao.filter.PriceFilterTab;
import com.bravezo.shoufangbao.filter.SaleFilterTab;
import com.bravezo.shoufangbao.filter.TypeFilterTab;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.CommonUtils;
import com.bravezo.shoufangbao.widget.ExpandTabView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchCustomActivity extends BaseActivity {

	ProgressBar progressBar;
	private LinearLayout emptyLayout;
	private ImageView emptyButton;
	TextView totalText;
	private ExpandTabView expandTabView;

	PullToRefreshListView refreshListView;
	ListView listView;
	ArrayList resultList;
	ImageLoader imageLoader;
	DisplayImageOptions imageOptions;

	// 片区选择
	AreaFilterTab areaTab;

	// 户型选择
	TypeFilterTab typeTab;

	// 价格选择
	PriceFilterTab priceTab;

	// 出售
	SaleFilterTab saleTab;

	// 需要重新加载
	boolean reloadPending;
	
	// 加载任务
	SearchResultTask loadTask;
	
	// filter
	FilterTask filterTask;

	// pageCount为总页数, loadedCount为已下载的页数, pendingCount为尚未解析的页数
	// totalCount为查询到的总项目个数;
	int pageCount, loadedCount, pendingCount, totalCount;

	// 页码, 默认从1开始
	int initialPage = 1;

	// 上次加载的客户编号(最后一个)
	int offset = 0;

	// 同initialPage
	int pageNumber = 1;

	// 是否已经没有更多数据? 默认还有更多数据
	boolean noMoreData = false;

	// 是否是第一次载入?
	boolean firstLoad = true;

	// 计算当前选择的选项卡, 数组下标从0开始, 返回-1表示未选择
	private int findTabIndex(View tabView) {
		// The comparison is by reference, so only one of the four tab objects added in initViews
		// gives an index; any other view gives -1.
		for (int i = 0; i < tabViews.size(); i++)
			if (tabViews.get(i) == tabView)
				return i;
		return -1;
	}

	private void initViews() {
		// 结果总数
		totalText = (TextView) findViewById(R.id.searchcustom_total);
        progressBar = (ProgressBar) findViewById(R.id.searchcustom_pb);

		emptyLayout = (LinearLayout) findViewById(R.id.searchcustom_emptylayout);
		// 为空显示的图标
		emptyButton = (ImageView) findViewById(R.id.searchcustom_emptyviewbtn);

		expandTabView = (ExpandTabView) findViewById(R.id.searchcustom_expand);
		
		// 创建下拉刷新控件
		refreshListView = (PullToRefreshListView) findViewById(R.id.searchcustom_refreshlistview);
		// 允许下拉刷新和上拉加载
		refreshListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		// 上拉加载的提示文字
		refreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
		// The (false, true) proxy covers only the bottom loading layout, so these labels apply to
		// pull-up loading and the pull-down labels are left unchanged.
		refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");

		listView = (ListView) refreshListView.getRefreshableView();
		// The empty layout is shown in place of the list while its adapter has no rows.
		listView.setEmptyView(emptyLayout);
		
		// 分隔线
		listView.setDivider(getResources().getDrawable(
				R.drawable.list_div_sepline));
		listView.setDividerHeight(1);

		// 初始化expandTabView
		expandTabView.setGravity(Gravity.CENTER);

		areaTab = new AreaFilterTab(this);
		typeTab = new TypeFilterTab(this);
		priceTab = new PriceFilterTab(this);
		saleTab = new SaleFilterTab(this);

		// The order here sets each tab's index, and it must match the label list and the setTitle
		// indexes 0–3, because findTabIndex returns positions in this list.
		tabViews.add(areaTab);
		tabViews.add(typeTab);
		tabViews.add(priceTab);
		tabViews.add(saleTab);

		ArrayList<String> mTextArray = new ArrayList<String>();
		mTextArray.add("区域");
		mTextArray.add("类型");
		mTextArray.add("价格");
		mTextArray.add("出售");

		expandTabView.setTabs(mTextArray, tabViews);

		// 显示
		expandTabView.setTitle(areaTab.getShowText(), 0);
		expandTabView.setTitle(typeTab.getShowText(), 1);
		expandTabView.setTitle(priceTab.getShowText(), 2);
		expandTabView.setTitle(saleTab.getShowText(), 3);
	}

	// 筛选选项卡视图
	private ArrayList tabViews = new ArrayList();

	// 选择某个选项
	final void onTabSelected(View tabView, String selectedText,
			int requestCode) {
		// Every selection closes the dropdown first, even when the chosen text matches the current
		// title.
		expandTabView.collapse();

		// 重置加载状态
		reloadPending = true;
		// Clearing noMoreData and going back to offset 0 and page 1 makes the next load start from
		// the first page of the new filter.
		noMoreData = false;

		offset = 0;
		pageNumber = 1;

		// 允许下一页、下两页...加载数据.
        refreshListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);

		// 所选选项卡的位置
		int tabIndex = findTabIndex(tabView);
		// A view that is not one of the tabs skips the title update and the log event but still
		// triggers the reload below.
		if (tabIndex >= 0) {
			// Picking the option already shown reloads the data but does not log an event; for
			// example, choosing the area that is already the title logs nothing.
			if (!expandTabView.getTitle(tabIndex).equals(selectedText)) {
				expandTabView.setTitle(selectedText, tabIndex);

				// 日志
				HashMap<String, String> logInfo = new HashMap<String, String>();
				// The position is logged as a string, since the event map holds only strings.
				logInfo.put("pos", tabIndex + "");
				logInfo.put("name", selectedText);
				
				StatsAgent.onEvent(this, "scSelectClick", logInfo);
			}
		}

		// 重新加载数据
		SearchResultTask task = new SearchResultTask(this);
		task.execute(new String[0]);
	}

	private void bindListeners() {
		// 空的数据
		emptyButton.setOnClickListener(new EmptyViewClickListener(this));

		// 刷新, 上拉加载更多
		refreshListView.setOnRefreshListener(new RefreshListener(this));

		// 选择item
        listView.setOnItemClickListener(new ResultItemClickListener(this));

		// 选择一个选项卡
        areaTab.setOnSelectListener(new AreaSelectListener(this));

        typeTab.setOnSelectListener(new TypeSelectListener(this));

        priceTab.setOnSelectListener(new PriceSelectListener(this));

        saleTab.setOnSelectListener(new SaleSelectListener(this));
	}

	/**
	 * Stays 1 until onCreate replaces it with the current user's city.
	 */
	int cityId = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchcustom);

        // Views must exist before bindListeners attaches listeners to the button, list and tabs.
        initViews();

		bindListeners();

		// 当前的cityId
		User user = User.currentUser();
		cityId = user.cityid;

		// 标题
		CommonUtils.initTitleBar(this, "找客户");

		// 图片加载
		imageLoader = ImageLoader.getInstance();
		// Rows with no image address, or whose image fails to load, show the default picture;
		// loaded images are kept in memory and on disk, and EXIF orientation is applied.
		imageOptions = new Builder()
				.showImageForEmptyUri(R.drawable.selectcustom_default)
				.showImageOnFail(R.drawable.selectcustom_default)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
		// The first load starts only after the city id and image options are set.
		loadTask = new SearchResultTask(this);
        loadTask.execute(new String[0]);
	}
}
