package com.dalneto.zhongkedai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-down
 * refresh header (position 0) and a "load more" footer. Dragging down past the header content's
 * height (headerViewHeight, read by HeaderHeightListener once laid out) and releasing calls
 * onRefresh; tapping the footer (LoadMoreClickListener), or scrolling to it, calls onLoadMore.
 * startRefresh only shows the refreshing header: callers start their own task next to it.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public interface XListViewListener extends IXListViewListener {
	}

	private IXListViewListener listener;
	private LinearLayout header;
	TextView headerViewContent;
	int headerViewHeight;
	TextView footerView;
	private int headerHeight;
	private int footerHeight;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = true;
	private boolean refreshing;
	private boolean loadingMore;
	private float lastY = -1;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		footerHeight = (int) (48 * density);
		header = new LinearLayout(context);
		headerViewContent = new TextView(context);
		headerViewContent.setGravity(Gravity.CENTER);
		headerViewContent.setPadding(0, (int) (20 * density), 0, (int) (20 * density));
		headerViewContent.setText("下拉刷新");
		header.addView(headerViewContent, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setHeaderHeight(0);
		addHeaderView(header, null, false);
		header.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				// The list lays out its header from here on, so its height can be read.
				if (headerViewHeight == 0) {
					listenForHeaderHeight();
				}
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
			}
		});
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setOnClickListener(new LoadMoreClickListener(this));
		addFooterView(footerView, null, false);
		setOnScrollListener(this);
		setPullLoadEnable(true);
	}

	/** Has the header's height read after the next layout; XListView_Slide reads it through its own listener. */
	void listenForHeaderHeight() {
		getViewTreeObserver().addOnGlobalLayoutListener(new HeaderHeightListener(this));
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!enable && !refreshing) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		loadingMore = false;
		footerView.setText(enable ? "查看更多" : "");
		footerView.setHeight(enable ? footerHeight : 0);
		footerView.setEnabled(enable);
	}

	/** Shows the refreshing header; does not call onRefresh. */
	public void startRefresh() {
		refreshing = true;
		headerViewContent.setText("正在刷新...");
		setHeaderHeight(headerViewHeight);
		setSelection(0);
	}

	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
	}

	public void startLoadMore() {
		if (!pullLoadEnable || loadingMore) {
			return;
		}
		loadingMore = true;
		footerView.setText("正在加载...");
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	public void stopLoadMore() {
		loadingMore = false;
		if (pullLoadEnable) {
			footerView.setText("查看更多");
			footerView.setEnabled(true);
		}
	}

	public void resetFooter() {
		stopLoadMore();
	}

	public void beginLoading() {
		startRefresh();
	}

	public void startLoading() {
		startRefresh();
	}

	public void finishLoading() {
		stopRefresh();
		stopLoadMore();
	}

	public void stopLoading() {
		finishLoading();
	}

	private void setHeaderHeight(int height) {
		headerHeight = Math.max(height, 0);
		// The content keeps the height it is laid out with and shows its lower headerHeight pixels.
		// Until headerViewHeight is read, it shows whole while refreshing and not at all otherwise.
		int contentHeight = headerViewHeight > 0 ? headerViewHeight : refreshing ? headerHeight : Short.MAX_VALUE;
		((LinearLayout.LayoutParams) headerViewContent.getLayoutParams()).topMargin = headerHeight - contentHeight;
		headerViewContent.requestLayout();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (headerHeight > 0 || dy > 0)) {
				setHeaderHeight(headerHeight + (int) (dy / 2));
				headerViewContent.setText(headerHeight > headerViewHeight ? "松开刷新" : "下拉刷新");
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (!refreshing && headerHeight > 0) {
				if (pullRefreshEnable && headerHeight > headerViewHeight) {
					startRefresh();
					if (listener != null) {
						listener.onRefresh();
					}
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only a user scroll that stops on the footer loads more, never the first layout nor a
		// pull that just started a refresh.
		if (scrollState == SCROLL_STATE_IDLE && !refreshing && getCount() > getHeaderViewsCount() + getFooterViewsCount()
				&& getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
