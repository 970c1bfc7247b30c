/*
 * Shows the list passed in the "customlist" extra through a CustomLimitAdapter, titled from the
 * "title" extra or a default, with a CustomLimitItemClickListener on each row.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.bravezo.shoufangbao.util.CommonUtils;

import java.util.ArrayList;

public class CustomLimitActivity extends BaseActivity {

    ArrayList customList;

    ListView listView;

    CustomLimitAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        // getSerializableExtra returns null when the extra is absent, and the value goes straight
        // to the adapter.
        customList = (ArrayList) intent.getSerializableExtra("customlist");
        String title = intent.getStringExtra("title");
        if (CommonUtils.isEmpty(title)) {
            // title为空时使用默认标题
            title = "筛选信息";
        }

        setContentView(R.layout.activity_limit);

        // 设置标题
        CommonUtils.initTitleBar(this, title);

        listView = (ListView) this.findViewById(R.id.contants_listview);

        adapter = new CustomLimitAdapter(this, this, customList);
        // The listener gets the activity and can reach customList and adapter through it.
        listView.setOnItemClickListener(new CustomLimitItemClickListener(this));
        listView.setAdapter(adapter);
    }
}
