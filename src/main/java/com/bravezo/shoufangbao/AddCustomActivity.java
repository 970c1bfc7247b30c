/*
 * Edits a Custom record in a form of six text fields and nine spinners, then hands the values to
 * CustomSaveTask. The static arrays describe each field, texts() and choices() read the record in
 * the same order, and onCreate and onClick walk them by index. onClick compares the new input with
 * the record's old values to build a change note, writes the values into the record and starts the
 * save.
 */
package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.bravezo.shoufangbao.greendao.data.Custom;
import com.bravezo.shoufangbao.util.CommonUtils;

import java.util.ArrayList;

public class AddCustomActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Parallel arrays: index i of TEXT_LABELS, TEXT_KEYS and TEXT_IDS describe one text field, in
	 * the order texts() returns values and onClick's setters expect them, so reordering one array
	 * means reordering all of them.
	 */
	static final String[] TEXT_LABELS = { "姓名", "电话", "邮箱", "地址", "证件号", "备注" };
	static final String[] TEXT_KEYS = { Custom.NAME, Custom.TEL, Custom.EMAIL, Custom.ADDRESS, Custom.CARDNUM, Custom.REMARK };
	static final int[] TEXT_IDS = { R.id.addcustom_name, R.id.addcustom_phone, R.id.addcustom_email,
			R.id.addcustom_address, R.id.addcustom_cardnum, R.id.addcustom_remark };
	/**
	 * Parallel arrays for the spinners, with the same rule: CHOICES[i] lists the items of the
	 * spinner CHOICE_IDS[i], and a stored value is a position in that list.
	 */
	static final String[] CHOICE_LABELS = { "性别", "状态", "意向", "关注", "来源", "类型", "户型", "价格", "面积" };
	static final String[] CHOICE_KEYS = { Custom.GENDER, Custom.STATUS, Custom.WILL, Custom.FOCUS, Custom.SOURCE,
			Custom.TYPE, Custom.LAYOUT, Custom.PRICE, Custom.SIZE };
	static final String[][] CHOICES = { Custom.GENDERITEMS, Custom.STATUSITEMS, Custom.WILLITEMS, Custom.FOCUSITEMS,
			Custom.SOURCEITEMS, Custom.TYPEITEMS, Custom.LAYOUTITEMS, Custom.PRICEITEMS, Custom.SIZEITEMS };
	static final int[] CHOICE_IDS = { R.id.addcustom_gender, R.id.addcustom_status, R.id.addcustom_will,
			R.id.addcustom_focus, R.id.addcustom_source, R.id.addcustom_type, R.id.addcustom_layout,
			R.id.addcustom_price, R.id.addcustom_size };

	/**
	 * Comes from the intent's "customdata" extra, and onClick overwrites it in place before
	 * saving.
	 */
	Custom custom;
	boolean editMode;
	EditText[] textEdits = new EditText[TEXT_IDS.length];
	Spinner[] choiceSpinners = new Spinner[CHOICE_IDS.length];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addcustom);
		editMode = getIntent().getBooleanExtra("editmode", false);
		// The intent must carry a Custom here, because texts(custom) dereferences it on the next
		// lines.
		custom = (Custom) getIntent().getSerializableExtra("customdata");
		CommonUtils.initTitleBar(this, "编辑客户", R.drawable.icon_done, this);
		String[] texts = texts(custom);
		for (int i = 0; i < TEXT_IDS.length; i++) {
			textEdits[i] = (EditText) findViewById(TEXT_IDS[i]);
			textEdits[i].setText(texts[i] == null ? "" : texts[i]);
		}
		int[] choices = choices(custom);
		for (int i = 0; i < CHOICE_IDS.length; i++) {
			choiceSpinners[i] = (Spinner) findViewById(CHOICE_IDS[i]);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, CHOICES[i]);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			choiceSpinners[i].setAdapter(adapter);
			// The stored integer is used directly as the item position, and null has already been
			// turned into 0, the first item.
			choiceSpinners[i].setSelection(choices[i]);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the name, text index 0, is required; every other field may be left empty.
		if (CommonUtils.isEmpty(textEdits[0].getText().toString())) {
			CommonUtils.showMessage(this, "请输入客户姓名");
			return;
		}
		// Old values are read before the setters below overwrite the record, because they are
		// needed for the comparison.
		String[] oldTexts = texts(custom);
		int[] oldChoices = choices(custom);
		ArrayList<String> changed = new ArrayList<String>();
		String[] texts = new String[TEXT_IDS.length];
		for (int i = 0; i < texts.length; i++) {
			texts[i] = textEdits[i].getText().toString().trim();
			// A null old value counts as "" and the new text is trimmed, so an untouched empty
			// field or " Li " against "Li" is not recorded as a change.
			if (!texts[i].equals(oldTexts[i] == null ? "" : oldTexts[i])) {
				changed.add(TEXT_LABELS[i]);
			}
		}
		int[] choices = new int[CHOICE_IDS.length];
		for (int i = 0; i < choices.length; i++) {
			choices[i] = choiceSpinners[i].getSelectedItemPosition();
			if (choices[i] != oldChoices[i]) {
				changed.add(CHOICE_LABELS[i]);
			}
		}
		custom.setName(texts[0]);
		custom.setTelphone(texts[1]);
		custom.setEmail(texts[2]);
		custom.setAddress(texts[3]);
		custom.setCardnum(texts[4]);
		custom.setRemark(texts[5]);
		custom.setGender(choices[0]);
		custom.setStatus(choices[1]);
		custom.setWill(choices[2]);
		custom.setFocus(choices[3]);
		custom.setSource(choices[4]);
		custom.setType(choices[5]);
		custom.setLayout(choices[6]);
		custom.setPrice(choices[7]);
		custom.setSize(choices[8]);
		// Stored in seconds, not milliseconds.
		custom.setUtime(System.currentTimeMillis() / 1000);
		// For example, if the phone and intent spinner changed, the note is the prefix followed by
		// 电话、意向; with no changes it is "".
		String editContent = changed.isEmpty() ? "" : "修改了客户资料：" + android.text.TextUtils.join("、", changed);
		new CustomSaveTask(this, texts, choices, editContent).execute();
	}

	/**
	 * Order must match TEXT_LABELS and TEXT_IDS; null fields stay null here.
	 */
	static String[] texts(Custom c) {
		return new String[] { c.getName(), c.getTelphone(), c.getEmail(), c.getAddress(), c.getCardnum(), c.getRemark() };
	}

	/**
	 * A null value becomes 0 so that setSelection and the change check always get a valid
	 * position.
	 */
	static int[] choices(Custom c) {
		Integer[] values = { c.getGender(), c.getStatus(), c.getWill(), c.getFocus(), c.getSource(), c.getType(),
				c.getLayout(), c.getPrice(), c.getSize() };
		int[] choices = new int[values.length];
		for (int i = 0; i < values.length; i++) {
			choices[i] = values[i] == null ? 0 : values[i];
		}
		return choices;
	}
}
