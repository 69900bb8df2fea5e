/*
 * Loads one page of records for TouZhiListFragment and applies it. loadData reads the fragment's
 * type, page and sign, calls the transfer-record API for type 2 and the bid-record API otherwise,
 * and tags the result with the page it asked for. onLoadFinished uses that tag to skip stale
 * results, replaces or appends items, and always ends with refreshViews.
 */
package com.dalneto.zhongkedai.fragment;

import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.beans.TouZhiItems;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.BackgroundLoader;
import com.dalneto.zhongkedai.utils.JsonMapper;

import java.util.List;

import org.json.JSONObject;

class TouZhiLoadCallback implements BackgroundLoader.LoadCallback {

	final TouZhiListFragment owner;

	TouZhiLoadCallback(TouZhiListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadFinished(JSONObject result) {
		if (result != null) {
			try {
				// A result requested for a page other than the current one is stale and is not shown.
				boolean current = result.optInt("requestedPage", owner.page) == owner.page;
				if ("success".equals(result.getString("flag")) && current) {

					List<TouZhiItems> temp = null;
					// The array key follows the same type choice as the request: transferRecords
					// for 2, borrowingRecords otherwise.
					if (owner.type == 2) {
						try {
							temp = JsonMapper.fromJsonArray(TouZhiItems.class, result.getJSONArray("transferRecords"));
						} catch (Exception e) {
						}
					} else {
						try {
							temp = JsonMapper.fromJsonArray(TouZhiItems.class, result.getJSONArray("borrowingRecords"));
						} catch (Exception e) {

						}
					}

					if (temp != null) {
						if (owner.page == 1) {
							owner.items.clear();
						}
						owner.items.addAll(temp);

						// 20 is the requested page size, so a shorter page turns load-more off.
						if (temp.size() < 20) {
							owner.listView.setPullLoadEnable(false);
						} else {
							owner.listView.setPullLoadEnable(true);
						}

					} else {
						// A missing or unparseable record array falls back to showing the message
						// object's cont text.
						JMessage message = JsonMapper.fromJsonObject(JMessage.class, result.getJSONObject("message"));
						owner.showToast(message.getCont());
						owner.listView.setPullLoadEnable(false);
					}
				} else if (current && owner.page > 1) {
					// A refused page is asked for again by the next load-more.
					owner.page = owner.page - 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			owner.showToast("网络错误");
			// A null result carries no requestedPage tag, so the page is rolled back without the
			// stale check.
			if (owner.page > 1) {
				owner.page = owner.page - 1;
			}
		}
		owner.refreshViews();
	}

	@Override
	public JSONObject loadData() {

		int requested = owner.page;
		JSONObject result = owner.type == 2 ? ApiRequests.getTransferRecord(owner.sign.getId() + "", requested, 20) : ApiRequests.getBidRecordPage(owner.sign.getBorrowingID() + "", requested, 20);
		if (result != null) {
			try {
				// If tagging fails, optInt falls back to the current page and the result is
				// treated as current.
				result.put("requestedPage", requested);
			} catch (Exception e) {
			}
		}
		return result;

	}

	@Override
	public void onLoadStart() {
	}
}
