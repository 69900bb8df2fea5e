/*
 * Implements a 3x3 pattern-lock input: dragging across dots selects them, their indices 0 to 8
 * form a digit string, and lifting the finger rebuilds the grid and commits the string to the
 * listener and LockPrefs.setTemp. Links between selected dots are drawn as lines that stop at the
 * dot edges, each with a small arrowhead inside its starting dot. While the finger is down,
 * another line and arrowhead run from the last selected dot to the touch point. The grid sits in
 * the bottom width-by-width square and is laid out from onMeasure and again from onLayout when the
 * bounds change.
 */
package com.dalneto.zhongkedai.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.app.LockPrefs;

public class NinePointLineView2 extends View {
    OnPwdSaveListener listener;

    Paint linePaint = new Paint();
    Paint highlightPaint = new Paint();
    Paint textPaint = new Paint();

    /**
     * Field initializers run after the View constructor, so getResources works here.
     */
    Bitmap normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_lock_def2);
    int normalHalfWidth = normalBitmap.getWidth() / 2;
    Bitmap selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_lock_sel2);
    /**
     * The selected image's width is the cell size on both axes, and half of it is the inset the
     * arrows use.
     */
    int bitmapWidth = selectedBitmap.getWidth();
    int bitmapHalfWidth = bitmapWidth / 2;
    Dot[] dots = new Dot[9];
    /**
     * Head of the link chain for the current gesture; it is null between gestures.
     */
    Dot activeDot = null;
    int width;
    int height;
    /**
     * Last touch point, and below it the last selected dot centre. While all four are non-zero,
     * onDraw draws the trailing arrow; ACTION_UP and ACTION_CANCEL zero them to stop it.
     */
    int touchX;
    int touchY;

    private int lastX = 0;
    private int lastY = 0;

    boolean completed = false;
    Context context;
    StringBuffer password = new StringBuffer();

    public NinePointLineView2(Context context) {
        this(context, null);
    }

    public NinePointLineView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NinePointLineView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Must run after the context field is set, because the highlight color is read through it.
        initPaints();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getWidth and getHeight hold the size from the previous layout and are zero before the
        // first one, so the first grid comes from onLayout.
        width = getWidth();
        height = getHeight();
        if (width != 0 && height != 0) {
            layoutDots(dots);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The grid is rebuilt only when the bounds change, because a rebuild replaces every Dot
        // and clears any selection in progress.
        if (changed) {
            width = getWidth();
            height = getHeight();
            if (width != 0 && height != 0) {
                layoutDots(dots);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Zero stands for "no position", so nothing trails the finger until a dot has been
        // selected and the finger has moved.
        if (touchX != 0 && touchY != 0 && lastX != 0 && lastY != 0) {
            drawArrowToDot(canvas, lastX, lastY, touchX, touchY);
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
        // Exceptions, such as a touch before the dots exist, are printed and swallowed, and the
        // event is still reported as consumed.
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    for (Dot dot : dots) {
                        if (dot.containsPoint(x, y)) {
                            dot.setSelected(true);
                            activeDot = dot;
                            lastX = dot.getCenterX();
                            lastY = dot.getCenterY();
                            password.append(dot.getIndex());
                            break;
                        }
                    }
                    invalidate(0, (height - width), width, height);
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchX = (int) event.getX();
                    touchY = (int) event.getY();
                    // Each move event adds at most one unselected dot, so each index appears once
                    // per gesture.
                    for (Dot dot : dots) {
                        if (dot.isInside(touchX, touchY) && !dot.isSelected()) {
                            dot.setSelected(true);
                            if (activeDot == null) {
                                activeDot = dot;
                            }
                            lastX = dot.getCenterX();
                            lastY = dot.getCenterY();
                            // The previous dot comes from the last digit in the buffer; indices
                            // are single digits, so subtracting '0' gives the array index.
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
                    activeDot = null;
                    touchX = touchY = 0;
                    lastX = lastY = 0;
                    // Fresh Dot objects clear all selection and links before the digits are
                    // committed.
                    layoutDots(dots);
                    invalidate(0, (height - width), width, height);
                    postInvalidate();
                    commitPassword();
                    break;
                // Cancel discards the digits instead of committing them.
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
     * Keeps the Dot objects, clears their selection and links, and empties the buffer in place.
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
        // With width 480, height 800 and a 120 cell, spacing is 30; rows start at 350, 500 and
        // 650, and columns at 30, 180 and 330.
        int spacing = (this.width - bitmapWidth * 3) / 4;
        int gridTop = (height - width) + spacing;
        // Centres the unselected image in its cell using the difference between the two half
        // widths.
        int dotX = bitmapHalfWidth + spacing - normalHalfWidth;
        int dotY = bitmapHalfWidth + gridTop - normalHalfWidth;
        int dotLeft = spacing;
        for (int i = 0; i < count; i++) {
            if (i == 3 || i == 6) {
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
        textPaint.setTextSize(10);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.MONOSPACE);
    }

    private void setupLinePaint(Paint paint) {
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(10);
        paint.setAntiAlias(true);
        paint.setAlpha(0);
    }

    private void setupHighlightPaint(Paint paint) {
        // Uses the default fill style, so the same paint strokes the 3-pixel lines and fills the
        // arrowhead triangles.
        paint.setColor(context.getResources().getColor(R.color.title_bar_bg_color));
        paint.setStrokeWidth(3);
        paint.setAntiAlias(true);
        paint.setAlpha(255);
    }

    private void drawDots(Canvas canvas) {
        // Arrows are drawn first and the bitmaps are painted over them.
        if (activeDot != null) {
            drawConnection(canvas, activeDot);
        }
        for (Dot dot : dots) {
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
     * Recurses along linkedIndex until it reaches a dot with no link; a link only targets a newly
     * selected dot, so the chain has no cycle within a gesture.
     */
    private void drawConnection(Canvas canvas, Dot dot) {
        if (dot.isLinked()) {
            int index = dot.getLinkedIndex();
            drawArrowBetweenDots(canvas, dot.getCenterX(), dot.getCenterY(), dots[index].getCenterX(), dots[index].getCenterY());
            drawConnection(canvas, dots[index]);
        }
    }

    private void drawArrowBetweenDots(Canvas canvas, float fromX, float fromY, float toX, float toY) {

        // Distance between the centres; the squared value is truncated to int before the square
        // root.
        double a = (toX - fromX) * (toX - fromX) + (toY - fromY) * (toY - fromY);
        int ab = (int) a;
        double dis = Math.sqrt(ab);
        // Pairs closer than half a cell get no arrow, which also keeps the divisions and the angle
        // away from a zero length.
        if (dis > bitmapHalfWidth) {

            // (ox, oy) is the unit direction scaled to half a cell, with oy measured upward as
            // fromY - toY. Adding it to the start and subtracting it from the end trims the line
            // to the dot edges. From (90, 410) to (240, 410) with a half cell of 60, ox is 60, oy
            // is 0, and the line runs from x 150 to x 180.
            float ox = (float) (bitmapHalfWidth * (toX - fromX) / dis);
            float oy = (float) (bitmapHalfWidth * (fromY - toY) / dis);
            // 起始点和终点都向内偏移
            canvas.drawLine(fromX + ox, fromY - oy, toX - ox, toY + oy, highlightPaint);

            // The angle lies between -90 and 90 degrees and is positive when the target is higher
            // on screen.
            int du = computeAngle(fromX, fromY, toX, toY);
            System.out.println("du:" + du);
            // 过起始点画剪头
            int a0 = (int) (Math.sin(Math.toRadians(du + 30)) * bitmapHalfWidth / 3.0);
            int a1 = (int) (Math.sin(Math.toRadians(du - 30)) * bitmapHalfWidth / 3.0);
            int b0 = (int) (Math.cos(Math.toRadians(du + 30)) * bitmapHalfWidth / 3.0);
            int b1 = (int) (Math.cos(Math.toRadians(du - 30)) * bitmapHalfWidth / 3.0);
            // The tip sits two thirds of a half cell from the start centre toward the target, and
            // the base corners lie a sixth of a cell away at du ± 30 degrees. Going right with a
            // half cell of 60, du is 0, a0 and a1 are 10 and -10, and b0 and b1 are 17, so the tip
            // is at x + 40 and the base corners at (x + 17, y ∓ 10).
            Path path = new Path();
            path.moveTo(fromX + 2 * ox / 3, fromY - 2 * oy / 3);
            // asin only covers -90 to 90 degrees, so for a target on the left the x offsets of the
            // base corners are mirrored.
            if ((int) (toX - fromX) >= 0) {
                path.lineTo(fromX + b0, fromY - a0);
                path.lineTo(fromX + b1, fromY - a1);
            } else {
                path.lineTo(fromX - b0, fromY - a0);
                path.lineTo(fromX - b1, fromY - a1);
            }
            path.close();
            canvas.drawPath(path, highlightPaint);
        }
    }

    /**
     * Built the same way as drawArrowBetweenDots, except that only the start is inset by half a
     * cell and the line ends at the finger.
     */
    private void drawArrowToDot(Canvas canvas, float fromX, float fromY, float toX, float toY) {
        double a = (toX - fromX) * (toX - fromX) + (toY - fromY) * (toY - fromY);
        int ab = (int) a;
        double dis = Math.sqrt(ab);
        if (dis > bitmapHalfWidth) {

            float ox = (float) (bitmapHalfWidth * (toX - fromX) / dis);
            float oy = (float) (bitmapHalfWidth * (fromY - toY) / dis);
            // 起始点偏移，终点为触摸点
            canvas.drawLine(fromX + ox, fromY - oy, toX, toY, highlightPaint);

            int du = computeAngle(fromX, fromY, toX, toY);
            System.out.println("du:" + du);
            // 过起始点画剪头
            int a0 = (int) (Math.sin(Math.toRadians(du + 30)) * bitmapHalfWidth / 3.0);
            int a1 = (int) (Math.sin(Math.toRadians(du - 30)) * bitmapHalfWidth / 3.0);
            int b0 = (int) (Math.cos(Math.toRadians(du + 30)) * bitmapHalfWidth / 3.0);
            int b1 = (int) (Math.cos(Math.toRadians(du - 30)) * bitmapHalfWidth / 3.0);
            Path path = new Path();
            path.moveTo(fromX + 2 * ox / 3, fromY - 2 * oy / 3);
            if ((int) (toX - fromX) >= 0) {
                path.lineTo(fromX + b0, fromY - a0);
                path.lineTo(fromX + b1, fromY - a1);
            } else {
                path.lineTo(fromX - b0, fromY - a0);
                path.lineTo(fromX - b1, fromY - a1);
            }
            path.close();
            canvas.drawPath(path, highlightPaint);
        }
    }

    /**
     * 计算角度（上北下南，右边东，左边西）
     */
    private int computeAngle(float fromX, float fromY, float toX, float toY) {
        // x and y form the vector from the target back to the start, truncated to int; asin of y
        // over its length, rounded, gives degrees. Straight up on screen gives 90, level gives 0
        // and straight down gives -90, whichever side the target is on.
        int x = (int) (fromX - toX);
        int y = (int) (fromY - toY);
        return Math.round((float) (Math.asin(y / Math.sqrt((x * x + y * y))) / Math.PI * 180));
    }

    public String getPwd() {
        return this.password.toString();
    }

    /**
     * Snapshots the digits and swaps in a new buffer before notifying, so getPwd returns empty
     * afterwards. The value, empty if no dot was touched, is stored through LockPrefs.setTemp
     * whether or not a listener is set.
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

    /**
     * One grid cell. A linkedIndex equal to index means no outgoing link; otherwise it names the
     * next dot. imageX/imageY position the unselected image, and left/top position the selected
     * image, the hit box and the centre.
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
         * performs the same test.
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

}
