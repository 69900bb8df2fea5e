package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.view.View;

import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.rest.ServerUrl;

class Activity_Comment_US$2 implements View.OnClickListener{
		
		final Activity_Comment_US activity;
		
		Activity_Comment_US$2(Activity_Comment_US activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			// Opens the complaint wall page in Activity_Tuoguan with the title 吐槽墙 and backclick
			// set.
			Intent it = new Intent();
			it.setClass(
					activity.context,
					Activity_Tuoguan.class);
			// memberId is appended as-is; a null memberId becomes the text "null" in the URL.
			it.putExtra("url", ServerUrl.siteHost
					+ "/knowledge/tucaowall" + "?memberId="
					+ FunAplication.memberId);
			it.putExtra("backclick", true);
			it.putExtra("title", "吐槽墙");
			activity.startActivity(it);
		}
	}
