/*
 * The activity hosts a tab bar in which a RadioGroup drives a TabHost and a header view: each
 * radio selection moves the header and switches to the tab with the matching tag. On creation it
 * builds one tab per entry of Constant.tabClasses and selects the tab named by the "enter" extra.
 * It then checks for updates silently, initialises JPush and attempts a login, fetches messages
 * when memberId is set, and may open the lock screen once. The third tab only opens when a
 * parseable stored login bean exists; otherwise the UI falls back to tab 0 and opens the login
 * screen. The inner task downloads messages and notices, stores them through MessageDao, prunes
 * stored deleted entries missing from the response, and posts a notification with the count of new
 * entries.
 */
package com.dalneto.zhongkedai.Activitys;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import cn.jpush.android.api.JPushInterface;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.app.AppConfig;
import com.dalneto.zhongkedai.app.LockPrefs;
import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.base.BaseActivity_Tab;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.JLoginBean;
import com.dalneto.zhongkedai.beans.Message_Int;
import com.dalneto.zhongkedai.beans.Message_System;
import com.dalneto.zhongkedai.db.MessageDao;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.AppStateUtils;
import com.dalneto.zhongkedai.utils.AppUpdater;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.LoginManager;
import com.dalneto.zhongkedai.utils.net.ApiUrls;
import com.dalneto.zhongkedai.view.GroupHeadView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainTabActivity extends BaseActivity_Tab {
	/** RadioGroup */
	RadioGroup tabGroup;
	/** TabHost */
	TabHost tabHost;
	GroupHeadView headView;

	/**
	 * Assigned in onCreate, so notifyNewMessages depends on onCreate having run first.
	 */
	private NotificationManager notificationManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintab);
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		headView = (GroupHeadView) findViewById(R.id.headview);
		tabHost = getTabHost();
		// The converted value is only printed and has no effect on the layout.
		int w = com.dalneto.zhongkedai.base.DialogHelper.pxToDp(96f,
				context);
		System.out.println("px:" + w);
		// Index i gets tag and indicator tabTags[i] and content tabClasses[i], so tabTags needs at
		// least as many entries as tabClasses. The listener below also expects tags 0 to 3 to
		// exist.
		for (int i = 0; i < Constant.tabClasses.length; i++) {
			TabHost.TabSpec tab = tabHost
					.newTabSpec(Constant.tabTags[i])
					.setIndicator(Constant.tabTags[i])
					.setContent(createTabIntent(i));
			tabHost.addTab(tab);
		}
		tabHost.setFadingEdgeLength(0);
		tabHost.setCurrentTab(0);
		tabGroup = (RadioGroup) findViewById(R.id.tabgroup);
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radio0:
					headView.setPosition(0);
					tabHost.setCurrentTabByTag(Constant.tabTags[0]);
					break;
				case R.id.radio1:
					headView.setPosition(1);
					tabHost.setCurrentTabByTag(Constant.tabTags[1]);
					break;
				case R.id.radio2:
					try {
						appHelper = new UserInfoPreferences(MainTabActivity.this);
						// An empty default means no stored bean; the nested branches treat the
						// literal text "null" the same way as empty.
						String loginbean = appHelper.getEncryptedString("LOGIN_BEAN", "");
						if(ApiUrls.autoDismissEnabled)
							System.out.println("loginbean:"+loginbean);
						if (!TextUtils.isEmpty(loginbean)) {
							if(!loginbean.equals("null")){
								// If the stored text is not valid JSON, the exception goes to the
								// catch below, which only prints it; radio2 stays checked, but the
								// tab does not change and no login screen opens.
								JLoginBean bean = JsonMapper.fromJsonObject(
										JLoginBean.class, new JSONObject(loginbean));
								if (bean != null) {
									headView.setPosition(2);
									tabHost.setCurrentTabByTag(Constant.tabTags[2]);
								}else{
									// Checking radio0 again fires this listener with the radio0
									// case, which sets the header and tab 0; the explicit calls
									// around it do the same work directly.
									headView.setPosition(0);
									tabHost.setCurrentTab(0);
									((RadioButton) tabGroup.getChildAt(0))
									.setChecked(true);
									tabHost.setCurrentTabByTag(Constant.tabTags[0]);
									Intent intent = new Intent();
									intent.setClass(context,
											Activity_Login.class);
									intent.putExtra("tryface", true);
									startActivity(intent);
									System.out.println("step---------------3");
								}
								
							}else{
								System.out.println("step---------------2");
								headView.setPosition(0);
								tabHost.setCurrentTab(0);
								((RadioButton) tabGroup.getChildAt(0))
										.setChecked(true);
								tabHost.setCurrentTabByTag(Constant.tabTags[0]);
								Intent intent = new Intent();
								intent.setClass(context,
										Activity_Login.class);
								intent.putExtra("tryface", true);
								startActivity(intent);
							}
						} else {
							System.out.println("step---------------1");
							headView.setPosition(0);
							tabHost.setCurrentTab(0);
							((RadioButton) tabGroup.getChildAt(0))
									.setChecked(true);
							tabHost.setCurrentTabByTag(Constant.tabTags[0]);
							Intent intent = new Intent();
							intent.setClass(context, Activity_Login.class);
							intent.putExtra("tryface", true);
							startActivity(intent);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					break;
				case R.id.radio3:
					headView.setPosition(3);
					tabHost.setCurrentTabByTag(Constant.tabTags[3]);
					break;
				}
			}
		});

		// The extra defaults to 0. Toggling the child at that index fires the listener, so an
		// index of 2 goes through the login gate. An index with no child makes getChildAt return
		// null, and the toggle then throws.
		int enterloc = getIntent().getIntExtra("enter", 0);
		((RadioButton) tabGroup.getChildAt(enterloc)).toggle();
		AppUpdater.checkVersionSilently(context, false);

		JPushInterface.init(getApplicationContext());

		appHelper = new UserInfoPreferences(context);
		// The last argument tells LoginManager whether a password is stored. The callback shows a
		// dialog only when the login fails and a password exists.
		LoginManager.login(context, new LoginManager.LoginCallback() {
			@Override
			public void onResult(boolean suc, String msg) {
				appHelper = new UserInfoPreferences(context);
				if (!suc
						&& !TextUtils.isEmpty(appHelper.getEncryptedString(
								"USER_PWD", ""))) {
					layoutHelper.showDialog("", msg,
							"重新登录", "退出",
							null, new DialogHelper.DialogCallback() {
								@Override
								public void onCancel() {
									// Choosing "退出" broadcasts the EXIT action with loc 0 instead
									// of only closing this activity.
									Intent event = new Intent(
											"com.dalneto.zhongkedai.base.EXIT");
									event.putExtra("loc", 0);
									sendBroadcast(event);
								}

								@Override
								public void onConfirm() {
									// Clears the stored user data via clear2 and drops the cached
									// login bean before opening the login screen, so the retry
									// starts with no old session.
									appHelper = new UserInfoPreferences(context);
									appHelper.clear2();
									FunAplication.loginBean = null;
									Intent intent = new Intent();
									intent.setClass(MainTabActivity.this,
											Activity_Login.class);
									intent.putExtra("tryface", true);
									startActivity(intent);

								}
							});
				}
			}
		}, false, !TextUtils.isEmpty(appHelper.getEncryptedString("USER_PWD",
				"")));

		// Messages are fetched only for a known user; memberId 0 skips the fetch.
		if (FunAplication.memberId != 0L)
			new getMSGTask().startTask();
		// 锁屏
		appHelper = new UserInfoPreferences(context);
		// The flag defaults to true and is written as false right after the lock screen opens.
		// Later creates skip this block while the stored flag stays false.
		boolean appiscreated = appHelper.getBoolean(AppConfig.APP_IS_CREATED, true);
		if (FunAplication.loginBean != null && appiscreated) {
			LockPrefs.setFirstLaunch(context, true);
			openActivity(Activity_Lock.class);
			appHelper.putBoolean(AppConfig.APP_IS_CREATED, false);
			// A second login runs 5000 ms after the lock screen opens, posted on the base class
			// handler.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					LoginManager.login(context);
				}
			}, 5000);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppStateUtils.onActivityResume(context);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Unlike onCreate, an "enter" of 0 here leaves the current tab as it is; only nonzero
		// indices switch.
		int enterloc = intent.getIntExtra("enter", 0);
		if (enterloc != 0)
			((RadioButton) tabGroup.getChildAt(enterloc)).toggle();
	}

	@Override
	public void exitActivity() {
		System.out.println("tab back");
		// Confirming broadcasts the same EXIT action as the failed-login dialog; cancelling does
		// nothing.
		layoutHelper.showDialog("","确定要退出示例应用？","确定", "取消", null,new DialogHelper.DialogCallback() {
			@Override
			public void onConfirm() {
				Intent event = new Intent(
						"com.dalneto.zhongkedai.base.EXIT");
				event.putExtra("loc", 0);
				sendBroadcast(event);
			}

			@Override
			public void onCancel() {
				
			}
		});
	}

	private Intent createTabIntent(int i) {
		Intent intent = new Intent(this, Constant.tabClasses[i]);
		return intent;
	}

	// 最新消息提醒
	public void notifyNewMessages(int count) {
		// A count of zero posts nothing.
		if (count != 0) {
			try {
				if (AppStateUtils.isAppInBackground(context) && ApiUrls.autoDismissEnabled) {
					System.out.println("debug 程序在后台---------------");
				}
				// The notification id is always 0, so each new notification replaces the one
				// before it.
				Notification notification = new Notification();
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notification.defaults = Notification.DEFAULT_SOUND;
				notification.icon = R.drawable.logo_w;
				notification.when = System.currentTimeMillis();
				Intent intent = new Intent(context, Activity_Message.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("type", 1);
				// FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same request
				// code, so the newest intent and its "type" extra are the ones used.
				PendingIntent pendingIntent = PendingIntent.getActivity(context,
						0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
				notification.setLatestEventInfo(
						context,
						context.getResources().getString(
								R.string.app_name),
						"你有" + count + "条新消息", pendingIntent);
				notificationManager.notify(0,
						notification);
			} catch (Exception e) {
			}

		}
	}

	/**
	 * The fetch runs in doInBackground off the UI thread. onPostExecute passes the result to
	 * handleMessages on the UI thread, where the database and the notification are handled.
	 */
	class getMSGTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			return this.fetchMessages((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			this.handleMessages((JSONObject) result);
		}

		protected JSONObject fetchMessages(Void... unused) {
			return ApiRequests.getMessages();
		}

		protected void handleMessages(JSONObject resultJson) {
			// The base onPostExecute runs first with the same result, before any processing.
			super.onPostExecute(resultJson);
			if (resultJson != null) {
				try {
					MessageDao dao = new MessageDao(
							context);
					JSONArray msgarray = null;
					JSONArray actiarray = null;
					// A missing "message" or "notice" key throws, and the empty catch leaves that
					// array null, so each of the two sections is optional.
					try {
						msgarray = resultJson.getJSONArray("message");
					} catch (Exception e) {
					}
					try {
						actiarray = resultJson.getJSONArray("notice");
					} catch (Exception e) {
					}

					// 消息数据
					int count = 0;
					// Messages and notices share one list, so every step below treats both the
					// same except for the type check.
					List<Message_System> lst = new ArrayList<Message_System>();
					if (msgarray != null) {
						List<Message_Int> msg_Int = JsonMapper.fromJsonArray(
								Message_Int.class, msgarray);
						if (msg_Int != null) {
							for (Message_Int Int : msg_Int) {
								Message_System msg_system = Int.parsToDB();
								lst.add(msg_system);
							}
						}
					}

					// 通知数据
					if (actiarray != null) {
						List<Message_Int> msg_activity = JsonMapper
								.fromJsonArray(Message_Int.class, actiarray);
						if (msg_activity != null) {
							for (Message_Int Int : msg_activity) {
								Message_System msg_system = Int.parsToDB();
								lst.add(msg_system);
							}
						}
					}

					// 消息|通知
					if (lst != null) {
						// Existence is checked before any save. Type "message" is saved only when
						// it is not already stored; every other type is saved each time. The count
						// grows for every entry not already stored, of either type. For example,
						// two messages with one already stored plus one new notice give a count of
						// 2.
						for (Message_System msg : lst) {
							dao.isMessageRead(msg
									.getMessageId());
							boolean success = dao.isMessageExists(msg
									.getMessageId());
							if (msg.getType().equals("message")) {// 消息
								if (!success) {
									// 不存在 插入
									dao.saveMessage(msg);
								}
							} else {
								// 通知类型 全部插入
								dao.saveMessage(msg);
							}
							// count
							if (!success) {
								count++;
							}
						}
						System.out.println("msg in-------------------");
						// A stored deleted message whose id does not appear in this response is
						// removed from the database. One whose id does appear is kept, so the
						// server still lists it.
						List<Message_System> msgs = dao.listDeletedMessages();
						System.out.println("msg out-------------------");
						for (Message_System m : msgs) {
							System.out.println("msg del in--------------------");
							boolean del = true;
							for (Message_System message : lst) {
								System.out.println("比对数据---id:" + message.getMessageId()
										+ "||" + m.getMessageId());
								// One match is enough to keep the entry, so the inner loop stops
								// at the first equal id.
								if (message.getMessageId() == m.getMessageId()) {
									del = false;
									System.out.println("取消删除该条");
									break;
								}

							}
							if (del) {
								System.out.println("del--------------------");
								dao.deleteMessage(m.getMessageId());
							}
						}
					}
					// 判断未读消息
					dao.countUnread();
					// Called on the UI thread with the number of newly seen entries; a count of 0
					// posts nothing.
					notifyNewMessages(count);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				// A null result, from a failed request, shows a network error toast, and the
				// database is left untouched.
				showToast("网络错误");
			}
		}
	}
}
