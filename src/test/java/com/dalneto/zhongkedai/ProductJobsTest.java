package com.dalneto.zhongkedai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.Constant;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_DebtMakeOver;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_MainTab;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_ManageMoney;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_ManageMoneyPlanItem;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_ManageMoney_Home;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The product home, the product pages and their listings, against the stand-in's products. */
public class ProductJobsTest extends AppTest {

	@Test
	public void productHomeShowsTheCurrentRateOnItsGrid() throws Exception {
		Activity_MainTab main = Robolectric.buildActivity(Activity_MainTab.class).setup().get();
		Activity_ManageMoney_Home home = (Activity_ManageMoney_Home) main.getLocalActivityManager()
				.getActivity(Constant.bottomTabNames[0]);
		final GridView grid = (GridView) home.findViewById(R.id.gridView);
		// seeded rate 0.07
		waitFor(() -> "收益7.0%".equals(desc(grid, 0)));
		assertEquals(View.VISIBLE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.textView2).getVisibility());
		// the custom order's description comes from the server's spec_desc
		assertEquals("首月加息,最高预期年化12%", desc(grid, 1));
	}

	@Test
	public void gridOpensTheTransferListWhoseRowOpensTheDetail() throws Exception {
		Activity_MainTab main = Robolectric.buildActivity(Activity_MainTab.class).setup().get();
		Activity_ManageMoney_Home home = (Activity_ManageMoney_Home) main.getLocalActivityManager()
				.getActivity(Constant.bottomTabNames[0]);
		GridView grid = (GridView) home.findViewById(R.id.gridView);
		grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(Activity_ManageMoney.class.getName(), open.getComponent().getClassName());

		Activity_ManageMoney pages = Robolectric.buildActivity(Activity_ManageMoney.class, open).setup().get();
		assertEquals(Constant.productNames[3], pages.getTabHost().getCurrentTabTag());
		Activity_DebtMakeOver list = (Activity_DebtMakeOver) pages.getLocalActivityManager().getCurrentActivity();
		ListView rows = (ListView) list.findViewById(R.id.listview);
		// the seeded transfer 301 of product 101, 10000 on sale
		waitFor(() -> rows.getAdapter().getCount() > 2);
		rows.performItemClick(null, 1, 1);
		Intent detail = shadowOf((Activity) list).getNextStartedActivity();
		assertEquals(Activity_ManageMoneyPlanItem.class.getName(), detail.getComponent().getClassName());
		assertEquals(2, detail.getIntExtra("type", 0));

		Activity_ManageMoneyPlanItem item = Robolectric.buildActivity(Activity_ManageMoneyPlanItem.class, detail).setup().get();
		assertEquals("分期宝A001", text(item, R.id.tx_title));
		assertEquals("剩余额度(元):10000.00", text(item, R.id.tx_shenyu));
	}

	static String desc(GridView grid, int position) {
		return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.textView2)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
