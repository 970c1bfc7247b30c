/*
 * Lists listings that match a customer's size, layout and price choices. onCreate reads the Custom
 * from the "cus" extra, sets up image options that use one placeholder for loading, empty and
 * failed images, and fills the three filter labels in initViews. It then attaches the row and
 * filter listeners and starts a LoadMatchTask. The three static filter values begin at "1" and are
 * shared by every instance for the life of the process.
 */
package com.bravezo.shoufangbao;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.Custom;
import com.bravezo.shoufangbao.greendao.data.DailyNewAdd;
import com.bravezo.shoufangbao.util.CommonUtils;

import java.util.ArrayList;

/**
 按面积、户型、价格匹配房源.
 */
public class CustomMatchActivity extends BaseActivity {

    MatchListAdapter matchAdapter;

    ListView listView;

    LoadMatchTask loadTask;

    float density;

    com.nostra13.universalimageloader.core.ImageLoader imageLoader;

    com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

    Custom custom;

    private TextView sizeText;
    private TextView layoutText;
    private TextView priceText;
    private LinearLayout filterLayout;
    LinearLayout sizeLayout;
    LinearLayout layoutLayout;
    LinearLayout priceLayout;

    /**
     * 匹配结果.
     */
    ArrayList matchedList;

    ProgressDialog progressDialog;
    TextView hintText;

    /**
     * Static, so a value set on one screen is still there the next time the activity opens.
     */
    static String filterSizeValue = "1";

    static String filterLayoutValue = "1";

    static String filterPriceValue = "1";

    /**
     * Each row click opens its DailyNewAdd through DailyNewAddClickListener; position is not read.
     */
    final void bindItemClick(View layout, DailyNewAdd newAdd, int position) {
        layout.setOnClickListener(new DailyNewAddClickListener(this, newAdd));
    }

    /**
     * 初始化页面.
     */
    private void initViews() {
        listView = (ListView) this.findViewById(R.id.lv_cm);

        filterLayout=(LinearLayout) this.findViewById(R.id.filterlayout_cm);
        sizeLayout = (LinearLayout) this.findViewById(R.id.size_layout);
        sizeText = (TextView) this.findViewById(R.id.size_tv);
        layoutLayout = (LinearLayout) this.findViewById(R.id.layout_layout);
        layoutText = (TextView) this.findViewById(R.id.layout_tv);
        priceLayout = (LinearLayout) this.findViewById(R.id.price_layout);
        priceText = (TextView) this.findViewById(R.id.price_tv);

        hintText = (TextView) this.findViewById(R.id.hint_cm);

        // 将筛选条件，加入TextView中间.
        if (custom.getSize().intValue() == 0) {
            sizeText.setText("面积:" + Custom.SIZEITEMS[custom.getSize().intValue()]);
        }
        else {
            sizeText.setText(Custom.SIZEITEMS[custom.getSize().intValue()]);
        }

        if (custom.getLayout().intValue() == 0) {
            layoutText.setText("户型:" + Custom.LAYOUTITEMS[custom.getLayout().intValue()]);
        }
        else {
            layoutText.setText(Custom.LAYOUTITEMS[custom.getLayout().intValue()]);
        }
        
        if (custom.getPrice().intValue() == 0) {
            priceText.setText("价格:" + Custom.PRICEITEMS[custom.getPrice().intValue()]);
        }
        else {
            priceText.setText(Custom.PRICEITEMS[custom.getPrice().intValue()]);
        }
    }

    /**
     * 三个筛选项都不显示时,隐藏筛选层.
     */
    protected void hideFilterIfEmpty() {
        // isShown is false when a view or any ancestor is not visible, or the view is not attached
        // to a window.
        if (this.sizeLayout.isShown()==false && this.layoutLayout.isShown()==false && this.priceLayout.isShown()==false) {
            // 隐藏整个筛选层.
            filterLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_custommatch);

        // 获取屏幕密度.
        density = CommonUtils.getDensity(this);

        // 图片加载器.
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // 设置图像设置构建器.
        imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_distribute_empty).showImageForEmptyUri(R.drawable.ic_distribute_empty)
                .showImageOnFail(R.drawable.ic_distribute_empty).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

        // 获取客户信息.
        Intent intent = this.getIntent();
        // initViews reads this object without a null check, so the "cus" extra must be present.
        custom = (Custom) intent.getSerializableExtra("cus");

        // 初始化页面.
        initViews();

        // 设置标题.
        CommonUtils.initTitleBar(this, "匹配房源");

        // 在item点击Event监听.
        listView.setOnItemClickListener(new MatchItemClickListener(this));

        // 面积筛选listener
        sizeLayout.setOnClickListener(new SizeFilterClickListener(this));
        // 设置户型筛选listener
        layoutLayout.setOnClickListener(new LayoutFilterClickListener(this));
        // 设置价格筛选listener
        priceLayout.setOnClickListener(new PriceFilterClickListener(this));

        // 加载数据.
        loadTask = new LoadMatchTask(this);
        // Started last, after every view and listener exists, because the task is given this
        // activity.
        loadTask.execute();
    }
}
