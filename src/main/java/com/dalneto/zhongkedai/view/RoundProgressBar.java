/*
 * Draws a circular progress indicator: a full ring in one color, an arc swept in proportion to
 * progress over max, and centered text. The text is a fixed string if one is set, otherwise a
 * start or finish caption, otherwise the whole-number percentage. Colors, sizes, max and style are
 * read from styled attributes once in the constructor; setters then change fields, and onDraw
 * reads those fields on each draw. Highlight mode, turned on through setUsernew, paints the ring,
 * text and arc in one color and shows its own text in place of the finish caption. setProgress
 * clamps to max and requests a redraw through postInvalidate, so it can be called off the UI
 * thread.
 */
package com.dalneto.zhongkedai.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.dalneto.zhongkedai.ResourceIds;

public class RoundProgressBar extends View
{
	private Paint paint;
	/**
	 * Canvas angles run clockwise from three o'clock, so -90 starts the arc at twelve o'clock.
	 */
	private int startAngle=-90;
	private int displayColor;
	private int highlightColor;
	private String highlightText;
	/**
	 * When true, onDraw uses highlightColor for ring, text and arc, and at 100 percent draws
	 * highlightText instead of overText.
	 */
	private boolean highlighted=false;
	private int roundColor;
	private int roundProgressColor;
	private int textColor;
	private float textSize;
	private float roundWidth;
	private int max;
	private int progress;
	private boolean showText;
	/**
	 * STYLE_STROKE draws an open arc and allows the progress text; STYLE_FILL draws a filled pie
	 * slice, and only staticText is drawn as text.
	 */
	private int style;
	private String startText;
	private String overText;
	/**
	 * When non-empty, this replaces all progress text whatever showText or style say.
	 */
	private String staticText;
	public static final int STYLE_STROKE = 0;
	public static final int STYLE_FILL = 1;

	public void setStaticstring(String staticString){
		staticText=staticString;
	}
	/**
	 * The color is stored even when b is false, but it is only used while highlighted is true.
	 */
	public void setUsernew(boolean b,int color,String txt)
	{
		highlighted=b;
		highlightColor=color;
		displayColor=color;
		highlightText=txt;
		this.postInvalidate();
	}
	/**
	 * 设置起始度数
	 * @param startDushu int
	 */
	public void setStartDushu(int startDushu){
		// No redraw is requested; the new angle applies from the next draw.
		startAngle=startDushu;
	}
	public void setOverText(String overTxt){
		overText=overTxt;
	}
	public void setStartText(String startTxt){
		startText=startTxt;
	}
	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		paint = new Paint();


		// Indexes are positions in the styleable array: 0 ring color, 1 arc color, 2 ring width, 3
		// text color, 4 text size, 5 max, 6 showText, 7 style, 8 start caption, 9 finish caption.
		// Defaults apply when attrs is null or an attribute is absent, and the dimension defaults
		// are raw pixels.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				ResourceIds.StyleableRes.RoundProgressBar);

		//获取自定义属性和默认值
		roundColor = mTypedArray.getColor(0, Color.RED);
		roundProgressColor = mTypedArray.getColor(1, Color.GREEN);
		textColor = mTypedArray.getColor(3, Color.GREEN);
		textSize = mTypedArray.getDimension(4, 15);
		roundWidth = mTypedArray.getDimension(2, 5);
		max = mTypedArray.getInteger(5, 100);
		showText = mTypedArray.getBoolean(6, true);
		style = mTypedArray.getInt(7, 0);
		startText=mTypedArray.getString(8);
		overText=mTypedArray.getString(9);
		// A TypedArray must be recycled once its values are read.
		mTypedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// Only the width is used, so the ring assumes a square view. The radius is inset by half
		// the stroke so the stroke's outer edge meets the view edge: width 200 and roundWidth 10
		// give centre 100 and radius 95.
		int centre = getWidth() / 2; //获取圆心的x坐标
		int radius = (int) (centre - roundWidth / 2); //圆环的半径
		if(highlighted)
		{
			paint.setColor(highlightColor);
		}
		else
		{
			paint.setColor(roundColor); //设置圆环的颜色
		}
		paint.setStyle(Paint.Style.STROKE); //设置空心
		paint.setStrokeWidth(roundWidth); //设置圆环的宽度
		paint.setAntiAlias(true);  //消除锯齿		
		canvas.drawCircle(centre, centre, radius, paint); //画出圆环
		Log.e("log", ""+centre);
		// The style is still STROKE from the ring, so the width is reset before text is drawn.
		paint.setStrokeWidth(0);

		if(highlighted)
		{
			paint.setColor(highlightColor);
		}else{
			paint.setColor(textColor);
		}
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
		// The result is truncated: progress 37 of max 120 gives 30.83, stored as 30.
		int percent = (int)(((float)progress / (float)max) * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0
		// drawText takes the left edge, so half the measured width is subtracted from centre. The
		// baseline at centre plus half the text size roughly centers the text vertically.
		float textWidth = paint.measureText(percent + "%");   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间

		if(TextUtils.isEmpty(staticText)){
			if(showText && style == STYLE_STROKE){
				// A literal "null" string counts as no caption. In highlight mode highlightText is
				// drawn, but at the x position computed from overText's width.
				if(percent==100&&overText!=null&&!overText.equals("null")&&!overText.equals(""))
				{
					float textWidth2 = paint.measureText(overText);
					if(highlighted)
						canvas.drawText(highlightText, centre - textWidth2 / 2, centre + textSize/2 , paint);
					else
						canvas.drawText(overText, centre - textWidth2 / 2, centre + textSize/2 , paint);
				}else if(percent==0&&startText!=null&&!startText.equals("null")&&!startText.equals("")){
					float textWidth2 = paint.measureText(startText);
					canvas.drawText(startText, centre - textWidth2 / 2, centre + textSize/2 , paint);
				}else{
					canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize/2 , paint);
				}
			}
		}else{
			float textWidth2 = paint.measureText(staticText);
			canvas.drawText(staticText, centre - textWidth2 / 2, centre + textSize/2 , paint);
		}
		paint.setStrokeWidth(roundWidth); //设置圆环的宽度
		if(highlighted)
 		{
			paint.setColor(highlightColor);  //设置进度的颜色
		}
		else
		{
			paint.setColor(roundProgressColor);  //设置进度的颜色
		}
		// The bounds follow the ring's centerline, so the arc is drawn on top of the ring.
		RectF oval = new RectF(centre - radius, centre - radius, centre
				+ radius, centre + radius);  //用于定义的圆弧的形状和大小的界限

		switch (style)
		{
		case STYLE_STROKE:
		{
			paint.setStyle(Paint.Style.STROKE);
			// The sweep is integer math with the multiplication done first: progress 25 of max 100
			// gives 25*360/100 = 90 degrees.
			canvas.drawArc(oval, startAngle+0, progress*360 / max, false, paint);  //根据进度画圆弧
			break;
		}
		case STYLE_FILL:
		{
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// At zero progress nothing is drawn in fill mode.
			if(progress !=0)
				canvas.drawArc(oval, startAngle+0, progress*360 / max, true, paint);  //根据进度画圆弧
			break;
		}
		}
	}

	public synchronized int getMax()
	{
		return max;
	}

	/**
	 * 设置进度的最大值
	 */
	public synchronized void setMax(int max) {
		// Only negative values are rejected; the stored progress is not changed and no redraw is
		// requested.
		if(max < 0)
		{
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;

	}

	/**
	 * 获取进度.需要同步
	 */
	public synchronized int getProgress()
	{
		return progress;
	}

	/**
	 * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
	 * 刷新界面调用postInvalidate()能在非UI线程刷新
	 */
	public synchronized void setProgress(int progress)
	{
		// Shares the object lock with getProgress, getMax and setMax. Values above max are
		// clamped, so with max 100 a call with 150 stores 100. After clamping the second check
		// always passes, so each accepted call stores the value and requests a redraw.
		if(progress < 0)
		{
			throw new IllegalArgumentException("progress not less than 0");
		}
		if(progress > max)
		{
			progress = max;
		}
		if(progress <= max)
		{
			this.progress = progress;
			postInvalidate();
		}

	}

	public int getCricleColor()
	{
		return roundColor;
	}

	/**
	 * The color and size setters below request no redraw; changes show on the next draw.
	 */
	public void setCricleColor(int cricleColor)
	{
		this.roundColor = cricleColor;
	}

	public int getCricleProgressColor()
	{
		return roundProgressColor;
	}

	public void setCricleProgressColor(int cricleProgressColor)
	{
		this.roundProgressColor = cricleProgressColor;
	}

	public int getTextColor()
	{
		return textColor;
	}

	public void setTextColor(int textColor)
	{
		this.textColor = textColor;
	}

	public float getTextSize()
	{
		return textSize;
	}

	public void setTextSize(float textSize)
	{
		this.textSize = textSize;
	}

	public float getRoundWidth()
	{
		return roundWidth;
	}

	public void setRoundWidth(float roundWidth)
	{
		this.roundWidth = roundWidth;
	}

}
