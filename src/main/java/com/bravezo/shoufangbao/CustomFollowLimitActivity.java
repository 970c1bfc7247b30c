/*
 * Shows the follow-up list passed in the "customfollowlist" extra, titled from the "title" extra
 * or a default. A FollowLimitLoaderThread is built in the constructor with this activity and
 * started at the end of onCreate, after the list view has its CustomFollowAdapter.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.bravezo.shoufangbao.util.CommonUtils;

import java.util.ArrayList;

public class CustomFollowLimitActivity extends BaseActivity {
    ArrayList customFollowList;
    ArrayList filteredItems;
    ListView listView;
    // 筛选后列表的Adapter
    CustomFollowAdapter adapter;
    // 加载线程
    Thread loaderThread;

    public CustomFollowLimitActivity() {
        // Only built here; it starts once listView and adapter exist, and a Thread can be started
        // only once.
        loaderThread = new FollowLimitLoaderThread(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = this.getIntent();
        customFollowList = (ArrayList) intent.getSerializableExtra("customfollowlist");
        String title = intent.getStringExtra("title");
        if (CommonUtils.isEmpty(title)) {
            // title为空时使用默认标题
            title = "筛选信息";
        }

        setContentView(R.layout.activity_limit);

        // 设置title.
        CommonUtils.initTitleBar(this, title);

        listView = (ListView) this.findViewById(R.id.contants_listview);

        adapter = new CustomFollowAdapter(this, this);
        listView.setAdapter(adapter);

        loaderThread.start();
    }
}
