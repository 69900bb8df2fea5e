/*
 * Shows a home screen with an endlessly paging ad banner and one featured loan item that is
 * fetched from the server and cached locally. onCreate wires the views and builds six reusable
 * banner ImageViews for the ViewPager. It also starts a Handler loop that advances the banner
 * every 3 seconds and launches GetBiaoTask, whose result (or the cached copy) becomes homeBean,
 * which bindHomeView renders. onEvent can also replace homeBean when the event bus delivers a bean
 * flagged for this screen. Clicks on the item or the invest label open the detail or invest
 * screens, depending on progress and login state.
 */
package com.dalneto.zhongkedai.Activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.DurationScroller;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.AdBean;
import com.dalneto.zhongkedai.beans.HomePage_Sign_Bean;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.ShareDialog;
import com.dalneto.zhongkedai.view.DotBottonView;
import com.dalneto.zhongkedai.view.PullToRefreshView;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * 首页
 */
public class Activity_Home extends BaseActivity_My implements PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener {

	private FrameLayout bannerLayout;
	private LinearLayout itemsLayout;

	// item
	HomePage_Sign_Bean homeBean;
	private TextView titleView;
	private TextView rateIntView;
	private TextView rateDotView;
	private TextView rebateView;
	private TextView periodView;
	private TextView amountView;
	private TextView periodUnitView;
	private TextView progressView;
	private TextView repayMethodView;
	private ImageView newBadgeView;
	private TextView investView;
	private View progressBarView;

	PullToRefreshView refreshView;
	List<AdBean> adList;
	ViewPager viewPager;
	DotBottonView dotView;
	List<AdBean> adBeans;
	/**
	 * Six views serve every pager position through position % bannerCount, and ads are assigned to
	 * them by i % adBeans.size(), so at most six distinct ads can appear.
	 */
	private ImageView[] bannerImages = new ImageView[6];
	private int bannerCount = bannerImages.length;
	/**
	 * The pager reports Integer.MAX_VALUE pages, so starting far from zero lets the user swipe
	 * backward; 6000 is a multiple of 6, so it maps to image 0. loadBanner may replace this value
	 * before the first setCurrentItem.
	 */
	int currentPage = 6000;
	boolean autoScroll = true;
	/**
	 * Cleared in onDestroy so the auto-scroll loop stops rescheduling itself.
	 */
	boolean alive = true;
	/**
	 * Updated by every page scroll callback; auto-advance waits until more than 2000 ms have
	 * passed since then.
	 */
	long lastTouchTime = 0;
	private int[] defaultImages = new int[] { R.drawable.ic_b1 };
	/**
	 * Assigned only by setupPagerScroller.
	 */
	DurationScroller scroller = null;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		setContentView(R.layout.activtiy_home);
		refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setCanpulltore(true);
		refreshView.setLastUpdated(new Date().toLocaleString());
		backEnabled = false;
		adBeans = new ArrayList<AdBean>();

		TextView title_view = (TextView) findViewById(R.id.titlebar_title);

		Button normolButton = (Button) findViewById(R.id.right_normol_button);
		normolButton.setText("分享");
		normolButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				final String detail="哇塞，50元就能投资, 本息保障, 最高年化收益18%! 这个掌上理财APP太神奇了! ";
				final String title="示例金融, 值得信赖的高收益P2P理财!";
				
				// The logo is compressed to PNG bytes for the share dialog; if decoding returns
				// null, no dialog is shown at all.
				Bitmap b = BitmapFactory.decodeResource(getResources(),
						R.drawable.logo_w);
				// 把图片压缩为PNG字节数组
				if(b!=null){
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					b.compress(Bitmap.CompressFormat.PNG, 100, baos);
					byte buffer[] = baos.toByteArray();
				
				// The shared link is the logged-in user's URL when one exists and is non-empty,
				// otherwise a fixed download page.
				new ShareDialog(Activity_Home.this).showShareImageWithTitle(new ShareDialog.ShareTypeListener() {
					
					@Override
					public void onShareTypeSelected(int type) {
						// The chosen share type is only printed.
						System.out.println("share:"+type);
						
						
					}
				},detail,FunAplication.loginBean!=null  && !TextUtils.isEmpty(FunAplication.loginBean.getUrl())?FunAplication.loginBean.getUrl():"http://www.lending-app.example/article/page/appdownload",buffer,title);
				}
			}
		});
		normolButton.setVisibility(View.VISIBLE);

		titleView = (TextView) findViewById(R.id.tx_stitle);
		rateIntView = (TextView) findViewById(R.id.tx_int);
		rateDotView = (TextView) findViewById(R.id.tx_dot);
		rebateView = (TextView) findViewById(R.id.tx_ewai);
		periodView = (TextView) findViewById(R.id.tx_qixian);
		amountView = (TextView) findViewById(R.id.tx_jine);
		periodUnitView = (TextView) findViewById(R.id.tx_qixian_u);
		progressView = (TextView) findViewById(R.id.tx_proper);
		repayMethodView = (TextView) findViewById(R.id.tx_paytype);
		newBadgeView = (ImageView) findViewById(R.id.img_biao_new);
		investView = (TextView) findViewById(R.id.tx_touzhi);
		dotView = (DotBottonView) findViewById(R.id.dots);
		bannerLayout = (FrameLayout) findViewById(R.id.ly_banner);
		// Banner height is width * 29 / 72; for example, 720 px wide gives 290 px tall. The pager
		// and the item-area calculation below use the same ratio.
		bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(layoutHelper
				.getScreenWidth(), layoutHelper
				.getScreenWidth() * 29 / 72));

		itemsLayout = (LinearLayout) findViewById(R.id.ly_items);
		itemsLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// homeBean stays null until GetBiaoTask or onEvent supplies it.
				if (homeBean != null) {
					Intent toInfos = new Intent();
					toInfos.setClass(Activity_Home.this,
							Activity_Pro_Info_First.class);
					toInfos.putExtra("biao", homeBean);
					startActivity(toInfos);
				} else {
					layoutHelper.showMessage("网络错误，请稍后再试");
				}
			}
		});

		for (int i = 0; i < bannerCount; i++) {
			ImageView imgView = new ImageView(context);
			imgView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));
			imgView.setScaleType(ImageView.ScaleType.FIT_XY);
			bannerImages[i] = imgView;
			// The tag holds the slot index 0..5, which the click handler maps back to an ad.
			imgView.setTag(new Integer(i));
			imgView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// Slot index modulo ad count picks the same ad that loadBanner drew into
						// this slot; with 4 ads, slot 5 gives ad 1. With no ads loaded, the
						// division by zero or the null adList throws, and the catch below turns
						// the click into a no-op.
						int currentIndex = Integer.parseInt(v.getTag()
								.toString()) % adBeans.size();

						Intent toInfos = new Intent();
						String url = adList.get(currentIndex).getUrl();
						toInfos.putExtra("url", url);
						toInfos.putExtra("backclick", true);
						toInfos.putExtra("title", adList.get(currentIndex)
								.getTitle());
						toInfos.setClass(Activity_Home.this,
								Activity_Tuoguan.class);
						// Only URLs beginning with "http" open the web screen; other values are
						// ignored.
						if (url.startsWith("http")) {
							startActivity(toInfos);
						}

						System.out.println("vp:" + currentIndex);
					} catch (Exception e) {

					}
				}
			});

		}

		

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		
		viewPager.setLayoutParams(new FrameLayout.LayoutParams(layoutHelper.getScreenWidth(),layoutHelper.getScreenWidth()*29/72));
		viewPager.setAdapter(new MyAdapter());
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {

				dotView.setPosition(index);
				currentPage = index;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				lastTouchTime = new Date().getTime();
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				lastTouchTime = new Date().getTime();
			}
		});

		// Message 0 drives a loop that reposts itself every 3000 ms while alive. It moves to the
		// next page only when autoScroll is on and no scroll callback arrived in the last 2000 ms.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 0 && alive) {
					if (autoScroll) {
						if (new Date().getTime() - lastTouchTime > 2000) {
							currentPage++;
							viewPager.setCurrentItem(currentPage);
						}
					}
					handler.sendEmptyMessageDelayed(0, 3000);
				}
			}
		};

		handler.sendEmptyMessageDelayed(0, 3000);

		progressBarView = (View) findViewById(R.id.proly);

		// This is a placeholder bar before data arrives: (screen width - 78dp) / 100 with integer
		// math. For 1080 px at 3x density, (1080 - 234) / 100 gives 8 px.
		int maxProgressBarWidth = (layoutHelper.getScreenWidth() - DialogHelper
				.dpToPx(78, context))
				* 1 / 100;

		progressBarView.setLayoutParams(new FrameLayout.LayoutParams(
				maxProgressBarWidth, DialogHelper.dpToPx(14, context)));
		// measure(0, 0) uses unspecified specs to get the natural height. If that is shorter than
		// the space left under the status bar, the 103dp, and the banner, the item area is
		// stretched to fill the screen.
		itemsLayout.measure(0, 0);
		if (itemsLayout.getMeasuredHeight() < layoutHelper.getScreenHeight()
				- getStatusBarHeight(this) - DialogHelper.dpToPx(103, context)
				- layoutHelper.getScreenWidth() * 29 / 72) {
			itemsLayout
					.setLayoutParams(new LinearLayout.LayoutParams(layoutHelper
							.getScreenWidth(), layoutHelper.getScreenHeight()
							- getStatusBarHeight(this)
							- DialogHelper.dpToPx(103, context)
							- layoutHelper.getScreenWidth() * 29 / 72));
		}

		// First fetch; onRestart and the footer pull start the same task again.
		new GetBiaoTask().startTask(new Void[0]);

		// Registers this activity for events delivered to the method named "onEvent".
		FunAplication.eventBus.register(this, "onEvent");
		
		// Default drawables go in first, so every slot shows an image even if loadBanner fails.
		int len=bannerImages.length;
		for(int i=0;i<len;i++){
			bannerImages[i].setImageResource(defaultImages[i%defaultImages.length]);
		}
		loadBanner();
		
		// This runs after loadBanner so the pager starts at the recomputed currentPage.
		viewPager.setCurrentItem(currentPage);
		dotView.setPosition(0);

	}

	public void onEvent(HomePage_Sign_Bean bean) {
		// Only beans flagged "Activity_Home" are taken; handleResult sets that flag on the beans
		// it builds.
		if (bean != null && "Activity_Home".equals(bean.getFlag())) {
			try {
				homeBean = bean;
				bindHomeView();

			} catch (Exception e) {

			}

		}
	}

	private void bindHomeView() {
		if (homeBean != null) {

			// intValue() == 1 holds for progress from 1 up to just below 2. In that case the label
			// shows the progress text instead of the invest prompt, and onClick uses the same test
			// to open the detail screen instead.
			if (homeBean.getProgressBigDecimal().intValue() == 1) {
				investView.setText(homeBean.getProgress());
			} else {
				investView.setText("立即投资");
			}
		
			NumberFormat.getCurrencyInstance();
			// The rate is formatted to two decimals and split at the dot: 12.5 becomes "12.50",
			// shown as "12" plus ".50%". If no dot appears, ".00%" is used.
			DecimalFormat df1 = new DecimalFormat("######0.00");
			String[] interestRateArray = (df1.format(homeBean.getInterestRate()
					.doubleValue()) + "").split("\\.");
			titleView.setText(homeBean.getTitle());
			rateIntView.setText(interestRateArray[0]);
			rateDotView.setText(interestRateArray.length > 1 ? "."
					+ interestRateArray[1] + "%" : ".00%");
			// A missing rebate counts as 0, which hides the rebate view.
			double rebate = 0;
			if (homeBean.getInvestmentRebateRate() != null) {
				rebate = homeBean.getInvestmentRebateRate().doubleValue();
			}

			if (rebate > 0) {
				rebateView.setText("+" + df1.format(rebate) + "%");
				rebateView.setVisibility(View.VISIBLE);

			} else {
				rebateView.setVisibility(View.GONE);

			}

			// The new-borrowing badge takes precedence over the experience badge.
			if (homeBean.isNewBorrowingFlag()) {
				newBadgeView.setImageResource(R.drawable.ic_item_new);
				newBadgeView.setVisibility(View.VISIBLE);
			} else {
				if (homeBean.isExperience()) {
					newBadgeView.setVisibility(View.VISIBLE);
					newBadgeView.setImageResource(R.drawable.ic_ex);
				} else {
					newBadgeView.setVisibility(View.GONE);
				}
			}

			periodView.setText(homeBean.getPeriod() + "");
			periodUnitView.setText(homeBean.getPeriodUnit() + "");
			// The amount is divided by 10000 as a double and given the 万 suffix; for example,
			// 500000 shows "50.0万".
			amountView.setText(homeBean.getMoney().doubleValue() / 10000
					+ "万");

			// Unlike onCreate, this is the full track width. The bar gets width × progress, so 846
			// px at 0.35 gives 296 px, and the label truncates 0.357 to 35%.
			int maxProgressBarWidth = (layoutHelper.getScreenWidth() - DialogHelper
					.dpToPx(78, context));
			int showprogress = (int) (homeBean.getProgressBigDecimal()
					.doubleValue() * 100);
			progressView.setText(showprogress + "%");
			int showWidth = (int) (maxProgressBarWidth
					* homeBean.getProgressBigDecimal().doubleValue() * 100 / 100);
			progressBarView.setLayoutParams(new FrameLayout.LayoutParams(
					showWidth, DialogHelper.dpToPx(14, context)));
			repayMethodView.setText(homeBean.getRepaymentMethod());

		}

	}

	/**
	 * Every position maps onto one of the six shared views by modulo.
	 */
	public class MyAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View view, int position, Object object) {
			((ViewPager) view)
					.removeView(bannerImages[position % bannerCount]);
		}

		@Override
		public Object instantiateItem(View container, int position) {

			// addView throws if the slot's view is still attached to the pager; the exception is
			// swallowed and the same view is returned.
			try {
				((ViewPager) container).addView(bannerImages[position
						% bannerCount], 0);
			} catch (Exception e) {

			}

			return bannerImages[position % bannerCount];
		}
	}

	/**
	 * Uses reflection to swap the ViewPager's private mScroller for a DurationScroller with a 200
	 * ms duration; any failure is only printed.
	 */
	private void setupPagerScroller() {
		try {
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			scroller = new DurationScroller(viewPager.getContext(),
					new AccelerateInterpolator());
			scroller.setScrollDuration(200);
			mScroller.set(viewPager, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any message already queued is still delivered, but the alive check makes it do nothing
		// and stop reposting.
		alive = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This id always opens the detail screen when a bean is present.
		case R.id.item_touzhi:
			if (homeBean != null) {
				Intent intent = new Intent();
				intent.setClass(Activity_Home.this,
						Activity_Pro_Info_First.class);
				intent.putExtra("biao", homeBean);
				startActivity(intent);
			} else {
				System.out.println("biao null");
			}

			break;

		case R.id.tx_touzhi:
			if (homeBean != null) {
				// Routing: progress of 1 goes to the detail screen. Otherwise a login with a
				// non-empty escrow account is required to open the invest screen, and a missing
				// one gets a toast.
				if (homeBean.getProgressBigDecimal().intValue() == 1) {
					Intent intent = new Intent();
					intent.setClass(Activity_Home.this,
							Activity_Pro_Info_First.class);
					intent.putExtra("biao", homeBean);
					startActivity(intent);

				} else if (FunAplication.loginBean != null) {

					// 检查托管账号
					if (!TextUtils
							.isEmpty(FunAplication.loginBean.getEscrowAccount())) {

						Intent intent = new Intent();
						intent.putExtra("biao", homeBean);
						intent.setClass(Activity_Home.this,
								Activity_TouZhi.class);
						startActivity(intent);
					} else {
						showToast("您还未绑定托管账户");
					}
				} else {
					showToast("您还未登录账户");
				}
			} else {
				System.out.println("biao null");
			}

			break;
		default:
			break;
		}
	}

	private void loadBanner() {
		try {
			System.out.println("enter banner");
			appHelper = new UserInfoPreferences(context);
			// Ads come only from the encrypted preference "AD_BEAN" as a JSON array; this method
			// makes no network call.
			String adStr = appHelper.getEncryptedString("AD_BEAN", "");

			if (!TextUtils.isEmpty(adStr)) {
				ArrayList<AdBean> list = JsonMapper.fromJsonArray(
						AdBean.class, new JSONArray(adStr));
				if (list != null) {
					adBeans.clear();
					adBeans.addAll(list);
				}
				// adList aliases adBeans, so the banner click handlers read the same list.
				adList = adBeans;
				int len = bannerImages.length;
				// Moves the start page to a multiple of both the image count and the ad count
				// (3 ads give 18000) so the first image and the dot index both begin at zero.
				currentPage = bannerCount * adBeans.size() * 1000;
				dotView.setMax(adBeans.size());

				for (int i = 0; i < len; i++) {
					FunAplication.displayImageWithPlaceholder(adBeans.get(i
							% adBeans.size()).getPath(), bannerImages[i],R.drawable.banner_default);
				}
				
			}else {
				int len = bannerImages.length;
				if (adBeans.size() >0) {
					for (int i = 0; i < len; i++) {
						
						FunAplication.displayImageWithPlaceholder(adBeans.get(i
								% adBeans.size()).getPath(),
								bannerImages[i],R.drawable.banner_default);
					}

				} else {

					for (int i = 0; i < len; i++) {
					    bannerImages[i].setImageResource(defaultImages[i%defaultImages.length]);
					}

				}
			}
			System.out.println("out banner");

		} catch (Exception e) {
			// Any failure, such as malformed JSON or an empty list, gets the same fallback as the
			// empty-string branch.
			try {
				int len = bannerImages.length;
				if (adBeans.size() > 0) {
					for (int i = 0; i < len; i++) {

						FunAplication.displayImageWithPlaceholder(adBeans.get(i
								% adBeans.size()).getPath(),
								bannerImages[i],R.drawable.banner_default);
					}

				} else {
					for (int i = 0; i < len; i++) {
						bannerImages[i].setImageResource(defaultImages[i
								% defaultImages.length]);
					}

				}
			} catch (Exception e2) {
			}

		}
		System.out.println("finish banner");

	}
	

	public class GetBiaoTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			// The cast relies on startTask being passed a Void array, as every caller here does.
			return requestData((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((JSONObject) result);
		}

		protected JSONObject requestData(Void... params) {
			return ApiRequests.getBorrowingIndex();
		}

		protected void handleResult(JSONObject result) {
			// On success the raw "borrowing" JSON is cached under DEFAULT_BEAN. A null or unusable
			// result falls back to that cache, and the error message appears only when nothing is
			// cached either.
			super.onPostExecute(result);
			// The refresh header is completed whatever the outcome of the request.
			updateRefreshTime();
			if (result != null) {
				try {
					Class<HomePage_Sign_Bean> clz = HomePage_Sign_Bean.class;

					JSONObject temp = result.getJSONObject("borrowing");
					HomePage_Sign_Bean bean = JsonMapper.fromJsonObject(clz, temp);

					appHelper.putEncryptedString("DEFAULT_BEAN",
							temp.toString());
					homeBean = bean;
					homeBean.setFlag("Activity_Home");
					bindHomeView();

				} catch (Exception e) {
					e.printStackTrace();
					// Clearing result sends a parse failure into the cache fallback below.
					result = null;
				}
			}
			if (result == null) {

				try {
					String defaultStr = appHelper.getEncryptedString(
							"DEFAULT_BEAN", "");

					if (!TextUtils.isEmpty(defaultStr)) {
						homeBean = JsonMapper.fromJsonObject(
								HomePage_Sign_Bean.class, new JSONObject(
										defaultStr));
						homeBean.setFlag("Activity_Home");
						bindHomeView();
					} else {
						layoutHelper.showMessage("网络错误，请稍后再试");
					}
				} catch (Exception e) {

				}

			}
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		new GetBiaoTask().startTask(new Void[0]);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A header pull only stops the refresh indicator; only a footer pull fetches again.
		refreshView.stopRefresh();
		
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		new GetBiaoTask().startTask(new Void[0]);
	}

	private void updateRefreshTime() {
		// Ends the refresh with an "updated at" label showing the current local time.
		refreshView.completeRefresh("更新于:" + new Date().toLocaleString());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
