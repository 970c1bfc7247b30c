/*
 * Lets the current user edit a name, a project and a declaration, pre-filling each field from the
 * User that User.currentUser returns. The back button finishes the activity, and the done button
 * is handled by EditSaveClickListener.
 */
package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.CommonUtils;

public class BusinessEditActivity extends BaseActivity {

	EditText projectEdit;
	EditText declarationEdit;
	EditText nameEdit;

	private TextView titleView;
	private ImageView leftButton;
	private ImageView rightButton;
	String pendingName;
	String pendingProject;
	String pendingDeclaration;
	
	User user;

	private void bindViews() {
		declarationEdit = (EditText) this.findViewById(R.id.et_businessdeclaration);
		nameEdit = (EditText) this.findViewById(R.id.et_businessname);
		projectEdit = (EditText) this.findViewById(R.id.et_businessproject);
		leftButton = (ImageView) this.findViewById(R.id.navbar_image_left);
		rightButton = (ImageView) this.findViewById(R.id.navbar_image_right);
		titleView = (TextView) this.findViewById(R.id.navbar_title);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_edit);
		bindViews();
		
		user = User.currentUser();
		// A field is filled only when CommonUtils.isEmpty reports the stored value as non-empty;
		// otherwise the edit keeps its layout default.
		if(!CommonUtils.isEmpty(user.realname)){
			nameEdit.setText(user.realname);
		}
		if(!CommonUtils.isEmpty(user.project)){
			projectEdit.setText(user.project);
		}
		if(!CommonUtils.isEmpty(user.declaration)){
			declarationEdit.setText(user.declaration);
		}

		titleView.setText("更改资料");

		// The right navbar button shows a done icon and serves as the save action.
		rightButton.setImageResource(R.drawable.icon_done);

		leftButton.setOnClickListener(new FinishListener(this));
		
		rightButton.setOnClickListener(new EditSaveClickListener(this));
		
	}

}
