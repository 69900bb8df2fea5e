/*
 * Shows one loan project's title, description and advantage text, fetched from the server when the
 * view is created. DetailLoadTask requests the detail for signBean's borrowing id. handleResult
 * fills the three text views only when the flag is success and the detail parses.
 */
package com.dalneto.zhongkedai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.BaseFragment;
import com.dalneto.zhongkedai.beans.BiaoDetailBean;
import com.dalneto.zhongkedai.beans.HomePage_Sign_Bean;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.JsonMapper;

import org.json.JSONObject;

public class ProjectDetailFragment extends BaseFragment {

	private HomePage_Sign_Bean signBean;
	private BiaoDetailBean detail;

	private TextView titleView;
	private TextView introView;
	private TextView advantageView;

	private int type;
	private int mode = 0;

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Must be called before the view is created, since DetailLoadTask reads signBean's borrowing
	 * id and title.
	 */
	public void setSignBean(HomePage_Sign_Bean bean) {
		this.signBean = bean;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_biaoxiangqing, null);
		titleView = (TextView) rootView.findViewById(R.id.tx_title);
		introView = (TextView) rootView.findViewById(R.id.tx_jieshao);
		advantageView = (TextView) rootView.findViewById(R.id.tx_youshi);
		// Started on every view creation, so the detail is fetched again each time the view is
		// rebuilt.
		new DetailLoadTask().execute(new Void[0]);
		return rootView;
	}

	class DetailLoadTask extends BaseAsyncTask {
		@Override
		protected Object doInBackground(Object... params) {
			return requestDetail((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((JSONObject) result);
		};

		protected JSONObject requestDetail(Void... params) {
			return ApiRequests.getBidDetail("" + signBean.getBorrowingID());
		}

		protected void handleResult(JSONObject result) {
			super.onPostExecute(result);
			if (result != null) {
				try {
					// Any flag other than exactly success leaves the views unchanged, and parse
					// errors are swallowed the same way.
					if ("success".equals(result.getString("flag"))) {
						detail = JsonMapper
								.fromJsonObject(
										BiaoDetailBean.class,
										result.getJSONObject("borrowingDetail"));
						if (detail != null) {
							titleView
									.setText(signBean.getTitle() + "介绍");
							introView.setText(detail.description);
							advantageView.setText(detail.advantage);
						}
					}
				} catch (Exception e) {
				}
			} else {
				// A null response, such as from a failed request, only shows a toast.
				showToast("网络错误");
			}

		}
	}

}
