/*
 * Shows one text field for a follow-up note on a customer, either creating a new note or editing
 * an existing one depending on the "editmode" intent extra. The title bar's done button is handled
 * by a FollowDoneClickListener built with this activity.
 */
package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.stats.agent.StatsAgent;
import com.bravezo.shoufangbao.greendao.data.Custom;
import com.bravezo.shoufangbao.greendao.data.CustomFollow;
import com.bravezo.shoufangbao.util.CommonUtils;

public class AddCustomFollowActivity extends BaseActivity {

    public Custom custom;
    public CustomFollow customFollow;
    EditText contentEdit;
    boolean editMode;
    /**
     * Set only when creating a note; in edit mode it keeps Java's default of 0.
     */
    int followType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sug);

        CommonUtils.initTitleBar(this, "客户跟进");

        ImageView rightView = (ImageView) findViewById(R.id.navbar_image_right);
        rightView.setVisibility(View.VISIBLE);
        rightView.setImageResource(R.drawable.icon_done);
        // doneListener is a field initializer, so it already holds its listener here because field
        // initializers run before onCreate.
        rightView.setOnClickListener(doneListener);

        contentEdit = (EditText) findViewById(R.id.sug_text);

        editMode = getIntent().getBooleanExtra("editmode", false);

        // Edit mode reads both objects from the intent and fills the field with the saved content.
        if (editMode) {
            custom = (Custom) getIntent().getSerializableExtra("customdata");
            customFollow = (CustomFollow) getIntent().getSerializableExtra("customfollow");

            contentEdit.setText(customFollow.getContent());
        } else {
            customFollow = new CustomFollow();

            custom = (Custom) getIntent().getSerializableExtra("customdata");

            // If the intent has no "type" extra, the type falls back to 1.
            followType = getIntent().getIntExtra("type", 1);
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Paired with the onResume call so the stats agent can track when this screen is visible.
        StatsAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        StatsAgent.onResume(this);
    }

    private View.OnClickListener doneListener = new FollowDoneClickListener(this);

}
