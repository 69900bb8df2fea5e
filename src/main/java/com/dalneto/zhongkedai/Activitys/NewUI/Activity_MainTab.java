/*
 * Runs the main bottom-tab screen. onCreate builds one tab per entry in Constant.tabActivities and
 * wires the radio group to switch between them; the third tab is gated behind login and real-name
 * checks, and when a check fails it redirects and falls back to tab 0. It then checks for updates
 * silently, initializes push, attempts an automatic login, and, when a member id is set, starts
 * getMSGTask. getMSGTask fetches messages and notices, merges them into MessageDao, prunes stored
 * deleted entries missing from the fetch, and passes the count of new items to
 * showUnreadNotification.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dalneto.zhongkedai.Activitys.Activity_Lock;
import com.dalneto.zhongkedai.Activitys.Activity_Login;
import com.dalneto.zhongkedai.Activitys.Activity_Message;
import com.dalneto.zhongkedai.Activitys.Constant;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.app.AppConfig;
import com.dalneto.zhongkedai.app.LockPrefs;
import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.base.BaseActivity_Tab;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.CrashHandler;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.Message_Int;
import com.dalneto.zhongkedai.beans.Message_System;
import com.dalneto.zhongkedai.db.MessageDao;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.AppStateUtils;
import com.dalneto.zhongkedai.utils.AppUpdater;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.LoginManager;
import com.dalneto.zhongkedai.utils.net.ApiUrls;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_MainTab extends BaseActivity_Tab {

	TabHost tabHost;
	RadioGroup tabGroup;
	TextView titleText;
	View titleBar;
	private View bottomHeightView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintab_newui);

		setTransparentFlags();

		// The spacer view is sized to the full screen width and the navigation bar height, so it
		// takes up exactly the navigation bar's height in the layout.
		bottomHeightView = findViewById(R.id.view_buttom_height);
		bottomHeightView.setLayoutParams(new LinearLayout.LayoutParams(layoutHelper.getScreenWidth(), layoutHelper
				.getNavigationBarHeight()));

		// This must be assigned before getMSGTask can finish, because showUnreadNotification posts
		// through this field.
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		tabHost = getTabHost();
		titleBar = findViewById(R.id.titlebar);
		titleText = (TextView) findViewById(R.id.titlebar_title);
		titleText.setText("好易投理财");
		// Tags come from Constant.bottomTabNames while the count comes from Constant.tabActivities, so bottomTabNames must have
		// at least as many entries as Constant.tabActivities.
		for (int i = 0; i < Constant.tabActivities.length; i++) {
			TabHost.TabSpec spec = tabHost.newTabSpec(Constant.bottomTabNames[i])
					.setIndicator(Constant.bottomTabNames[i]).setContent(createTabIntent(i));
			tabHost.addTab(spec);
		}
		tabHost.setFadingEdgeLength(0);
		// Tab 0 is only the starting selection; the "enter" radio toggle below can move to another
		// tab straight away.
		tabHost.setCurrentTab(0);
		tabGroup = (RadioGroup) findViewById(R.id.tabgroup);


		// The title bar starts hidden, and every plain tab switch keeps it hidden.
		titleBar.setVisibility(View.GONE);

		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radio0:
					titleText.setText("好易投理财");
					titleBar.setVisibility(View.GONE);
					tabHost.setCurrentTabByTag(Constant.bottomTabNames[0]);
					break;
				case R.id.radio1:
					titleText.setText("知道");
					titleBar.setVisibility(View.GONE);

					tabHost.setCurrentTabByTag(Constant.bottomTabNames[1]);
					break;
				case R.id.radio2:
					// With no login bean, the user is sent to login with the "tryface" extra and
					// the selection is moved back to the first tab.
					if (FunAplication.loginBean == null) {
						// 登陆
						Intent intent3login = new Intent();
						intent3login.setClass(context, Activity_Login.class);
						intent3login.putExtra("tryface", true);
						startActivity(intent3login);
						titleText.setText("好易投理财");
						titleBar.setVisibility(View.VISIBLE);
						((RadioButton) tabGroup.getChildAt(0)).setChecked(true);
						tabHost.setCurrentTabByTag(Constant.bottomTabNames[0]);
					} else if (FunAplication.loginBean != null
							&& !FunAplication.loginBean.getIsSetRealName()) {
						// 没实名认证
						Intent intent3Set = new Intent();
						intent3Set.setClass(context, Activity_Reg3_New.class);
						intent3Set.putExtra("isvf", true);
						startActivity(intent3Set);
						titleText.setText("好易投理财");
						titleBar.setVisibility(View.VISIBLE);
						((RadioButton) tabGroup.getChildAt(0)).setChecked(true);
						tabHost.setCurrentTabByTag(Constant.bottomTabNames[0]);
					} else {
						// 跳转
						titleBar.setVisibility(View.GONE);
						tabHost.setCurrentTabByTag(Constant.bottomTabNames[2]);
					}
					break;
				case R.id.radio3:
					titleBar.setVisibility(View.GONE);
					tabHost.setCurrentTabByTag(Constant.bottomTabNames[3]);
					break;
				}
			}
		});

		// The "enter" extra picks the starting radio by child index and defaults to 0, so it must
		// be a valid child index of tabGroup. Toggling an unchecked radio fires the listener, so
		// entering with 2 also runs the login gating above.
		int enter = getIntent().getIntExtra("enter", 0);
		((RadioButton) tabGroup.getChildAt(enter)).toggle();

		AppUpdater.checkVersionSilently(context, false);

		JPushInterface.init(getApplicationContext());

		appHelper = new UserInfoPreferences(context);

		// 自动登录
		LoginManager.login(context, new LoginManager.LoginCallback() {
			@Override
			public void onResult(boolean success, String result) {
				appHelper = new UserInfoPreferences(context);
				// The dialog appears only when the login failed and a password is stored. Users
				// with no saved credentials see nothing, and result is shown as the dialog
				// message.
				if (!success
						&& !TextUtils.isEmpty(appHelper
								.getEncryptedString("USER_PWD", ""))) {
					layoutHelper.showDialog("", result, "重新登录", "退出", null,
                            new DialogHelper.DialogCallback() {
								@Override
								public void onConfirm() {
									// The alias is built from FunAplication.memberId, so this must
									// run before memberId is reset to 0 below.
									JPushInterface.setAlias(context, "close_" + FunAplication.memberId, new TagAliasCallback() {
										@Override
										public void gotResult(int responseCode, String alias, Set<String> tags) {

										}
									});
									// The stored preferences and the static session are cleared,
									// so the radio2 gating and the memberId check treat the user
									// as logged out.
									appHelper = new UserInfoPreferences(context);
									appHelper.clear2();
									FunAplication.memberId = 0l;
									FunAplication.loginBean = null;
									Intent intent = new Intent();
									intent.setClass(Activity_MainTab.this,
											Activity_Login.class);
									intent.putExtra("tryface", true);
									startActivity(intent);
								}

								@Override
								public void onCancel() {
									// Choosing exit sends the same EXIT broadcast that
									// exitActivity sends.
									Intent intent = new Intent(
											"com.dalneto.zhongkedai.base.EXIT");
									intent.putExtra("loc", 0);
									sendBroadcast(intent);
								}
							});

				}

			}
		}, false, !TextUtils.isEmpty(appHelper.getEncryptedString(
				"USER_PWD", "")));


		// The message task starts only if a member id is already set at this point; 0 means there
		// is none.
		if (FunAplication.memberId != 0l) {
			getMSGTask task = new getMSGTask();
			task.start(new Void[0]);
		}

		appHelper = new UserInfoPreferences(context);
		// The lock-on-start flag defaults to true. After the lock screen has been opened once, the
		// flag is stored as false, so later launches skip it until something sets the flag again.
		boolean islock = appHelper.getBoolean(AppConfig.KEY_LOCK_ON_START, true);
		if (FunAplication.loginBean != null && islock) {
			LockPrefs.setFirstLaunch(context, true);
			LockPrefs.setLockOpen(context, true);
			openActivity(Activity_Lock.class);
			appHelper.putBoolean(AppConfig.KEY_LOCK_ON_START, false);
		}

		// A second login runs 5000 ms later through the single-argument overload, with no
		// callback.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				LoginManager.login(context);
			}
		}, 5000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppStateUtils.onActivityResume(context);
	}

	@Override
	public void exitActivity() {
		System.out.println("tab back");
		layoutHelper.showDialog("", "确定要退出好易投？", "确定",
                "取消", null, new DialogHelper.DialogCallback() {
					@Override
					public void onConfirm() {
						Intent intent = new Intent("com.dalneto.zhongkedai.base.EXIT");
						intent.putExtra("loc", 0);
						sendBroadcast(intent);
						new Thread(new Runnable() {
							@Override
							public void run() {
								// finishAllActivities runs on its own new thread, separate from
								// the EXIT broadcast sent just before it.
								CrashHandler.finishAllActivities();
							}
						}).start();
					}

					@Override
					public void onCancel() {

					}
				});
	}

	/**
	 * Builds the content intent for tab position, which must be a valid index into Constant.tabActivities.
	 */
	private Intent createTabIntent(int position) {
		return new Intent(this, Constant.tabActivities[position]);
	}


    /**
     * The fetch runs in doInBackground and hands its JSONObject to onPostExecute. A null object
     * means the request produced no result.
     */
    class getMSGTask extends BaseAsyncTask {
        @Override
        protected Object doInBackground(Object... params) {
            return requestMessages((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            syncMessages((JSONObject) result);
        }

        protected JSONObject requestMessages(Void... params) {
            JSONObject jo = ApiRequests.getMessages();
            return jo;
        }

        protected void syncMessages(JSONObject result) {
            // syncMessages calls the base onPostExecute itself, so the base post-processing still
            // runs even though onPostExecute is overridden.
            super.onPostExecute(result);
            if (result != null) {
                try {

                    MessageDao dao = new MessageDao(context);
                    JSONArray messageArray = null;
                    JSONArray noticeArray = null;
                    // Each array is read in its own try, so a missing "message" key leaves
                    // messageArray null while "notice" is still processed, and the reverse.
                    try {
                        messageArray = result.getJSONArray("message");
                    } catch (Exception e) {
                        messageArray = null;
                    }
                    try {
                        noticeArray = result.getJSONArray("notice");
                    } catch (Exception e) {
                        noticeArray = null;
                    }
                    // Both arrays are converted through parsToDB into one list, with messages
                    // first and then notices. This list is also the set of ids that survive the
                    // pruning step.
                    List<Message_System> entities = new ArrayList<Message_System>();
                    List<Message_Int> intList = null;
                    int newMsgCount = 0;
                    if (messageArray != null) {
                        intList = JsonMapper.fromJsonArray(
                                Message_Int.class, messageArray);
                        if (intList != null) {
                            for (Message_Int message_Int : intList) {
                                Message_System ms = message_Int
                                        .parsToDB();
                                entities.add(ms);
                            }
                        }
                    }
                    if (noticeArray != null) {
                        intList = JsonMapper.fromJsonArray(
                                Message_Int.class, noticeArray);
                        if (intList != null) {
                            for (Message_Int message_Int : intList) {
                                Message_System ms = message_Int
                                        .parsToDB();
                                entities.add(ms);
                            }
                        }
                    }
                    if (entities != null) {

                        for (Message_System entity : entities) {

                            dao.isMessageRead(entity.getMessageId());
                            // Existence is checked before saving, so isexitsts reflects the state
                            // before this sync. Items of type "message" are saved only when new,
                            // while every other type is saved on each sync.
                            boolean isexitsts = dao.isMessageExists(entity.getMessageId());
                            if (entity.getType().equals("message")) {
                                if (!isexitsts)
                                    dao.saveMessage(entity);
                            } else {
                                dao.saveMessage(entity);
                            }

                            // Any item not stored before counts as new, whatever its type. For
                            // example, if the fetch has 3 messages of which 2 are stored, plus 1
                            // new notice, newMsgCount is 2.
                            if (!isexitsts) {
                                newMsgCount++;
                            }
                        }

                        System.out.println("msg in-------------------");
                        // Each entry returned by listDeletedMessages is deleted unless its id
                        // appears in this fetch. For example, if stored ids are 5 and 9 and the
                        // fetch contains 9, only 5 is deleted.
                        List<Message_System> messages = dao.listDeletedMessages();
                        System.out.println("msg out-------------------");
                        for (Message_System message_System : messages) {
                            System.out.println("msg del in--------------------");

                            boolean candidateDelete = true;
                            for (Message_System message_System2 : entities) {

                                System.out.println("比对数据---id:"
                                        + message_System2.getMessageId() + "||"
                                        + message_System.getMessageId());

                                if (message_System2.getMessageId() == message_System
                                        .getMessageId()) {
                                    candidateDelete = false;
                                    System.out.println("取消删除该条");
                                    break;
                                }
                            }

                            if (candidateDelete) {
                                System.out.println("del--------------------");
                                dao.deleteMessage(message_System.getMessageId());
                            }
                        }
                    }

                    dao.countUnread();


                    // The notification reports only items new in this sync, not the total number
                    // of unread items.
                    showUnreadNotification(newMsgCount);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } else {

                // A null result takes this branch, and the user sees a network error toast.
                showToast("网络错误");
            }
        }

    }


    /**
     * This manager is set in onCreate and used by showUnreadNotification.
     */
    private NotificationManager notificationManager;

    public void showUnreadNotification(int count) {
        // A count of 0 posts nothing.
        if (count != 0) {
            try {
                if(AppStateUtils.isAppInBackground(context)&&ApiUrls.autoDismissEnabled){
                    System.out.println("debug 程序在后台---------------");
                }
                // The notification is built through the legacy public fields. It cancels itself
                // when tapped, plays the default sound, and opens Activity_Message with type 1 in
                // a new task.
                Notification notification = new Notification();
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.defaults = Notification.DEFAULT_SOUND;
                notification.icon = R.drawable.logo_w;
                notification.when = System.currentTimeMillis();
                Intent intent = new Intent(context,
                        Activity_Message.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("type", 1);
                // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so
                // only the latest intent extras are delivered.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                notification.setLatestEventInfo(context,
                        context.getResources().getString(R.string.app_name), "你有" + count + "条新消息",
                        pendingIntent);
                // The fixed id 0 means each new post replaces the previous notification rather
                // than adding another.
                notificationManager.notify(0, notification);


            } catch (Exception e) {

            }
        }
    }
}
