/*
 * Shows one customer's details in a list header and their follow-up records in a sliding list
 * below it. onCreate takes the Custom from the launching intent, binds it into the header views
 * and starts TimelineLoadTask. The list, followList, is shared with TimeLineAdapter and the helper
 * listeners, which all receive this activity. Results from the edit and add-follow screens change
 * followList in place, rebalance placeholder rows through fillPlaceholders, and then notify the
 * adapter. initHeaderViews must run before bindCustom, since bindCustom writes to the views it
 * looks up.
 */
package com.bravezo.shoufangbao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.stats.agent.StatsAgent;
import com.bravezo.shoufangbao.greendao.data.Custom;
import com.bravezo.shoufangbao.greendao.data.CustomFollow;
import com.bravezo.shoufangbao.greendao.data.RecordResultObject;
import com.bravezo.shoufangbao.util.CommonUtils;
import com.bravezo.shoufangbao.widget.SliderListView;

import java.util.ArrayList;

public class TimeLineActivity extends BaseActivity implements View.OnClickListener {

	private ImageView leftImageView;
	ImageView rightImageView;
	private TextView titleView;
	SliderListView listView;
	TimeLineAdapter adapter;
	Context context;
	Custom customData;
	private ImageView plusImageView;
	/**
	 * Raw list of CustomFollow items shown by the adapter; new entries go to index 0 so the newest
	 * appear first, and type 6 entries are blank padding rows.
	 */
	ArrayList followList;
	RecordResultObject recordResult;
	Button hintButton;
	/**
	 * Chooses what the right title icon does: edit the customer when true, add a follow-up when
	 * false.
	 */
	boolean editable;

	private TextView nameView;
	private TextView phoneView;
	private TextView statusView;
	private TextView ctimeView;
	private TextView intentView;
	private TextView attentionView;
	private TextView sourceView;
	private TextView typeView;
	private TextView projectView;
	private TextView houseTypeView;
	private TextView priceView;
	private TextView areaView;
	private TextView emailView;
	private TextView addressView;
	private TextView identifyView;
	private TextView remarkView;

	boolean autoLoad = true;

	/**
	 * Substitutes a fixed fallback label when the field is empty, so the header never shows a
	 * blank value.
	 */
	private CharSequence displayText(String content) {
		if (CommonUtils.isEmpty(content))
			return "暂无";
		return content;
	}

	/**
	 * Bubble sort in place, newest first: adjacent items swap when the earlier one has the smaller
	 * createTime, so times 5, 9, 7 become 9, 7, 5; the same list object is returned.
	 */
	ArrayList sortByCreateTime(ArrayList list) {
		int len = list.size();
		for (int i = 0; i < len; i++)
			for (int j = 1; j < len - i; j++) {
				if (((CustomFollow) list.get(j - 1)).getCreateTime() < ((CustomFollow) list
						.get(j)).getCreateTime()) {
					CustomFollow f = (CustomFollow) list.get(j - 1);
					list.set(j - 1, list.get(j));
					list.set(j, f);
				}
			}
		return list;
	}

	private void initViews() {
		leftImageView = (ImageView) findViewById(R.id.timeline_image_left);
		rightImageView = (ImageView) findViewById(R.id.timeline_image_right);
		titleView = (TextView) findViewById(R.id.timeline_title);
		listView = (SliderListView) findViewById(R.id.timeline_listview);
		hintButton = (Button) findViewById(R.id.timeline_hint);
	}

	private void initHeaderViews(RelativeLayout headerView) {
		nameView = (TextView) headerView.findViewById(R.id.line_large_name);
		phoneView = (TextView) headerView.findViewById(R.id.line_large_phone);
		statusView = (TextView) headerView.findViewById(R.id.line_large_status);
		ctimeView = (TextView) headerView.findViewById(R.id.line_large_ctime);
		intentView = (TextView) headerView.findViewById(R.id.line_large_intent);
		attentionView = (TextView) headerView.findViewById(R.id.line_large_attention);
		sourceView = (TextView) headerView.findViewById(R.id.line_large_source);
		typeView = (TextView) headerView.findViewById(R.id.line_large_type);
		projectView = (TextView) headerView.findViewById(R.id.line_large_project);
		houseTypeView = (TextView) headerView.findViewById(R.id.line_large_housetype);
		priceView = (TextView) headerView.findViewById(R.id.line_large_price);
		areaView = (TextView) headerView.findViewById(R.id.line_large_area);
		emailView = (TextView) headerView.findViewById(R.id.line_large_email);
		addressView = (TextView) headerView.findViewById(R.id.line_large_address);
		identifyView = (TextView) headerView.findViewById(R.id.line_large_identify);
		remarkView = (TextView) headerView.findViewById(R.id.line_large_remark);
	}

	/**
	 * Each numeric code indexes straight into a label array on Custom, so every code must lie
	 * within its array's bounds; ctime is stored in seconds and multiplied by 1000 before
	 * formatting.
	 */
	private void bindCustom(Custom custom) {
		nameView.setText(custom.getName() + "（"
				+ Custom.GENDERITEMS[custom.getGender()] + "）");
		phoneView.setText(custom.getTelphone());
		statusView.setText(Custom.STATUSITEMS[custom.getStatus()]);
		ctimeView.setText(CommonUtils.formatDate(custom.getCtime() * 1000));
		intentView.setText(Custom.WILLITEMS[custom.getWill()]);
		attentionView.setText(Custom.FOCUSITEMS[custom.getFocus()]);
		sourceView.setText(Custom.SOURCEITEMS[custom.getSource()]);
		typeView.setText(Custom.TYPEITEMS[custom.getType()]);
		projectView.setText(custom.getBusinesscircle());
		houseTypeView.setText(Custom.LAYOUTITEMS[custom.getLayout()]);
		priceView.setText(Custom.PRICEITEMS[custom.getPrice()]);
		areaView.setText(Custom.SIZEITEMS[custom.getSize()]);
		emailView.setText(displayText(custom.getEmail()));
		addressView.setText(displayText(custom.getAddress()));
		identifyView.setText(displayText(custom.getCardnum()));
		remarkView.setText(displayText(custom.getRemark()));

	}

	/**
	 * Each call starts its own FollowDeleteThread holding this activity and the item; nothing here
	 * changes followList.
	 */
	void deleteFollow(CustomFollow item) {
		FollowDeleteThread thread = new FollowDeleteThread(this, item);
		thread.start();
	}

	// Pads the list with placeholder entries (type 6) up to five, or trims surplus placeholders
	void fillPlaceholders(boolean atTail) {
		// With atTail, a type 4 entry dated at the customer's creation time is appended before
		// padding, so it counts toward the five rows.
		if (atTail) {
			CustomFollow tailFollow = new CustomFollow();
			tailFollow.setType(4);
			tailFollow.setCreateTime(customData.getCtime());
			tailFollow.setContent("添加客户");
			followList.add(tailFollow);
		}
		int size = followList.size();
		// Example: three items get two type 6 rows with createTime 0, giving five.
		if (size <= 5) {
			for (int i = 0; i < 5 - size; i++) {
				CustomFollow placeholder = new CustomFollow();
				placeholder.setCreateTime(0L);
				placeholder.setType(6);
				followList.add(placeholder);
			}
		} else {
			// Trimming walks from the end and stops at the first real entry, so placeholders are
			// removed only from the tail: eight items ending in three placeholders lose all three
			// and leave five, while eight ending in one placeholder lose just that one and leave
			// seven.
			for (int i = size - 1; i >= 0; i--) {
				CustomFollow item = (CustomFollow) followList.get(i);
				if (item.getType() == 6) {
					followList.remove(i);
					if (followList.size() <= 5) {
						break;
					}
				} else
					break;
			}
		}
	}

	@Override
	protected void onActivityResult(int code, int resultcode, Intent intent) {
		super.onActivityResult(code, resultcode, intent);
		// Request 1 comes back from AddCustomActivity in edit mode; any other request code that
		// returns an intent is handled as a follow-up add or edit.
		if (resultcode == RESULT_OK) {
			if (code == 1) {
				if (intent.getSerializableExtra("customdata") != null) {
					customData = (Custom) intent.getSerializableExtra("customdata");
					bindCustom(customData);
				}
				// editcontent, when present, becomes a local type 5 follow-up at the top of the
				// list, stamped with the current time in seconds to match the units of the stored
				// times.
				String content = intent.getStringExtra("editcontent");
				if (!CommonUtils.isEmpty(content)) {
					CustomFollow item = new CustomFollow();
					item.setCfid(1000000);
					item.setUid(customData.getUid());
					item.setCid(customData.getCid());
					item.setContent(content);
					item.setCreateTime(System.currentTimeMillis() / 1000);
					item.setUpdateTime(item.getCreateTime());
					item.setType(5);
					followList.add(0, item);
					fillPlaceholders(false);
					adapter.notifyDataSetChanged();
				}
			} else if (intent != null) {
				boolean editMode = intent.getBooleanExtra("editmode", false);
				CustomFollow item = (CustomFollow) intent
						.getSerializableExtra("customfollow");
				// In edit mode the returned item replaces the entry with the same non-null id, and
				// if none matches the list keeps its old contents; otherwise the item is inserted
				// at index 0.
				if (editMode) {
					for (int i = 0; i < followList.size(); i++) {
						CustomFollow tempItem = (CustomFollow) followList
								.get(i);
						if (tempItem.getId() != null
								&& tempItem.getId().equals(item.getId())) {
							followList.set(i, item);
							break;
						}
					}
					// fillPlaceholders(false) runs after each change so that an added row can push
					// out one tail placeholder.
					fillPlaceholders(false);
					adapter.notifyDataSetChanged();
				} else {
					followList.add(0, item);
					fillPlaceholders(false);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.timeline_image_left:
			finish();
			break;
		case R.id.timeline_image_right:
			// A customer with identity 2 is refused with a toast; any other opens
			// AddCustomActivity with request code 1.
			if (editable) {
				if (customData.getIdentity() == 2) {
					Toast.makeText(this, "房东不可编辑", Toast.LENGTH_SHORT).show();
					break;
				}
				Intent intent = new Intent();
				intent.setClassName(this, AddCustomActivity.class.getName());
				intent.putExtra("editmode", true);
				intent.putExtra("customdata", customData);
				startActivityForResult(intent, 1);
			} else {
				// Adding a follow-up needs an unrestricted account and a customer with a positive
				// cid; both checks return early, before any intent is built.
				if (CommonUtils.isRestricted()) {
					CommonUtils.showRestrictedHint(this);
					return;
				}

				if (customData == null || customData.getCid() == null
						|| customData.getCid() <= 0) {
					Toast.makeText(getApplicationContext(), "客户数据暂未同步成功，无法添加跟进信息",
							Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent();
				intent.setClassName(this, AddCustomFollowActivity.class.getName());
				intent.putExtra("customdata", customData);
				intent.putExtra("editmode", false);
				startActivityForResult(intent, 2);
			}
			break;
		// The plus icon in the list header runs the same add-follow-up flow as the right icon when
		// editable is false, with request code 2.
		case R.id.timeline_plus:
			if (CommonUtils.isRestricted()) {
				CommonUtils.showRestrictedHint(this);
				return;
			}
			if (customData == null || customData.getCid() == null
					|| customData.getCid() <= 0) {
				Toast.makeText(getApplicationContext(), "客户数据暂未同步成功，无法添加跟进信息",
						Toast.LENGTH_SHORT).show();
				return;
			}

			Intent intent = new Intent();
			intent.setClassName(this, AddCustomFollowActivity.class.getName());
			intent.putExtra("customdata", customData);
			intent.putExtra("editmode", false);
			startActivityForResult(intent, 2);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_timeline);
		context = this;
		// Callers must supply customdata, because bindCustom below dereferences it without a
		// check.
		if (getIntent().getSerializableExtra("customdata") != null)
			customData = (Custom) getIntent().getSerializableExtra("customdata");

		initViews();
		RelativeLayout headerView = (RelativeLayout) getLayoutInflater()
				.inflate(R.layout.timeline_header_first, null);
		View centerView = getLayoutInflater().inflate(R.layout.timeline_header,
				null);
		initHeaderViews(headerView);
		bindCustom(customData);

		// The customer header goes in as a top header and the view holding the plus icon as an
		// ordinary list header, which is why the plus icon is looked up from centerView after
		// inflation.
		listView.addTopHeader(headerView);
		listView.addHeaderView(centerView);
		plusImageView = (ImageView) centerView.findViewById(R.id.timeline_plus);
		titleView.setText("客户详情");
		rightImageView.setImageResource(R.drawable.icon_add);
		hintButton.setOnClickListener(new HintClickListener(this));
		listView.setOnStateChangedListener(new StateChangedListener(this));
		listView.setOnItemClickListener(new TimeLineItemClickListener(this));
		listView.setOnItemLongClickListener(new TimeLineItemLongClickListener(this));
		leftImageView.setOnClickListener(this);
		rightImageView.setOnClickListener(this);
		plusImageView.setOnClickListener(this);
		// Loading starts last, after all views and listeners are in place; the task is given no
		// arguments.
		TimelineLoadTask task = new TimelineLoadTask(this);
		task.execute(new String[0]);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatsAgent.onResume(this);
	}

}
