/*
 * Sends the follow-up form built by CustomerForm off the main thread. Edit mode sends the content
 * and the cfid; add mode sends the content, the customer's cid and the follow type. On success the
 * activity's CustomFollow is updated, mirrored into the record table and returned as the result.
 * FollowDeleteThread reuses record and passes null content to remove the row.
 */
package com.bravezo.shoufangbao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.bravezo.shoufangbao.greendao.CustomRecordDao;
import com.bravezo.shoufangbao.greendao.data.CustomFollow;
import com.bravezo.shoufangbao.greendao.data.CustomRecord;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.CommonUtils;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stores a follow-up on the server (followadd, or followupdate in edit mode), fills the activity's
 * CustomFollow from the answer (its id is the server's cfid), keeps it in the CustomRecord table for
 * the day view and returns it to the timeline.
 */
public class FollowSaveTask extends AsyncTask<Void, Void, Object> {

	private final AddCustomFollowActivity activity;
	private final String content;

	public FollowSaveTask(AddCustomFollowActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	protected Object doInBackground(Void... params) {
		Map<String, String> form = CustomerForm.create();
		form.put("content", content);
		try {
			if (activity.editMode) {
				form.put("cfid", String.valueOf(activity.customFollow.getCfid()));
				return ApiClient.post("followupdate", form);
			}
			form.put("cid", String.valueOf(activity.custom.getCid()));
			form.put("type", String.valueOf(activity.followType));
			return ApiClient.post("followadd", form);
		} catch (ApiClient.ApiException e) {
			// Failures come back as their message String, so onPostExecute tells them apart from
			// success by type.
			return e.getMessage();
		}
	}

	@Override
	protected void onPostExecute(Object answer) {
		// Any answer that is not a JSONObject is shown as a message, and the activity stays open.
		if (!(answer instanceof JSONObject)) {
			CommonUtils.showMessage(activity, String.valueOf(answer));
			return;
		}
		JSONObject json = (JSONObject) answer;
		if (!activity.editMode) {
			// Both the local id and cfid take the server's cfid; for example, cfid 42 gives id 42
			// and cfid 42.
			activity.customFollow.setId(json.optLong("cfid"));
			activity.customFollow.setCfid(json.optInt("cfid"));
			activity.customFollow.setUid(User.currentUser().uid);
			activity.customFollow.setCid(activity.custom.getCid());
			activity.customFollow.setType(activity.followType);
			activity.customFollow.setCreateTime(json.optLong("ctime"));
		}
		// Content and update time are set in both modes. In edit mode the existing create time,
		// uid and cid are kept.
		activity.customFollow.setContent(content);
		activity.customFollow.setUpdateTime(json.optLong("utime"));
		// The record is written before the result is set, so the stored row already holds the
		// saved content.
		record(activity, activity.customFollow, content);
		Intent result = new Intent();
		result.putExtra("editmode", activity.editMode);
		result.putExtra("customfollow", activity.customFollow);
		activity.setResult(Activity.RESULT_OK, result);
		activity.finish();
	}

	/** The follow-up's one CustomRecord row (rid = cfid) of the current user; null content deletes it. */
	static void record(Context context, CustomFollow follow, String content) {
		CustomRecordDao records = ShoufangbaoApplication.getDaoSession(context).getCustomRecordDao();
		// Every row with this rid is removed before any insert, so saving twice never leaves two
		// rows for one follow-up.
		records.deleteInTx(records.queryBuilder().where(CustomRecordDao.Properties.Rid.eq(follow.getCfid())).list());
		if (content != null) {
			// The row takes the follow-up's create time, not its update time, and its fifth field
			// is left null.
			records.insert(new CustomRecord(null, User.currentUser().uid, follow.getCfid(), follow.getCid(), null, content, follow.getCreateTime()));
		}
	}
}
