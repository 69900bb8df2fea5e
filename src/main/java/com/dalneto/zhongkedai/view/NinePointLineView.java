/*
 * Implements a 3x3 pattern-lock input in which touching and dragging across dot images selects
 * them in order and builds a string of their indices 0 to 8. layoutDots fills the dot array from
 * the measured size and places the grid in the bottom width-by-width square of the view.
 * handleTouch updates selection, links and the digit buffer, and onDraw draws the linked chain as
 * lines under the dot bitmaps. Lifting the finger rebuilds the grid, which clears all selection,
 * and commitPassword passes the digits to the listener and LockPrefs.setTemp; a cancelled gesture
 * discards them.
 */
package com.dalneto.zhongkedai.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.app.LockPrefs;

public class NinePointLineView extends View {
    OnPwdSaveListener listener;

    Paint linePaint = new Paint();
    Paint highlightPaint = new Paint();
    Paint textPaint = new Paint();

    /**
     * Field initializers run after the View constructor, so getResources is usable here; the
     * unselected image is centred in its cell using half its own width.
     */
    Bitmap normalBitmap = BitmapFactory.decodeResource(getResources(),
            R.drawable.ic_lock_def);
    int normalHalfWidth = normalBitmap.getWidth() / 2;
    Bitmap selectedBitmap = BitmapFactory.decodeResource(getResources(),
            R.drawable.ic_lock_sel);
    /**
     * The selected image's width sets the cell size on both axes, and is used for layout, hit
     * testing and centre points.
     */
    int bitmapWidth = selectedBitmap.getWidth();
    int bitmapHalfWidth = bitmapWidth / 2;
    /**
     * Filled row by row, so index = row * 3 + column; entries stay null until the first layoutDots
     * call.
     */
    Dot[] dots = new Dot[9];
    /**
     * First dot of the current gesture and head of the linked chain that onDraw draws; it is null
     * between gestures.
     */
    Dot activeDot = null;
    int width;
    int height;
    int touchX;
    int touchY;

    private int lastX = 0;
    private int lastY = 0;

    boolean completed = false;
    Context context;
    /**
     * Digits of the selected dots in order; the last digit identifies the dot to link from when
     * the next one is entered.
     */
    StringBuffer password = new StringBuffer();

    /**
     * One grid cell. A linkedIndex equal to index means no outgoing link; otherwise it names the
     * next dot. imageX/imageY place the unselected image, and left/top place the selected image
     * and the hit box.
     */
    private class Dot {
        private int index;
        private int linkedIndex;
        private int imageX;
        private int imageY;
        private int left;
        private int top;
        private boolean selected = false;

        public Dot(int index, int imageX, int imageY, int left, int top) {
            this.index = index;
            this.linkedIndex = index;
            this.imageX = imageX;
            this.imageY = imageY;
            this.left = left;
            this.top = top;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getIndex() {
            return index;
        }

        public int getImageX() {
            return imageX;
        }

        public int getImageY() {
            return imageY;
        }

        public int getLeft() {
            return left;
        }

        public int getTop() {
            return top;
        }

        public int getCenterX() {
            return left + bitmapHalfWidth;
        }

        public int getCenterY() {
            return top + bitmapHalfWidth;
        }

        public boolean isLinked() {
            return linkedIndex != index;
        }

        public int getLinkedIndex() {
            return linkedIndex;
        }

        public void setLinkedIndex(int linkedIndex) {
            this.linkedIndex = linkedIndex;
        }

        /**
         * Strict bounds, so a point exactly on a cell edge counts as outside; containsPoint below
         * runs the same test.
         */
        public boolean isInside(int x, int y) {
            boolean horizontalinside = (x > left && x < (left + bitmapWidth));
            boolean verticalinside = (y > top && y < (top + bitmapWidth));
            return horizontalinside && verticalinside;
        }

        public boolean containsPoint(int touchX, int touchY) {
            boolean horizontalinside = (touchX > left && touchX < (left + bitmapWidth));
            boolean verticalinside = (touchY > top && touchY < (top + bitmapWidth));
            return horizontalinside && verticalinside;
        }
    }

    public NinePointLineView(Context context) {
        this(context, null);
    }

    public NinePointLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NinePointLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaints();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The dots are placed from the size measured in this pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every measure pass builds fresh Dot objects from this size, which drops any selection
        // held in the old ones.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        if (width != 0 && height != 0) {
            layoutDots(dots);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (touchX != 0 && touchY != 0 && lastX != 0) {
        }
        drawDots(canvas);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(event);
        return true;
    }

    private void handleTouch(MotionEvent event) {
        // Any exception, such as a touch before the dots are laid out, is printed and swallowed,
        // and onTouchEvent still reports the event as consumed.
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // At most the first dot under the finger is selected; a touch between dots
                    // selects nothing and leaves activeDot null.
                    int x1 = (int) event.getX();
                    int y1 = (int) event.getY();
                    for (Dot dot : dots) {
                        if (dot.containsPoint(x1, y1)) {
                            dot.setSelected(true);
                            activeDot = dot;
                            lastX = dot.getCenterX();
                            lastY = dot.getCenterY();
                            password.append(dot.getIndex());
                            break;
                        }
                    }
                    // Only the bottom square holding the grid is invalidated, from y = height -
                    // width to the bottom edge.
                    invalidate(0, (height - width), width, height);
                    break;

                case MotionEvent.ACTION_MOVE:
                    touchX = (int) event.getX();
                    touchY = (int) event.getY();
                    for (Dot dot : dots) {
                        // Each move event adds at most one dot and skips dots already selected, so
                        // each index appears once per gesture.
                        if (dot.isInside(touchX, touchY) && !dot.isSelected()) {
                            dot.setSelected(true);
                            // A gesture that began between dots takes its chain head from the
                            // first dot entered while moving.
                            if (activeDot == null) {
                                activeDot = dot;
                            }
                            lastX = dot.getCenterX();
                            lastY = dot.getCenterY();

                            // Indices are single digits, so the last character minus '0' is the
                            // previous dot's array index; for example, '4' gives 4.
                            int size = password.length();
                            if (size != 0) {
                                // 上一个点连到当前点
                                int index = password.charAt(size - 1) - '0';
                                dots[index].setLinkedIndex(dot.getIndex());
                            }
                            password.append(dot.getIndex());
                            break;
                        }
                    }
                    invalidate(0, (height - width), width, height);
                    break;

                case MotionEvent.ACTION_UP:
                    // The layout is rebuilt before committing: fresh Dot objects clear every
                    // selection and link, while the digits stay in the buffer for commitPassword.
                    activeDot = null;
                    touchX = touchY = 0;
                    lastX = lastY = 0;
                    layoutDots(dots);
                    invalidate(0, (height - width), width, height);
                    postInvalidate();
                    commitPassword();
                    break;
                // Clears the gesture state without committing the digits.
                case MotionEvent.ACTION_CANCEL:
                    activeDot = null;
                    touchX = touchY = 0;
                    lastX = lastY = 0;
                    reset();
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the rebuild on ACTION_UP, this keeps the same Dot objects, clears their selection and
     * links, and empties the buffer in place.
     */
    private void reset() {
        for (Dot dot : dots) {
            dot.setSelected(false);
            dot.setLinkedIndex(dot.getIndex());
        }
        password.delete(0, password.length());
        completed = false;
        invalidate();
    }

    private void layoutDots(Dot[] result) {
        int count = result.length;
        // Example: width 480, height 800 and a cell of 120 give spacing (480 - 360) / 4 = 30 and a
        // first row top of 320 + 30 = 350. Columns start at 30, 180 and 330, rows at 350, 500 and
        // 650, leaving 30 below the last row.
        int spacing = (this.width - bitmapWidth * 3) / 4;
        int gridTop = (height - width) + spacing;
        // Lines up the unselected image's centre with the cell centre; with a cell of 120, spacing
        // 30 and an 80-wide image, the first x is 60 + 30 - 40 = 50.
        int dotX = bitmapHalfWidth + spacing - normalHalfWidth;
        int dotY = bitmapHalfWidth + gridTop - normalHalfWidth;
        int dotLeft = spacing;
        for (int i = 0; i < count; i++) {
            // Indices 3 and 6 begin a new row, so the row top advances and the column positions
            // restart.
            if ((i == 3) || (i == 6)) {
                gridTop = gridTop + bitmapWidth + spacing;
                dotX = bitmapHalfWidth + spacing - normalHalfWidth;
                dotY = dotY + bitmapWidth + spacing;
                dotLeft = spacing;
            }
            result[i] = new Dot(i, dotX, dotY, dotLeft, gridTop);
            dotLeft = dotLeft + bitmapWidth + spacing;
            dotX = dotX + bitmapWidth + spacing;
        }
    }

    private void initPaints() {
        setupLinePaint(linePaint);
        setupTextPaint(textPaint);
        setupHighlightPaint(highlightPaint);
    }

    private void setupTextPaint(Paint paint) {
        textPaint.setTextSize(30);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.MONOSPACE);
    }

    private void setupLinePaint(Paint paint) {
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(30);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Alpha 0 hides this stroke; the visible line is the half-transparent white highlight
        // paint drawn over it.
        paint.setAlpha(0);
    }

    private void setupHighlightPaint(Paint paint) {
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(30);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAlpha(127);
    }

    private void drawDots(Canvas canvas) {
        // The chain is drawn first so the dot bitmaps cover the line ends.
        if (activeDot != null) {
            drawConnection(canvas, activeDot);
        }
        for (Dot dot : dots) {
            // Skips slots that layoutDots has not filled yet.
            if (dot != null) {
                if (dot.isSelected()) {
                    canvas.drawBitmap(selectedBitmap, dot.getLeft(), dot.getTop(), null);
                } else {
                    canvas.drawBitmap(normalBitmap, dot.getImageX(), dot.getImageY(), null);
                }
            }
        }
    }

    /**
     * Follows the links one segment at a time until it reaches a dot with no link. A link only
     * ever points to a dot selected for the first time in the gesture, so the chain cannot loop.
     */
    private void drawConnection(Canvas canvas, Dot dot) {
        if (dot.isLinked()) {
            int index = dot.getLinkedIndex();
            drawLine(canvas, dot.getCenterX(), dot.getCenterY(), dots[index].getCenterX(), dots[index].getCenterY());
            drawConnection(canvas, dots[index]);
        }
    }

    private void drawLine(Canvas canvas, float fromX, float fromY, float toX, float toY) {
        canvas.drawLine(fromX, fromY, toX, toY, linePaint);
        canvas.drawLine(fromX, fromY, toX, toY, highlightPaint);
    }

    public String getPwd() {
        return this.password.toString();
    }

    /**
     * Takes the digits and swaps in a fresh buffer before notifying, so getPwd returns empty
     * afterwards. The string is empty if the gesture touched no dot, and it is stored through
     * LockPrefs.setTemp whether or not a listener is set.
     */
    public void commitPassword() {
        String p = password.toString();
        password = new StringBuffer();
        if (listener != null) {
            listener.onPasswordComplete(p);
        }
        LockPrefs.setTemp(context, p);
    }

    /**
     * pwd save listener
     *
     */
    public interface OnPwdSaveListener {
        void onPasswordComplete(String password);
    }

    /**
     * set onpwdsavelisenter
     *
     * @param listener
     */
    public void setOnPWDSaveLisenter(OnPwdSaveListener listener) {
        this.listener = listener;
    }

}
