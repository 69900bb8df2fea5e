/*
 * A vertical picker: the adapter's item views are stacked between two blank spacers inside a
 * SlowScrollView, each sized to a share of this layout's height so a fixed number of rows show at
 * once. On touch down the scroll offset is recorded and a table of per-item scroll offsets is
 * built if it is missing. On release a SelectTask polls until scrolling stops, picks the fully
 * visible item whose table offset is nearest the scroll offset, snaps to it and reports it to the
 * OnItemSelectedListener. setAdapter clears the table and rebuilds the rows, deferring layout
 * while the height is zero, and setSelPosition jumps to a position directly.
 */
package com.dalneto.zhongkedai.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneto.zhongkedai.base.BaseAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * ScrollView实现滚动选择控件
 */
public class VerticalScrollAutoSelector extends LinearLayout
{

    /**
     * Scroll offset that brings each item to the selection row, indexed by item position; it stays
     * null until first needed and setAdapter resets it. Each build gives offset i = i times
     * (itemHeight / getCount()), truncated: height 300 and 5 rows give step 60, so the offsets are
     * 0, 60, 120 and so on. If itemHeight is still -1, only the first (0) and last (maximum
     * scroll) entries are set.
     */
    private int[] scrollPositions;

    /**
     * Views returned by the adapter, where the index is the item position; the list is kept across
     * setAdapter calls so the views can be passed back as reUseView.
     */
    private List<View> itemViews = new ArrayList<View>();

    // 选择器视Adapter
    Adapter adapter;

    private SelectTask selectTask;

    /**
     * Holds the scroll offsets at ACTION_DOWN, not touch coordinates; SelectTask compares against
     * y to detect a tap with no scroll.
     */
    private Point touchDownPoint = new Point();

    // 被选中项目的位置
    int selectedPosition = -1;

    /**
     * Stays -1 until layoutItems runs, then holds the height of this whole layout, not the height
     * of one row.
     */
    private float itemHeight = -1;

    int initialPosition = 0;

    /**
     * Set after the first direct selection in setSelPosition succeeds; from then on that method
     * returns at once, and nothing shown resets it.
     */
    private boolean selectionSuppressed = false;

    /**
     * Field initializers run after the superclass constructor, so getContext() already has a value
     * here.
     */
    private SlowScrollView scrollView = new SlowScrollView(getContext());

    /**
     * Blank rows above and below the items let the first and last items scroll into the middle
     * row.
     */
    private TextView topSpacer;

    private TextView bottomSpacer;

    /**
     * One LayoutParams object is shared by contentLayout and every row; layoutItems changes its
     * height before each setLayoutParams call.
     */
    private ViewGroup.LayoutParams itemLayoutParams;

    private LinearLayout contentLayout;

    public VerticalScrollAutoSelector(Context context)
    {
        this(context, null);
    }

    public VerticalScrollAutoSelector(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        scrollView.setFli(new SelectorScrollListener(this));
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.setVerticalScrollBarEnabled(false);
        addView(scrollView);

        topSpacer = new TextView(context);
        bottomSpacer = new TextView(context);

        itemLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);
        contentLayout.setLayoutParams(itemLayoutParams);
        scrollView.addView(contentLayout);
        // The listener returns false, so the ScrollView still handles the scrolling itself.
        scrollView.setOnTouchListener(new TouchListener());
    }

    /**
     * If the table exists, it reads the scroll offset until two reads in a row agree, then applies
     * the selection rule. If not, it builds the table and calls itself once more, and the table is
     * then non-null. Any exception is printed and 0 is returned; with zero items the table writes
     * throw, so that path also ends at 0.
     */
    final int findCenteredPosition()
    {
        try
        {
            if (scrollPositions != null)
            {
                /** 用于避免鼠标划过slowscrollView过程中，就选中了该区域。 必须选定在没有在滚动条后才允许选中*/
                int preventNowSeleting = -1;
                scrollView.getScrollY();

                // There is no wait between reads, so this usually ends on the second read.
                while ( true)
                {
                    int after = scrollView.getScrollY();

                    if (preventNowSeleting == after) {
                        break;
					}
                    preventNowSeleting = after;

                }
                {
                    int closest = -1;
                    int scrollY = preventNowSeleting;
                    for (int i = 0; i < getAdapter().
                                                            getItemCount(); i++)
                    {
                        // An item qualifies only if it is visible and its visible height equals
                        // its full height. Among those, the one whose table offset is nearest
                        // scrollY wins, and ties keep the earlier item. With offsets 0, 60, 120
                        // and scrollY 70, the distances are 70, 10 and 50, so item 1 is chosen.
                        Rect localVisibleRect = new Rect();
                        boolean isVisibile = itemViews.get(i).getGlobalVisibleRect(localVisibleRect);// 是否顶的显示

                        int[] location = new int[2];
                        itemViews.get(i).getLocationOnScreen(location);
                        if (isVisibile)
                        {

                            int localHeight = Math.abs(localVisibleRect.top - localVisibleRect.bottom);
                            if (localHeight != itemViews.get(i).getHeight())
                            {
                                continue;// 不是整个item都显示，那么自然不能选中,肯定被分成两份显示了
                            }

                            if (closest != -1)
                            {

                                if (Math.abs(scrollPositions[closest] - scrollY) > Math.abs(scrollPositions[i] - scrollY))
                                {//取最接近scrollY的那个Positon
                                    closest = i;
                                    continue;
                                }
                            }
                            else
                            {
                                closest = i;
                            }
                        }

                    }
                    // -1 means no item was fully visible.
                    return closest == -1 ? -1 : closest;
                }
            }

            int heigth = getMaxScrollY();

            int[] location = new int[2];
            scrollView.getLocationOnScreen(location);

            int alldataNum = getAdapter().getItemCount();
            scrollPositions = new int[alldataNum];

            scrollPositions[0] = 0;
            // When itemHeight is known, the loop below overwrites this entry with the step-based
            // value.
            scrollPositions[alldataNum - 1] = heigth;

            int splitnum = getAdapter().getCount() / 2;
            if (this.itemHeight != -1)
            {
                System.out.println("veiwheight:" + this.itemHeight);

                int divlange = (int) ((this.itemHeight /
                                              getAdapter().getCount()));
                for (int i = 0; i < alldataNum; i++)
                {
                    scrollPositions[i] = (int) (i * 1.0f * divlange);
                }
            }

            return findCenteredPosition();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return 0;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener)
    {
        this.itemSelectedListener = listener;
    }

    /**
     * The selection is done in two steps: findSelectedPosition waits for scrolling to settle and
     * picks an item, then applySelection acts on the result.
     */
    private class SelectTask extends BaseAsyncTask
    {

        @Override
        protected Object doInBackground(Object... params)
        {
            return findSelectedPosition((Point[]) params);
        }

        @Override
        protected void onPostExecute(Object object)
        {
            applySelection((Integer) object);
        }

        /**
         * Each task instance starts at -1, and a new task is made on every release.
         */
        private int lastScrollY = -1;

        protected Integer findSelectedPosition(Point... params)
        {
            if (params == null || params.length < 1)
            {
                return -1;
            }
            Point ponit = params[0];
            // If the offset has not moved since touch down, as after a plain tap, -1 is returned,
            // which reports that nothing is selected.
            if (scrollView.getScrollY() == ponit.y)
            {
                return -1;
            }

            // After building the table if needed, the loop polls the scroll offset every 100 ms
            // until two readings match, so a fling is left to finish. An interrupted sleep ends
            // the task with -1.
            while ( true)
            {
                if (scrollPositions == null)
                {
                    int heigth = getMaxScrollY();

                    int[] location = new int[2];
                    scrollView.getLocationOnScreen(location);

                    int alldataNum = getAdapter().getItemCount();
                    scrollPositions = new int[alldataNum];

                    scrollPositions[0] = 0;
                    scrollPositions[alldataNum - 1] = heigth;

                    int splitnum = getAdapter().getCount() / 2;
                    if (VerticalScrollAutoSelector.this.itemHeight != -1)
                    {
                        System.out.println("veiwheight:"
                                                   + VerticalScrollAutoSelector.this.itemHeight);

                        int divlange = (int) ((VerticalScrollAutoSelector.this.itemHeight /
                                                      getAdapter().getCount()));
                        for (int i = 0; i < alldataNum; i++)
                        {
                            scrollPositions[i] = (int) (i * 1.0f * divlange);
                        }
                    }
                    continue;
                }
                int scrollY = scrollView.getScrollY();
                if (lastScrollY == scrollY)
                {
                    break;
                }
                lastScrollY = scrollY;
                try
                {
                    TimeUnit.MILLISECONDS.sleep(100);
                } catch (InterruptedException e)
                {
                    return -1;
                }
            }

            {
                // Same rule as in findCenteredPosition: the nearest fully visible item wins.
                int closest = -1;
                int scrollY = lastScrollY;
                for (int i = 0; i < getAdapter().getItemCount(); i++)
                {
                    Rect localVisibleRect = new Rect();
                    boolean isVisibile = itemViews.get(i).getGlobalVisibleRect(localVisibleRect);// 是否顶的显示

                    int[] location = new int[2];
                    itemViews.get(i).getLocationOnScreen(location);
                    if (isVisibile)
                    {

                        int localHeight = Math.abs(localVisibleRect.top - localVisibleRect.bottom);
                        if (localHeight != itemViews.get(i).getHeight())
                        {
                            continue;// 不是整个item都显示，那么自然不能选中,肯定被分成两份显示了
                        }

                        if (closest != -1)
                        {

                            if (Math.abs(scrollPositions[closest] - scrollY) > Math.abs(scrollPositions[i] - scrollY))
                            {//取最接近scrollY的那个Positon
                                closest = i;
                                continue;
                            }
                        }
                        else
                        {
                            closest = i;
                        }
                    }

                }
                return closest == -1 ? -1 : closest;
            }

        }

        /**
         * For a valid result it snaps the scroll to that item's table offset and reports the view,
         * the position and the adapter id; -1 calls onNothingSelected. Exceptions are printed and
         * swallowed.
         */
        protected void applySelection(Integer result)
        {
            try
            {
                System.out.println("result:" + result);
                if (result != -1)
                {
                    System.out.println("scollerto:"
                                               + scrollPositions[result]);
                }

                if (result != -1)
                {

                    selectedPosition = result;
                    scrollView.scrollTo(scrollView.getScrollX(), scrollPositions[selectedPosition]);
                    if (itemSelectedListener != null)
                    {
                        itemSelectedListener.onItemSelected(VerticalScrollAutoSelector.this,
                                                            itemViews.get(selectedPosition),
                                                            selectedPosition,
                                                            adapter.getItemId(selectedPosition));
                    }

                }
                else
                {
                    if (itemSelectedListener != null)
                    {
                        itemSelectedListener.onNothingSelected(VerticalScrollAutoSelector.this);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private class TouchListener implements OnTouchListener
    {

        @Override
        public boolean onTouch(View view, MotionEvent event)
        {

            // With no adapter or no items, touches pass through and nothing is set up.
            if (VerticalScrollAutoSelector.this.adapter == null
                    || VerticalScrollAutoSelector.this.adapter.getItemCount() < 1) {
                return false;
            }

            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:

                    if (VerticalScrollAutoSelector.this.scrollPositions == null)
                    {
                        int heigth = getMaxScrollY();

                        int[] location = new int[2];
                        scrollView.getLocationOnScreen(location);

                        int alldataNum = getAdapter().getItemCount();
                        scrollPositions = new int[alldataNum];

                        scrollPositions[0] = 0;
                        scrollPositions[alldataNum - 1] = heigth;

                        int splitnum = getAdapter().getCount() / 2;
                        if (VerticalScrollAutoSelector.this.itemHeight != -1)
                        {
                            System.out.println("veiwheight:"
                                                       + VerticalScrollAutoSelector.this.itemHeight);

                            int divlange = (int) ((VerticalScrollAutoSelector.this.itemHeight /
                                                          getAdapter().getCount()));
                            for (int i = 0; i < alldataNum; i++)
                            {
                                scrollPositions[i] = (int) (i * 1.0f * divlange);
                            }
                        }
                    }
                    // The offsets are recorded so the task can tell whether this gesture scrolled
                    // at all.
                    VerticalScrollAutoSelector.this.touchDownPoint.x = scrollView.getScrollX();
                    VerticalScrollAutoSelector.this.touchDownPoint.y = scrollView.getScrollY();

                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A release cancels any earlier task and starts a new one with this gesture's
                    // touch-down offsets.
                    if (VerticalScrollAutoSelector.this.selectTask == null)
                    {
                        VerticalScrollAutoSelector.this.selectTask = new SelectTask();
                        VerticalScrollAutoSelector.this.selectTask
                                .start(new Point[]{touchDownPoint});
                        break;
                    }

                    VerticalScrollAutoSelector.this.selectTask.cancel(true);

                    VerticalScrollAutoSelector.this.selectTask = new SelectTask();
                    VerticalScrollAutoSelector.this.selectTask
                            .start(new Point[]{touchDownPoint});
                    break;

            }

            // false lets the ScrollView consume the event and scroll.
            return false;
        }

    }

    private OnItemSelectedListener itemSelectedListener;

    /**
     * AdapterView一次仅用于处理多个选择项之一的被选中
     */
    public interface OnItemSelectedListener
    {
        /**
         * id is the value of adapter.getItemId for the chosen position.
         */
        void onItemSelected(VerticalScrollAutoSelector parent, View view,
                            int position, int id);

        void onNothingSelected(VerticalScrollAutoSelector parent);
    }

    /**
     * 设置Adapter
     */
    public void setAdapter(Adapter adapter)
    {

        this.adapter = adapter;
        // A selection still running belongs to the old items, so it is cancelled.
        if (this.selectTask != null)
        {
            this.selectTask.cancel(true);
        }

        // The offsets depend on the items, so the table is rebuilt when next needed.
        if (this.scrollPositions != null)
        {
            this.scrollPositions = null;
        }
        // 清空掉布局容器里面的元素（需要重新填充元素）
        this.contentLayout.removeAllViews();

        // A null or empty adapter leaves the content empty, but earlier item views stay in
        // itemViews.
        if (this.adapter == null
                || this.adapter.getItemCount() <= 0) {
            return;
        }

        // The selection is clamped to the last item: 10 items with position 12 selected gives 9.
        if (adapter.getItemCount() - 1 < selectedPosition)
        {
            selectedPosition = adapter.getItemCount() - 1;
        }

        // layoutItems splits this view's height among the rows, so at zero height the work goes to
        // a runnable posted on the scroll view.
        if (this.getHeight() == 0)
        {
            // Call this layout later
            this.scrollView.postDelayed(new SelectorScrollThread(this), 1);
        }
        else
        {
            this.layoutItems();
        }
    }

    /**
     * 设置adapter之后重新定位选中（高亮）位置
     */
    public void setSelPosition(int i)
    {
        // After one direct selection has succeeded, later calls are ignored.
        if (selectionSuppressed)
        {
            return;
        }
        int _selPosion = i;
        System.out.println("newP==>>" + _selPosion);
        // Only positions at or past the item count are rejected here.
        if (_selPosion >= adapter.getItemCount())
        {
            return;
        }

        // -1 means layoutItems has not run yet, so the call is retried through a runnable posted
        // 100 ms later.
        if (this.itemHeight == -1)
        {
            this.scrollView.postDelayed(new SelectPositionRunnable(this, i), 100);
        }
        else
        {
            if (scrollPositions == null)
            {
                int heigth = getMaxScrollY();

                int[] location = new int[2];
                scrollView.getLocationOnScreen(location);

                int alldataNum = getAdapter().getItemCount();
                scrollPositions = new int[alldataNum];
                scrollPositions[0] = 0;
                scrollPositions[alldataNum - 1] = heigth;

                int splitnum = getAdapter().getCount() / 2;
                if (this.itemHeight != -1)
                {
                    System.out.println("veiwheight:" + this.itemHeight);

                    // The step is truncated: height 300 and 7 rows give 42.857, so the step is 42.
                    float itemYHeight=(this.itemHeight /getAdapter().getCount());
                    int divlange = (int) (itemYHeight);
                    for (int j = 0; j < alldataNum; j++)
                    {
                        scrollPositions[j] = (int) (j * 1.0f * divlange);
                    }
                }
                // Once the table is built, the scroll is left to a runnable posted 100 ms later
                // instead of being done now.
                this.scrollView.postDelayed(new SelectPositionTask(this, i), 100);
            }
            else
            {
                try
                {
                    // It stores the position, scrolls to its offset, notifies the listener, then
                    // sets the flag that blocks later calls. If any step throws, the call is
                    // retried through a runnable posted 100 ms later.
                    this.selectedPosition = _selPosion;

                    scrollView.scrollTo(scrollView.getScrollX(),
                                        scrollPositions[this.selectedPosition]);

                    if (itemSelectedListener != null)
                    {
                        itemSelectedListener.onItemSelected(this, itemViews.get(selectedPosition), selectedPosition, adapter.getItemId(selectedPosition));
                    }
                    System.out.println("setSelPosition==>>mItemViewsScrollYArr:" + this.selectedPosition);

                    scrollView.scrollTo(scrollView.getScrollX(),
                                        scrollPositions[_selPosion]);
                    selectionSuppressed = true;
                    System.out.println("mItemViewsScrollYArr[newP]==>>"
                                               + scrollPositions[_selPosion]);

                } catch (Exception e)
                {
                    this.scrollView.postDelayed(new SelectPositionJob(this, i), 100);
                }
            }
        }
    }

    /**
     * 滚动选择器，布局项
     */
    final void layoutItems()
    {
        // setAdapter with the same adapter clears the content and posts the layout again.
        if (this.getHeight() == 0)
        {
            // If view hasn't been sized yet, then redo this later when the layout is complete...
            this.setAdapter(adapter);
            return;
        }

        // Spacer views on the top and bottom, items in between
        int maxItems = adapter.getItemCount();
        // getCount is the number of visible rows and getItemCount the total number of items.
        int maxDisplayItems = adapter.getCount();
        if (maxDisplayItems < 3)
        {
            // Force to at least 3
            maxDisplayItems = 3;
        }

        // unit is the height of one row, and the pixels left over go one each to the first
        // children, since remainder is decremented before each check. With height 301 and 5 rows,
        // unit is 60 and remainder 1, so only the top spacer gets 61.
        itemHeight = this.getHeight();
        int unit = (int) (itemHeight / maxDisplayItems);
        int remainder = (int) (itemHeight - (unit * maxDisplayItems));
        int spacerUnits = 2;
        // With an odd row count the spacers are rows/2 units tall, so item 0 sits in the middle
        // row at scroll 0: 5 rows give 2-unit spacers. An even count keeps 2 units.
        if (maxDisplayItems % 2 == 1)
        {
            spacerUnits = (maxDisplayItems / 2);
        }

        int itemPosition = 0;
        // maxItems + 2 passes, because the first and last are the spacers.
        for (int loopIndex = 0; loopIndex < maxItems + 2; loopIndex++)
        {

            if (loopIndex == 0 || loopIndex == maxItems + 1)
            {// 如果是第一个（或者最后一个，那么就显示头部或者尾部）
                TextView spacer = loopIndex == 0 ? this.topSpacer : this.bottomSpacer;
                this.itemLayoutParams.width = LayoutParams.FILL_PARENT;
                remainder--;
                this.itemLayoutParams.height = remainder >= 0 ? (int) (spacerUnits * unit)
                                                                       + 1 : spacerUnits * unit;

                spacer.setLayoutParams(this.itemLayoutParams);
                this.contentLayout.addView(spacer);
            }
            else
            {
                boolean isReuseLoop = false;
                View item = null;
                // A view already made for this position is offered back to the adapter; if the
                // adapter returns a different view, it replaces the old one in the list.
                if (itemPosition < itemViews.size())
                {//如果已经加载过了，那么复用。否则新建
                    isReuseLoop = true;
                    item = this.itemViews.get(itemPosition);
                }
                item = this.adapter.getView(itemPosition, item, this);
                int itemId = this.adapter.getItemId(itemPosition);
                // The adapter's item id becomes the view's id.
                item.setId(itemId);
                this.itemLayoutParams.width = LayoutParams.FILL_PARENT;
                remainder--;
                this.itemLayoutParams.height = remainder >= 0 ? unit + 1
                        : unit;

                item.setLayoutParams(this.itemLayoutParams);
                this.contentLayout.addView(item);

                if (!isReuseLoop)
                {
                    this.itemViews.add(item);
                }
                else
                {
                    if (item != this.itemViews.get(itemPosition))
                    {
                        this.itemViews.remove(itemPosition);

                        this.itemViews.add(itemPosition, item);
                    }
                }

                itemPosition++;

            }
        }
    }

    public Adapter getAdapter()
    {
        return this.adapter;
    }

    public Object getSelectedItem()
    {
        // Returns null when there is no adapter or nothing is selected (-1).
        if (this.adapter == null || selectedPosition < 0) {
            return null;
        }

        return this.adapter.getItem(selectedPosition);
    }

    /**
     * getView may reuse the view it is given; getCount sets the visible rows and getItemCount the
     * total items, and isEmpty uses only getItemCount.
     */
    public abstract static class Adapter
    {

        public abstract View getView(int position, View reUseView,
                                     ViewGroup parent);

        public abstract int getCount();

        public abstract void updateItem(int i, int year);

        public abstract Object getItem(int position);

        public abstract int getItemId(int position);

        public abstract int getItemCount();

        public boolean isEmpty()
        {
            return this.getItemCount() == 0;
        }
    }

    // 滚动到底部取得最大滚动距离，再恢复原位置
    private int getMaxScrollY()
    {
        int _selectedY = scrollView.getScrollY();
        // ScrollView clamps the offset to its range, so reading it back gives the maximum scroll
        // (capped here at 10000): content 900 high in a 300 viewport gives 600. The old offset is
        // restored afterwards.
        scrollView.scrollTo(this.getScrollX(), 10000);
        int heigth = scrollView.getScrollY();
        scrollView.scrollTo(scrollView.getScrollX(), _selectedY);
        return heigth;
    }
}
