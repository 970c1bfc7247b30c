/*
 * Sends the edited customer fields to the server off the UI thread. After the server accepts them,
 * it writes the customer to the local database and returns the customer to the calling screen.
 */
package com.bravezo.shoufangbao;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.bravezo.shoufangbao.greendao.CustomDao;
import com.bravezo.shoufangbao.greendao.data.Custom;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.CommonUtils;

import java.util.List;
import java.util.Map;

public class CustomSaveTask extends AsyncTask<Void, Void, String> {

	private final AddCustomActivity activity;
	private final String[] texts;
	private final int[] choices;
	private final String editContent;

	public CustomSaveTask(AddCustomActivity activity, String[] texts, int[] choices, String editContent) {
		this.activity = activity;
		this.texts = texts;
		this.choices = choices;
		this.editContent = editContent;
	}

	@Override
	protected String doInBackground(Void... params) {
		// The form starts with uid and idkey, followed by the cid.
		Map<String, String> form = CustomerForm.create();
		form.put(Custom.CID, String.valueOf(activity.custom.getCid()));
		// texts[i] is sent under TEXT_KEYS[i] and choices[i] under CHOICE_KEYS[i], so neither
		// array may be longer than its key array.
		for (int i = 0; i < texts.length; i++) {
			form.put(AddCustomActivity.TEXT_KEYS[i], texts[i]);
		}
		for (int i = 0; i < choices.length; i++) {
			form.put(AddCustomActivity.CHOICE_KEYS[i], String.valueOf(choices[i]));
		}
		try {
			ApiClient.post("customupdate", form);
		} catch (ApiClient.ApiException e) {
			// On a server failure the local database is left untouched.
			return e.getMessage();
		}
		Custom custom = activity.custom;
		CustomDao dao = ShoufangbaoApplication.getDaoSession(activity).getCustomDao();
		// A customer with a cid but no local row id may still have a stored row. Adopting that
		// row's id makes insertOrReplace replace it instead of adding a second row for the same
		// cid.
		if (custom.getId() == null && custom.getCid() != null) {
			List<Custom> stored = dao.queryBuilder().where(CustomDao.Properties.Cid.eq(custom.getCid())).list();
			if (!stored.isEmpty()) {
				custom.setId(stored.get(0).getId());
			}
		}
		dao.insertOrReplace(custom);
		return null;
	}

	@Override
	protected void onPostExecute(String failure) {
		if (failure != null) {
			CommonUtils.showMessage(activity, failure);
			return;
		}
		Intent result = new Intent();
		// The caller receives the saved customer and the edit content under fixed keys.
		result.putExtra("customdata", activity.custom);
		result.putExtra("editcontent", editContent);
		activity.setResult(Activity.RESULT_OK, result);
		activity.finish();
	}
}
