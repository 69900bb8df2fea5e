/*
 * Shows a paged, pull-to-refresh list of order records, using the in-record API when orderType is
 * 0 and the out-record API otherwise. The page field is shared by the list callbacks and
 * OrderListTask: refresh resets it to 1, load-more raises it before the request, and handleResult
 * replaces or appends orders, then updates the empty view and stops both indicators. Loading waits
 * for a logged-in user: with no login bean at view creation, pendingLoad defers the first request
 * to onResume.
 */
package com.dalneto.zhongkedai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.ListAdapter_PrivateOrder_Enter;
import com.dalneto.zhongkedai.base.BaseFragment;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.base.LoadingDialog;
import com.dalneto.zhongkedai.beans.OrderIn;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Fragment_PrivateOrderRecord extends BaseFragment implements XListView.XListViewListener {

	private XListView listView;
	private View emptyView;
	private ListAdapter_PrivateOrder_Enter adapter;
	List<OrderIn> orders;
	private int page = 1;
	private int orderType = 0;
	boolean pendingLoad;
	@Bind(R.id.tx_control)
	public TextView tx_control;

	@Bind(R.id.tx_qixian)
	public TextView tx_qixian;

	@Bind(R.id.tx_benjin)
	public TextView tx_benjin;

	@Bind(R.id.tx_time)
	public TextView tx_time;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		orders = new ArrayList<OrderIn>();

	}

	/**
	 * Call before the view is created; the adapter mode and column headers are fixed from
	 * orderType in onCreateView.
	 */
	public void setOrderType(int type) {
		this.orderType = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_private_order_record_enter, null);
		// Binding must come before the header edits below, which read the bound TextViews.
		ButterKnife.bind(this, v);
		page = 1;
		listView = (XListView) v.findViewById(R.id.listview);
		emptyView = v.findViewById(R.id.ly_no_list);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		adapter = new ListAdapter_PrivateOrder_Enter(getActivity(), orders);
		adapter.setMode(orderType);

		if (orderType == 1) {
			tx_control.setVisibility(View.GONE);
			tx_qixian.setText("利息(元)");
			tx_time.setText("退出时间");
			tx_benjin.setText("退出本金(元)");
		}
		adapter.setListener(new PrivateOrderEnterListener(this));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PrivateOrderItemClickListener(this));
		// Load-more stays off until a page comes back with at least 10 orders.
		listView.setPullLoadEnable(false);

		// If the login bean is set later, onResume finds pendingLoad still true and issues the
		// first request then.
		if (FunAplication.loginBean != null) {
			loadOrders();
			pendingLoad = false;
		} else {
			pendingLoad = true;
		}
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();

		if (pendingLoad && FunAplication.loginBean != null) {
			loadOrders();
			pendingLoad = false;
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadOrders();
	}

	@Override
	public void onLoadMore() {
		// The page is raised before the task runs so requestData reads the new value; a null
		// result lowers it again.
		page = page + 1;
		new OrderListTask().executeTask(new Void[0]);
	}

	private void refreshViews() {
		if (orders.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	public void loadOrders() {
		new OrderListTask().executeTask(new Void[0]);
	}

	class OrderListTask extends BaseAsyncTask {

		protected JSONObject requestData(Void... params) {

			// The page goes out as a string, so page 2 is sent as "2".
			return orderType == 0 ? ApiRequests.getSpecInRecord(page + "") : ApiRequests.getSpecOutRecord(page + "");
		}

		protected void handleResult(JSONObject result) {
			super.onPostExecute(result);
			if (result != null) {
				try {
					if ("success".equals(result.getString("flag"))) {
						List<OrderIn> temp = null;
						try {
							// Orders sit at data.cont; if this parse throws, temp stays null and
							// the current list is left as it was.
							temp = JsonMapper.fromJsonArray(OrderIn.class, result.getJSONObject("data").getJSONArray("cont"));
						} catch (Exception e) {
							e.printStackTrace();
							if (page > 1) {
								showToast("没有更多数据");
							}
							listView.setPullLoadEnable(false);
						}

						if (temp != null) {
							// Page 1 replaces the list, later pages append to it.
							if (page == 1)
								orders.clear();
							orders.addAll(temp);
							// Fewer than 10 marks the last page: page 1 with 10 orders keeps
							// load-more on, while page 2 with 3 shows the no-more-data toast and
							// turns it off.
							if (temp.size() < 10) {
								if (page > 1) {
									showToast("没有更多数据");
								}
								listView.setPullLoadEnable(false);
							} else {
								listView.setPullLoadEnable(true);
							}
						}
					} else {
						showToast(result.getString("message"));
					}
				} catch (Exception e) {
					showToast("网络错误");
				}
			} else {
				showToast("网络错误");
				// A null result undoes the increment from onLoadMore, so the next load-more asks
				// for the same page again.
				if (page > 1) {
					page = page - 1;
				}
			}
			// Runs on every path so the refresh and load-more indicators always stop.
			refreshViews();
		}

		@Override
		protected Object doInBackground(Object... params) {
			return requestData((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((JSONObject) result);
		}
	}

	/**
	 * 撤销订单
	 */
	class CancelOrderTask extends BaseAsyncTask {
		private LoadingDialog progressDialog;
		private String orderId;
		private String remark;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled by the user and stays up until handleResult dismisses
			// it.
			progressDialog = new LoadingDialog(context);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		public CancelOrderTask(String orderId, String remark) {
			super();
			this.orderId = orderId;
			this.remark = remark;
		}

		protected JSONObject requestData(Void... params) {
			return ApiRequests.withdrawSpec(orderId,remark);
		}

		protected void handleResult(JSONObject result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			if (result != null) {
				try {
					if ("success".equals(result.getString("flag"))) {
						showToast(result.getString("message"));
						// After a successful cancel the list is reloaded from page 1.
						page = 1;
						loadOrders();
					} else {
						showToast(result.getString("message"));
					}
				} catch (Exception e) {
					showToast("网络错误");
				}
			} else {
				showToast("网络错误");
			}
		}

		@Override
		protected Object doInBackground(Object... params) {
			return requestData((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((JSONObject) result);
		}
	}
}
