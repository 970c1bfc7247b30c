/*
 * Lets the current user manage saved text-message templates stored through greenDAO's
 * MessageModelDao. On first use, two default templates are inserted for the current user and a
 * preference flag records that seeding is done. loadMessages then queries that user's templates
 * and binds them to the list. The show dialog methods build dialogs whose buttons pass the
 * EditText, model and position to listeners built with this activity. The navbar, item-click and
 * long-click listeners also receive this activity.
 */
package com.bravezo.shoufangbao;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.MessageModelDao;
import com.bravezo.shoufangbao.greendao.data.MessageModel;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.PreferenceHelper;
import com.bravezo.shoufangbao.util.StoragePaths;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;

/**
 * 模板信息管理
 *
 */
public class MessageModelActivity extends Activity {
	
	private ImageView leftImage;
	private ImageView rightImage;
	private TextView titleText;
	private ListView listView;
	
	PreferenceHelper prefs;
	
	ArrayList messages;
	private MessageModelAdapter adapter;
	
	/**
	 * Both models are written in a single insertInTx transaction before the flag is set. If the
	 * insert throws, putInt is never reached and the flag keeps its old value.
	 */
	private void initDefaultMessages() {
		int firstLoad = prefs.getInt(StoragePaths.MESSAGE_MODEL_INITED, 0);
		// Any stored value of 0 or below, including the default 0 for a missing key, counts as not
		// yet seeded.
		if(firstLoad <= 0){
			ArrayList list = new ArrayList();
			MessageModelDao dao = ShoufangbaoApplication.getDaoSession(this).getMessageModelDao();
			for(int i=0;i<2;i++){
				MessageModel mm = new MessageModel();
				mm.setUid(User.currentUser().uid);
				if(i == 0){
					mm.setContent("新年的钟声就要响起，愿这吉祥的钟声能为您及家人带来平安、幸福、健康和快乐!祝新年快乐，万事如意!一年又比一年强。");
				}else{
					mm.setContent("你好，XXX，我是XXX，我的项目/门店位于XXX，行车路线XXXXXX，电话XXXXXXXX，随时联系。");
				}
				list.add(mm);
			}
			dao.insertInTx(list);
			prefs.putInt(StoragePaths.MESSAGE_MODEL_INITED,1 );
		}
	}

	/**
	 * Re-queries the whole list for the current user's uid on every call. The first call creates
	 * the adapter, and later calls swap its messages reference. setAdapter runs again either way,
	 * so the ListView rebuilds its rows from the new list.
	 */
	final void loadMessages(){
		User user = User.currentUser();
		QueryBuilder queryBuilder = ShoufangbaoApplication.getDaoSession(this).getMessageModelDao().queryBuilder();
		queryBuilder.where(MessageModelDao.Properties.Uid.eq(user.uid));
		messages = (ArrayList) queryBuilder.list();
		if(adapter == null){
			adapter = new MessageModelAdapter(this, messages,this);
		}else{
			// The adapter is given this activity's list instance itself, so both refer to the same
			// list.
			adapter.messages = messages;
		}
		listView.setAdapter(adapter);
	}
	
	protected void showAddDialog() {
		final EditText editText = new EditText(this);
		final AlertDialog dialog = new AlertDialog.Builder(this)
				.setView(editText)
				.setTitle("添加短信")
				.setNegativeButton("取消", new AddMessageCancelListener(this))
				.setPositiveButton("确定", new AddMessageOkListener(this, editText))
				.create();
		dialog.show();
	}

	/**
	 * The EditText starts out holding the model's current content. The OK listener receives the
	 * model, that field and the list position.
	 */
	protected void showEditDialog(final int position, final MessageModel model) {
		final EditText editText = new EditText(this);
		editText.setText(model.getContent());
		final AlertDialog dialog = new AlertDialog.Builder(this)
				.setView(editText)
				.setTitle("编辑短信")
				.setNegativeButton("取消", new EditMessageCancelListener(this))
				.setPositiveButton("确定", new EditMessageOkListener(this, model, editText, position))
				.create();
		dialog.show();
	}
	
	protected void showOptionsDialog(final MessageModel model,final int position) {
		
		
		// Item index 0 is the edit entry and 1 is the delete entry. MessageOptionsListener
		// receives the position and model alongside the chosen index.
		final AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle("短信选项")
				.setItems(new String[]{"编辑","删除"}, new MessageOptionsListener(this,position,model))
				.create();
		dialog.show();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messagemodel);
		
		prefs = PreferenceHelper.getInstance(this);
		
		// Starts empty and is replaced by the queried list in loadMessages.
		messages = new ArrayList();
		
		leftImage = (ImageView) findViewById(R.id.navbar_image_left);
		rightImage = (ImageView) findViewById(R.id.navbar_image_right);
		titleText = (TextView) findViewById(R.id.navbar_title);
		
		listView = (ListView) findViewById(R.id.lv_msgmodel);
		
		titleText.setText("短信模版");
		
		// Seeding must come before loadMessages so that a first launch already lists the defaults.
		// listView must be bound by this point because loadMessages sets its adapter.
		initDefaultMessages();
		
		loadMessages();
		
		leftImage.setOnClickListener(new FinishListener(this));
		rightImage.setOnClickListener(new MessageModelRightListener(this));
		listView.setOnItemClickListener(new MessageModelItemClickListener(this));
		listView.setOnItemLongClickListener(new MessageModelItemLongClickListener(this));
	}
	
}
