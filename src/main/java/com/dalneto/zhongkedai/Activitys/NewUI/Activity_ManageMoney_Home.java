/*
 * Builds the money-management home screen: invest totals, a looping banner and a four-item product
 * grid. onCreate first fills the totals and the ad list from encrypted preferences, so the screen
 * has data before any request. It then builds the banner ImageViews, the auto-scroll handler and
 * the grid, and starts a background request for fresh totals. onResume starts a rate request whose
 * result updates rateText and the static productDescs and redraws the grid. The banner adapter
 * maps each of its Integer.MAX_VALUE pages to bannerViews[position % bannerCount], so bannerCount,
 * bannerViews and adList have to agree.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.app.AppConfig;
import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.DurationScroller;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.AdBean;
import com.dalneto.zhongkedai.beans.HomePage_Sign_Bean;
import com.dalneto.zhongkedai.beans.ProductDesc;
import com.dalneto.zhongkedai.beans.investAmountAndMembers;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.FirstLoginDialog;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.view.DotBottonView;
import com.dalneto.zhongkedai.view.ReboundScrollView;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_ManageMoney_Home extends BaseActivity_My {
	@Bind(R.id.tx_amont1)
	TextView tx_amont1;
	@Bind(R.id.tx_amont1_unit)
	TextView tx_amont1_unit;
	@Bind(R.id.tx_amont2)
	TextView tx_amont2;
	@Bind(R.id.tx_amont2_unit)
	TextView tx_amont2_unit;
	@Bind(R.id.tx_member1)
	TextView tx_member1;
	@Bind(R.id.tx_member2)
	TextView tx_member2;

	ViewPager bannerPager;
	DotBottonView dotIndicator;
	/**
	 * Number of ImageViews the pager cycles through. The default of 6 is replaced in onCreate when
	 * cached ads exist.
	 */
	private int bannerCount = 6;
	/**
	 * Starting far from page 0 lets the user swipe left thousands of times before reaching the
	 * first page. 1000 * 6 = 6000 is a multiple of 6, so it maps to view 0.
	 */
	int bannerPosition = 1000 * bannerCount;// banner的当前位置
	boolean autoScroll = true;// 是否允许自动滚动
	/**
	 * Cleared in onDestroy so the handler stops re-posting its timer message.
	 */
	boolean running = true;
	/**
	 * Updated by the pager's scroll callbacks. The handler skips auto-advance for 2000 ms after
	 * the last update.
	 */
	long lastTouchTime = 0l;// 记录上次上屏的触摸时间
	private GridView gridView;
	private FrameLayout bannerLayout;
	private List<Integer> tempIds = new ArrayList<>();

	/**
	 * The three arrays are indexed by grid position and must keep the same length and order, since
	 * getCount uses only menuTitles.length.
	 */
	String[] menuTitles = new String[] { "活期·天息宝", "私人订制", "分期宝", "债权转让" };
	String[] menuDescs = new String[] { "收益7%", "首月加息,最高预期年化33%", "收益8%~14%", "期限短、收益高" };
	Integer[] menuIcons = new Integer[] { R.drawable.shouye_zixuan, R.drawable.ic_dingzhi,
			R.drawable.shouye_huodong, R.drawable.shouye_zhuanrang };

	ImageView logoImage;
	private ImageView[] bannerViews;
	/**
	 * With one entry, i % defaultBanners.length is always 0, so every placeholder shows the same
	 * drawable.
	 */
	private int[] defaultBanners = { R.drawable.ic_b1 };

	/**
	 * Stays empty until LilvTask succeeds. While it is empty, the first grid item's description is
	 * hidden.
	 */
	String rateText = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_managemoney_home);
		ButterKnife.bind(this);
		try {
			// An empty or malformed cache throws inside this try, and the TextViews keep their
			// layout text.
			String sAmontString = appHelper.getEncryptedString(AppConfig.INVEST_AMOUNT_MEMBERS, "");
			investAmountAndMembers temp2 = JsonMapper.fromJsonObject(investAmountAndMembers.class,
					new JSONObject(sAmontString));
			if (temp2 != null) {
				// Splits the amount into units of 100,000,000 and a remainder in units of 10,000.
				// For example, 1,234,567,890 gives "12" and "3456". longValue() narrows before the
				// division.
				tx_amont1.setText(temp2.Amount.longValue() / 100000000 + "");
				tx_amont2.setText(temp2.Amount.longValue() / 10000 % 10000 + "");
				// The member count is split the same way per 10,000: 123,456 gives "12" and
				// "3456".
				tx_member1.setText(temp2.Membercount / 10000 + "");
				tx_member2.setText(temp2.Membercount % 10000 + "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.backEnabled = false;
		adList = new ArrayList<>();
		// Cached ads are read here so that bannerCount is known before the views are built.
		// loadBanners reads the same key again later.
		String content = appHelper.getEncryptedString("AD_BEAN", "");
		if (!TextUtils.isEmpty(content)) {
			ArrayList<AdBean> temp = null;
			try {
				temp = JsonMapper.fromJsonArray(AdBean.class, new JSONArray(content));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (temp != null && !temp.isEmpty()) {
				adList.clear();
				adList.addAll(temp);
				// bannerCount must match the number of ImageViews because MyAdapter indexes
				// bannerViews with position % bannerCount. Fewer than four ads get six views that
				// cycle through them, so the pages kept beside the current one never share a view.
				bannerCount = adList.size() < 4 ? 6 : adList.size();
			}
		}
		System.out.println("---------");
		dotIndicator = (DotBottonView) findViewById(R.id.dots);
		bannerLayout = (FrameLayout) findViewById(R.id.ly_banner);
		// The banner height is 5/9 of the screen width, so a 1080 px wide screen gives 600 px.
		LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(layoutHelper.getScreenWidth(),
				layoutHelper.getScreenWidth() * 5 / 9);
		bannerLayout.setLayoutParams(vp);

		// indx is the number of ImageViews built below. It is bannerCount when ads are cached, or 6
		// placeholders when there are none.
		int indx = 6;
		// bannerViews is null on first creation. The else branch sets indx to 0 so already built
		// views are not rebuilt.
		if (bannerViews == null) {
			if (adList.size() > 0) {
				bannerViews = new ImageView[bannerCount];
				indx = bannerCount;
			} else {
				bannerViews = new ImageView[6];

			}

		} else {
			indx = 0;
		}

		for (int i = 0; i < indx; i++) {
			ImageView iv = new ImageView(context);
			iv.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			bannerViews[i] = iv;
			// The tag holds the view's index. The click handler maps it to an ad with %
			// adList.size(), so with 6 views and 2 ads, view 5 opens ad 1.
			iv.setTag(i);
			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// With no ads, the modulo by zero or a null bannerAds throws. The empty
						// catch then makes the tap do nothing.
						int vp = Integer.parseInt(v.getTag().toString()) % adList.size();
						Intent intent = new Intent();

						String uu = bannerAds.get(vp).getUrl();
						intent.putExtra("url", uu);
						intent.putExtra("backclick", true);
						intent.putExtra("title", bannerAds.get(vp).getTitle());

						intent.setClass(Activity_ManageMoney_Home.this, Activity_Tuoguan.class);
						// Only URLs beginning with "http" open the page. For any other URL the
						// prepared intent is dropped.
						if (uu.startsWith("http")) {
							startActivity(intent);
						}
						System.out.println("vp:" + vp);
					} catch (Exception e) {
					}
				}
			});
		}

		bannerPager = (ViewPager) findViewById(R.id.viewPager);

		bannerPager.setLayoutParams(new FrameLayout.LayoutParams(layoutHelper.getScreenWidth(),
				layoutHelper.getScreenWidth() * 5 / 9));
		bannerPager.setAdapter(new MyAdapter());
		bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Keeps bannerPosition in step with manual swipes, so the next automatic step
				// continues from the page the user chose. The dot indicator receives the raw page
				// index.
				dotIndicator.setPosition(arg0);
				bannerPosition = arg0;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// Automatic page changes fire these callbacks too. Auto-advance still continues
				// because the 3300 ms message interval is longer than the 2000 ms pause.
				lastTouchTime = new Date().getTime();
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				lastTouchTime = new Date().getTime();
			}
		});
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Message 0 is a self-repeating timer. While running is true, each run re-posts
				// itself after 3300 ms, and it advances a page only when autoScroll is set and
				// nothing has scrolled in the last 2000 ms.
				switch (msg.what) {

				case 0:
					if (running) {
						if (autoScroll && (new Date().getTime() - lastTouchTime > 2000)) {
							bannerPosition = bannerPosition + 1;
							bannerPager.setCurrentItem(bannerPosition);// 切换当前显示的图片
						}
						// 3.3秒后再发送一个message
						handler.sendEmptyMessageDelayed(0, 3300);
					}
					break;

				default:
					break;
				}

			}
		};
		// Starts the timer loop. After onDestroy clears running, the next queued message arrives
		// and is not re-posted, which ends the loop.
		handler.sendEmptyMessageDelayed(0, 3300);
		// Registered for HomePage_Sign_Bean events and unregistered in onDestroy.
		FunAplication.eventBus.register(this, "onEvent");

		for (int i = 0; i < indx; i++) {
			// These placeholders show until loadBanners replaces them.
			bannerViews[i].setImageResource(defaultBanners[i % defaultBanners.length]);

		}

		logoImage = (ImageView) findViewById(R.id.img_logo);
		logoImage.setAlpha(0);
		ReboundScrollView scrollView = (ReboundScrollView) findViewById(R.id.scrollView1);
		scrollView.setOnMove(new ReboundScrollView.OnMoveListener() {

			@Override
			public boolean onMove(int scrollY, MotionEvent event) {
				// Only 30% of the scroll distance counts. The logo stays hidden until that exceeds
				// 40 dp, then alpha rises by 2 per pixel and caps at 255. For example, with 40 dp
				// = 120 px, scrollY 500 gives needY 150, dis 60 and alpha 60.
				int needY = (int) (scrollY * 0.3f);
				if (needY > DialogHelper.dpToPx(40.0f, context)) {// 拉动多少距离才开始显示logo
					int dis = (needY - DialogHelper.dpToPx(40.0f, context)) * 2;// 多拉动的距离
					if (dis >= 255) {
						logoImage.setAlpha(255);
					} else {
						logoImage.setAlpha(dis);
					}
				} else {
					logoImage.setAlpha(0);
				}
				return true;
			}

		});

		// Must run after the views exist. When ads are cached, it resets bannerPosition, and the
		// setCurrentItem call below then uses the new value.
		loadBanners();
		bannerPager.setCurrentItem(bannerPosition);
		// Dot 0 matches the start page because every start position used is a multiple of the ad
		// count.
		dotIndicator.setPosition(0);
		gridView = (GridView) findViewById(R.id.gridView);
		// One grid cell is inflated and measured without a parent. The grid then gets a fixed
		// height of two cell heights plus 2 px.
		View view = gridAdapter.getView(1, null, null);
		view.measure(0, 0);

		gridView.setLayoutParams(new LinearLayout.LayoutParams(layoutHelper.getScreenWidth(),
				view.getMeasuredHeight() * 2 + 2));
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each title is matched by substring to an "enter" value for Activity_ManageMoney.
				// Titles at positions 0 to 3 send 0, 1, 2 and 3, so changing a title's text
				// changes which branch matches.
				if (menuTitles[position].contains("天息宝")) {
					Intent intent = new Intent();
					intent.setClass(context, Activity_ManageMoney.class);
					intent.putExtra("enter", 0);
					startActivity(intent);
				}
				if (menuTitles[position].contains("分期宝")) {
					Intent intent = new Intent();
					intent.setClass(context, Activity_ManageMoney.class);
					intent.putExtra("enter", 2);
					startActivity(intent);
				}
				if (menuTitles[position].contains("债权转让")) {
					Intent intent = new Intent();
					intent.setClass(context, Activity_ManageMoney.class);
					intent.putExtra("enter", 3);
					startActivity(intent);
				}
				if (menuTitles[position].contains("私人订制")) {
					Intent intent = new Intent();
					intent.setClass(context, Activity_ManageMoney.class);
					intent.putExtra("enter", 1);
					startActivity(intent);
				}
			}
		});
		// Loads the cached product descriptions into the static list before the first rate request
		// returns.
		loadProductDescs(context);
		// Fresh totals replace the cached values once this request finishes.
		new investAmountAndMembersTask().start(new Void[0]);
	}

	public void onEvent(HomePage_Sign_Bean evt) {
		if (evt != null) {
			if ("Activity_ManageMoney".equals(evt.getFlag())) {

			}
		}
	}

	/**
	 * Builds grid cells from the three menu arrays. Positions 0 to 2 can then override the
	 * description with server data.
	 */
	BaseAdapter gridAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return menuTitles.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// New cells store their child views in a ViewHolder tag, so recycled cells skip
			// findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.gridview_item_managemoney, null);
				holder.titleText = (TextView) convertView.findViewById(R.id.textView);
				holder.descText = (TextView) convertView.findViewById(R.id.textView2);
				holder.iconImage = (ImageView) convertView.findViewById(R.id.imageview);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.titleText.setText(menuTitles[position]);
			holder.descText.setText(menuDescs[position]);
			// Position 0 shows rateText. While rateText is empty, the text is INVISIBLE rather
			// than GONE, so the cell keeps its height.
			if (position == 0) {
				holder.descText.setText(menuDescs[position]);
				if (!TextUtils.isEmpty(rateText)) {
					holder.descText.setVisibility(View.VISIBLE);
					holder.descText.setText(rateText);
				} else {
					holder.descText.setVisibility(View.INVISIBLE);
				}
			}
			if (position == 1) {
				// Position 1 takes the value of the "spec_desc" entry. If several entries match,
				// the last one wins, and with no match the menuDescs text stays.
				if (productDescs != null && productDescs.size() > 0) {
					for (int i = 0; i < productDescs.size(); i++) {
						ProductDesc item = productDescs.get(i);
						if ("spec_desc".equals(item.configKey)) {
							holder.descText.setVisibility(View.VISIBLE);
							holder.descText.setText(item.configValue);
						}
					}
				}
			}
			// Position 2 uses the same lookup with the key "dq_bao".
			if (position == 2) {
				if (productDescs != null && productDescs.size() > 0) {
					for (int i = 0; i < productDescs.size(); i++) {
						ProductDesc item = productDescs.get(i);
						if ("dq_bao".equals(item.configKey)) {
							holder.descText.setVisibility(View.VISIBLE);
							holder.descText.setText(item.configValue);
						}
					}
				}
			}
			holder.iconImage.setImageResource(menuIcons[position]);
			return convertView;
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer from re-posting. The message already queued still fires once and then
		// ends the loop.
		running = false;
		FunAplication.eventBus.unregister(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	/**
	 * Rereads the cached ads and points each banner ImageView at an ad image, cycling through the
	 * ads with i % adList.size(). With no cache it reuses adList or the default drawable, and any
	 * exception falls back to those same two choices.
	 */
	private void loadBanners() {
		try {
			System.out.println("enter banner");
			// Creates a new preferences helper and stores it in the shared appHelper field, which
			// onResume and both tasks also use.
			appHelper = new UserInfoPreferences(context);
			String content = appHelper.getEncryptedString("AD_BEAN", "");
			if (!TextUtils.isEmpty(content)) {
				ArrayList<AdBean> temp = JsonMapper.fromJsonArray(AdBean.class, new JSONArray(content));
				// A null parse result keeps the previous adList, which onCreate filled from the
				// same key.
				if (temp != null) {
					adList.clear();
					adList.addAll(temp);
				}
				// bannerAds is the same list instance as adList, so the click handler sees any
				// later changes to adList.
				bannerAds = adList;
				int indx = bannerViews.length;
				// The start page must be a multiple of bannerCount to map to view 0. For example,
				// 3 ads with 6 views gives 6000, and 5 ads with 5 views gives 10000.
				bannerPosition = adList.size() * 2000;
				// The indicator gets one dot per ad, not one per view.
				dotIndicator.setMax(adList.size());
				if (bannerViews == null) {
					bannerViews = new ImageView[indx];
				}
				for (int i = 0; i < indx; i++) {
					FunAplication.displayImageWithPlaceholder(adList.get(i % adList.size()).getPath(),
							bannerViews[i], R.drawable.banner_default);
				}
			} else {

				int indx = bannerViews.length;
				if (adList.size() > 0) {
					for (int i = 0; i < indx; i++) {
						FunAplication.displayImageWithPlaceholder(adList.get(i % adList.size()).getPath(),
								bannerViews[i], R.drawable.banner_default);
					}
				} else {
					for (int i = 0; i < indx; i++) {
						bannerViews[i].setImageResource(defaultBanners[i % defaultBanners.length]);

					}
				}
			}
			System.out.println("out banner");
		} catch (Exception e) {
			try {
				// banner loading failed, fall back to the loaded ads or the default images
				int indx = bannerViews.length;
				if (adList.size() > 0) {
					for (int i = 0; i < indx; i++) {
						FunAplication.displayImageWithPlaceholder(adList.get(i % adList.size()).getPath(),
								bannerViews[i], R.drawable.banner_default);
					}
				} else {
					for (int i = 0; i < indx; i++) {
						bannerViews[i].setImageResource(defaultBanners[i % defaultBanners.length]);

					}
				}
			} catch (Exception ex) {

			}

		}
		System.out.println("finish banner");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		bannerLayout.setFocusable(true);
		bannerLayout.setFocusableInTouchMode(true);
		bannerLayout.requestFocus();
		if (appHelper.getBoolean(AppConfig.FIRST_ENTER, true)) {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					FirstLoginDialog.show(Activity_ManageMoney_Home.this);
				}
			}, 1000);

		}
		appHelper.putBoolean(AppConfig.FIRST_ENTER, false);
		new LilvTask().start(new Void[0]);
	}

	/**
	 * Holds a grid cell's child views. gridAdapter fills only titleText, descText and iconImage.
	 */
	static class ViewHolder {
		public TextView titleText;
		public TextView descText;
		public ImageView iconImage;
		public LinearLayout container;
		public TextView extraText1;
		public TextView extraText2;
		public TextView extraText3;
	}

	/**
	 * Static, so it is shared across instances and outlives the activity. loadProductDescs and
	 * LilvTask both overwrite it.
	 */
	public static List<ProductDesc> productDescs;

	public static void loadProductDescs(Context context) {
		// An empty or malformed cache throws inside the try, and productDescs keeps its previous
		// value.
		String json = new UserInfoPreferences(context).getEncryptedString(AppConfig.PRODUCT_DESC, "");
		try {
			productDescs = JsonMapper.fromJsonArray(ProductDesc.class, new JSONArray(json));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests the product rate in the background and applies it on completion through
	 * onRateLoaded.
	 */
	class LilvTask extends BaseAsyncTask {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Object doInBackground(Object... params) {
			return requestRate((Void[]) params);
		}

		// 获取利率
		protected JSONObject requestRate(Void... params) {
			return ApiRequests.getFiProductRate();
		}

		@Override
		protected void onPostExecute(Object result) {
			// 请求数据后更新利率
			onRateLoaded((JSONObject) result);

		}

		protected void onRateLoaded(JSONObject result) {
			super.onPostExecute(result);

			try {
				if (result != null) {
					if (result.getString("flag").equals("success")) {

						// The rate arrives as a fraction. Building the BigDecimal from the
						// double's string avoids the long binary expansion of the double itself,
						// so 0.07 becomes 7.0 and the label ends with "7.0%".
						double lv = result.getDouble("rate");
						BigDecimal bd = new BigDecimal(lv + "");
						String rs = (bd.multiply(new BigDecimal("100"))).doubleValue() + "";
						rateText = "收益" + rs + "%";
						// Replaces productDescs and caches it under PRODUCT_DESC for
						// loadProductDescs on the next launch. notifyDataSetChanged then redraws
						// positions 0 to 2.
						productDescs = JsonMapper.fromJsonArray(ProductDesc.class,
								result.getJSONArray("productDesc"));
						appHelper.putEncryptedString(AppConfig.PRODUCT_DESC,
								JsonMapper.listToJsonString(productDescs));
						gridAdapter.notifyDataSetChanged();
					} else {
						// When the flag is not "success", the server's message is shown. Missing
						// keys throw and are only printed.
						showToast(result.getString("message"));
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Replaces ViewPager's field "mScroller" with a DurationScroller so page changes take 200 ms. If that
	 * fails, the default scroller stays.
	 */
	private void initBannerScroller() {
		try {
			Field mScroller;
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			// The AccelerateInterpolator makes each page change start slowly and speed up.
			bannerScroller = new DurationScroller(bannerPager.getContext(), new AccelerateInterpolator());
			bannerScroller.setScrollDuration(200);
			mScroller.set(bannerPager, bannerScroller);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	DurationScroller bannerScroller = null;

	/**
	 * Presents an endless pager over the fixed bannerViews array by wrapping page positions onto
	 * it.
	 */
	public class MyAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Integer.MAX_VALUE pages, together with the large start position, keep both ends out
			// of practical reach.
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page object is the ImageView itself, because instantiateItem returns the view.
			return arg0 == arg1;
		}

		/**
		 * Detaches the view that position % bannerCount maps to. instantiateItem re-adds that same
		 * view when a page using it comes back.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(bannerViews[position % bannerCount]);
		}

		/**
		 * 载入图片进去，用当前的position 除以 图片数组长度取余数是关键
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			// If the ImageView is requested while still attached, addView throws. The exception is
			// swallowed and the view is returned anyway.
			try {
				((ViewPager) container).addView(bannerViews[position % bannerCount], 0);
			} catch (Exception e) {
			}
			return bannerViews[position % bannerCount];
		}
	}

	/**
	 * Filled in onCreate and loadBanners. bannerAds is set to this list only when cached ads
	 * exist, and otherwise stays null.
	 */
	List<AdBean> adList;
	List<AdBean> bannerAds;

	/**
	 * Fetches the invest totals in the background. onSummaryLoaded shows them with the same
	 * splitting as onCreate and caches them for the next start.
	 */
	class investAmountAndMembersTask extends BaseAsyncTask {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Object doInBackground(Object... params) {
			return requestSummary((Void[]) params);
		}

		// 首页投资总额与会员数
		protected JSONObject requestSummary(Void... params) {
			return ApiRequests.getFiProductInvestStats();
		}

		@Override
		protected void onPostExecute(Object result) {
			// 请求数据后更新头部信息
			onSummaryLoaded((JSONObject) result);

		}

		protected void onSummaryLoaded(JSONObject result) {
			super.onPostExecute(result);

			try {
				if (result != null) {
					if (result.getString("flag").equals("success")) {

						investAmountAndMembers temp2 = JsonMapper.fromJsonObject(
								investAmountAndMembers.class, result.getJSONObject("data"));
						if (temp2 != null) {
							tx_amont1.setText(temp2.Amount.longValue() / 100000000 + "");
							tx_amont2.setText(temp2.Amount.longValue() / 10000 % 10000 + "");
							tx_member1.setText(temp2.Membercount / 10000 + "");
							tx_member2.setText(temp2.Membercount % 10000 + "");
							// The cache is written only after a successful parse, so a failed
							// request leaves the previous values in place.
							appHelper.putEncryptedString(AppConfig.INVEST_AMOUNT_MEMBERS,
									JsonMapper.toJsonString(temp2));
						}
					} else {
						// When the flag is not "success", the server's message is shown as a
						// toast.
						showToast(result.getString("message"));
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

}
