/*
 * Shows the signed-in user's invite screen: a paid-referral total, a copyable invite code, a rule
 * link, a share action and a paged list of referred users. onCreate wires the views and starts one
 * task for the reward summary and one for the first referral page. While those run, it shows the
 * total cached under USER_INVITE. The page field is shared between the pull listeners and the
 * referral task: refresh resets it to 1, load-more increments it, and a failed load rolls it back.
 * Both tasks write their results into the views in their post-execute step.
 */
package com.dalneto.zhongkedai.Activitys;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.ReferralAdapter;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.ReferralBean;
import com.dalneto.zhongkedai.beans.RewordsInviteBean;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.ShareDialog;
import com.dalneto.zhongkedai.view.XListView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class Activity_Invite extends BaseActivity_My implements XListView.XListViewListener{

	private XListView listView;
	private ReferralAdapter adapter;
	private TextView rewardText;
	private Button inviteCodeButton;
	/**
	 * Backing list shared with the adapter; the referral task changes it in place and then
	 * notifies the adapter, so it must not be replaced with a new list.
	 */
	private List<ReferralBean> referrals = new ArrayList<ReferralBean>();
	/**
	 * One-based page number sent with each referral request; page 1 means the list is replaced
	 * rather than appended to.
	 */
	private int page = 1;
	private int pageSize = 10;
	/**
	 * Starts as a default bean and is replaced when the reward request succeeds; the rule button
	 * reads its URL at click time, so until then it gets the default bean's value.
	 */
	RewordsInviteBean rewards = new RewordsInviteBean();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_invite);
		TextView recharge = (TextView) this.findViewById(R.id.titlebar_title);
		recharge.setText("邀请好友");
		ImageButton back = (ImageButton) this.findViewById(R.id.left_button);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});
		back.setVisibility(View.VISIBLE);
		Button ruleB = (Button) this.findViewById(R.id.right_normol_button);
		ruleB.setText("邀请规则");
		ruleB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, Activity_Tuoguan.class);
				intent.putExtra("url",rewards.getRuleUrl());
				intent.putExtra("title","规则说明");
				startActivity(intent);
			}
		});
		ruleB.setVisibility(View.VISIBLE);
	

		rewardText = (TextView) this.findViewById(R.id.tx_reword);

		inviteCodeButton = (Button) this.findViewById(R.id.tx_code);
		// The click handler below reads the code from the login bean again rather than from this
		// label, whose text carries a prefix.
		inviteCodeButton.setText("邀请码:"+FunAplication.loginBean.getReferCode());

		inviteCodeButton.setOnClickListener(new View.OnClickListener() {

		
			@Override
			public void onClick(View v) {
				
				ClipboardManager clip = (ClipboardManager) getSystemService( Context.CLIPBOARD_SERVICE); 
				clip.setText(FunAplication.loginBean.getReferCode()); 
				showToast("邀请码已复制到剪切板");
			}
		});
		
		listView = (XListView)findViewById(R.id.list_invite_r);
		adapter = new ReferralAdapter(context,referrals);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		// Load-more stays off until a page returns; the referral task turns it on only when a full
		// page of pageSize items arrives.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);

		getReword getrereward = new getReword();
		getrereward.startTask();
		
		// Shows the last total stored by the reward task so the label has a value while the
		// request is in flight; an empty or missing value leaves the layout's text.
		String code = appHelper.getString("USER_INVITE", null);
		if(!TextUtils.isEmpty(code)){
			rewardText.setText(code);
		}
		loadReferrals();
	}
	@Override
	public void onRefresh() {
		// Back to the first page so the response replaces the list instead of appending.
		page =1;
		loadReferrals();
	}
	@Override
	public void onLoadMore() {
		// Advanced before the request; the referral task decrements it again if the request fails,
		// so the next pull retries the same page.
		page++;
		loadReferrals();
	}
	private void loadReferrals()
	{
		getTuijian tuijian = new getTuijian();
		tuijian.startTask();
	}
	/**
	 * Runs after every referral response, success or failure, to end the loading indicators; the
	 * refresh indicator is stopped only for page 1, the page a pull-to-refresh loads.
	 */
	private void onReferralsLoaded()
	{
		adapter.notifyDataSetChanged();
		listView.stopLoadMore();
		if (page == 1) {
			listView.stopRefresh();
		}

	}
	class getReword extends BaseAsyncTask{

		@Override
		protected Object doInBackground(Object... arg0) {

			JSONObject result = requestRewards((Void[])arg0);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			handleRewards((JSONObject)result);
		}

		protected JSONObject requestRewards(Void... args) {
			JSONObject result = ApiRequests.getReferralFee();
			return result;
		}

		protected void handleRewards(JSONObject result) {
			// Runs the base post-execute step first, then stores the paid total both on screen and
			// under USER_INVITE for the next launch; a parse failure is swallowed and leaves the
			// earlier values in place.
			super.onPostExecute(result);
			if (result != null) {
				try {
					rewards = JsonMapper.fromJsonObject(RewordsInviteBean.class,result);
					rewardText.setText(rewards.getPaidReferralFees());
					appHelper.putString("USER_INVITE",rewards.getPaidReferralFees());
				} catch (Exception e) {
				}
			}else{
				showToast("网络错误,请稍后再试");
			}
		}

	}
	class getTuijian extends BaseAsyncTask{

		@Override
		protected Object doInBackground(Object... arg0) {
		
			JSONObject result = requestReferrals((Void[])arg0);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			handleReferrals((JSONObject)result);
		}

		protected JSONObject requestReferrals(Void... args) {
			// Reads pageSize and the current page when the task runs, not when it was created.
			JSONObject result = ApiRequests.getReferralList(pageSize,page);
			return result;
		}

		protected void handleReferrals(JSONObject result) {
			super.onPostExecute(result);
			if (result != null) {
				try {
					JSONArray array = result.getJSONArray("list");
					List<ReferralBean> list = JsonMapper.fromJsonArray(ReferralBean.class,array);
					if (list != null) {
						if (page == 1) {
							referrals.clear();
						}
						referrals.addAll(list);

						// A short page means there is nothing further: with pageSize 10, a page of
						// 7 items disables load-more, while a page of exactly 10 keeps it on even
						// if the next page turns out empty.
						if (list.size() < pageSize) {
							listView.setPullLoadEnable(false);
						} else {
							listView.setPullLoadEnable(true);
						}
						adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					// Undoes the increment from onLoadMore so page again names the last page that
					// loaded; page 1 is never decremented.
					if (page > 1) {
						page--;
					}
					showToast("网络错误,请稍后再试");
				}
			}else{
				if (page > 1) {
					page--;
				}
				showToast("网络错误,请稍后再试");
			}
			onReferralsLoaded();
		}

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_invite:
			shareInvite();
			break;

		default:
			break;
		}
	}

	/**
	 * Decodes the app logo and compresses it to PNG bytes at quality 100 for the dialog's image,
	 * then opens the share dialog with a title, the user's referral URL and a description; the
	 * selection callback only prints the chosen share type.
	 */
	private void shareInvite(){
		Bitmap iconBmp = BitmapFactory.decodeResource(getResources(),R.drawable.logo_w);	
					
		 ByteArrayOutputStream baos = new ByteArrayOutputStream();   
		 iconBmp.compress(Bitmap.CompressFormat.PNG, 100, baos);   
		 byte[] doodle =baos.toByteArray(); 
		 
		ShareDialog shareDialog = new ShareDialog(this);
		shareDialog.showShareImageWithTitle(new ShareDialog.ShareTypeListener() {
			
			@Override
			public void onShareTypeSelected(int share_media) {
				System.out.println("share:"+share_media);
			}
		}, "随用随取，3.5倍余X宝收益，安全合规，闲钱不闲，时刻赚钱！", FunAplication.loginBean.getReferUrl(),doodle,
				"我用天息宝，活期收益8.8%， 送你200元，有钱一起赚");
	}

}
