/*
 * Draws a bar chart of up to six profit records, with a y axis of six labelled ticks and an x axis
 * that has one label per bar. setProfit parses the records, picks a y-axis maximum and builds the
 * bar values, then calls invalidate. onDraw turns those values into pixels and caches the layout
 * sizes in fields on the first pass. setProfit clears barGap and valuePerPixel so they are
 * computed again for the new data. Every text label is built by inflating a layout and taking its
 * drawing cache as a bitmap.
 */
package com.jalrafen.jjcm.usercenter;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.model.ProfitRecord;
import com.jalrafen.jjcm.utils.DecimalFormatUtil;
import com.jalrafen.jjcm.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 分润收益的条形图
 */
public class ProfitRecordFrame extends View {
	/**
	 * 分润利益类型：单月，多月（累计）
	 */
	public enum ProfitMode {
		Single, Multi
	}

	/**
	 * 显示类型
	 */
	ProfitMode profitMode = ProfitMode.Single;
	/**
	 * Holds the input records in reverse order, so the first entry passed to setProfit becomes the
	 * last bar. It is set together with labels, so a non-null labels means records is non-null
	 * too.
	 */
	List<ProfitRecord> records;
	String[] labels;
	/**
	 * Always six entries. onDraw reads only its length; the tick texts are computed again from
	 * yAxisStep.
	 */
	long[] yAxisValues;
	/**
	 * Bar heights in value units. In Multi mode each entry is a running total, so bars never
	 * shrink from left to right when every profit is non-negative.
	 */
	long[] barValues;
	/**
	 * y轴最大值，取6的整数倍
	 */
	long maxValue = 0;
	/**
	 * 最小值
	 */
	long minValue = 0;
	/**
	 * y轴刻度值
	 */
	long yAxisStep;
	// 柱子实际的高度对总高度的比例
	float barHeightRatio = 0.8f;
	/**
	 * Pixel spacing between y ticks. It is computed only while 0 and setProfit does not reset it,
	 * so it follows the view height from the first draw.
	 */
	int yStep;
	/**
	 * Measured once from the formatted maxValue text. While it is non-zero, setProfit does not
	 * measure it again.
	 */
	float yLabelWidth = 0;
	int gradientStartColor;
	int gradientCenterColor;
	/**
	 * Pixel gap before each bar. A value of 0 means it is not yet computed; onDraw computes it and
	 * setProfit resets it.
	 */
	int barGap = 0;
	Drawable arrowUp;
	Drawable arrowRight;
	int bottomMargin;
	int tickLength;
	/**
	 * 标签和柱子的距离
	 */
	int descOffsetY = 0;

	Paint labelPaint = new Paint();
	Paint linePaint = new Paint();
	Paint barPaint = new Paint();
	// 原点的坐标
	float arrowX = 0;
	/**
	 * arrowX and arrowY are the axis origin. Each is fixed on the first draw where it is 0 and is
	 * not recomputed afterwards.
	 */
	float arrowY = 0;
	int barColor;
	int marginLeft;
	int axisMargin;
	/**
	 * 柱子的宽度
	 */
	float barWidth;
	/**
	 * 单个像素对应的数值
	 */
	double valuePerPixel = 0;
	/**
	 * Number of bars after truncation, between 0 and 6.
	 */
	int recordCount = 0;
	Rect arrowRightBounds;
	/**
	 * y轴箭头的范围
	 */
	Rect arrowUpBounds;
	/**
	 * 只包含柱子和y轴坐标系的区域
	 */
	Rect barAreaRect;
	/**
	 * Number of bar slots used for spacing. onDraw raises it to labels.length, so a larger value
	 * set here leaves empty slots and narrows barGap.
	 */
	int barCount;

	public ProfitRecordFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources res = getResources();
		// A View skips onDraw unless this flag is cleared.
		setWillNotDraw(false);
		// Every draw happens on a software layer.
		setLayerType(LAYER_TYPE_SOFTWARE, null);
		labelPaint.setDither(false);
		labelPaint.setAntiAlias(true);
		linePaint.setDither(false);
		linePaint.setAntiAlias(true);

		gradientStartColor = res.getColor(R.color.frame_start_color);
		gradientCenterColor = res.getColor(R.color.frame_center_color);
		barPaint.setDither(false);
		barPaint.setAntiAlias(true);
		// These attributes are the bar width and the colour.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ProfitRecordFrame, 0, 0);

		barColor = a.getColor(R.styleable.ProfitRecordFrame_profitBarColor, res.getColor(R.color.gold_darken));
		labelPaint.setColor(barColor);
		bottomMargin = res.getDimensionPixelSize(R.dimen.layout_height_30);

		descOffsetY = res.getDimensionPixelSize(R.dimen.profit_desc_transy);

		arrowRight = res.getDrawable(R.drawable.profit_arrow_right);
		arrowUp = res.getDrawable(R.drawable.profit_arrow_up);

		tickLength = res.getDimensionPixelSize(R.dimen.profit_duan_width);
		marginLeft = res.getDimensionPixelSize(R.dimen.profit_margin_left);

		axisMargin = res.getDimensionPixelSize(R.dimen.profit_margin_left);
		barWidth = a.getDimension(R.styleable.ProfitRecordFrame_profitBarWidth, res.getDimension(R.dimen.profit_bar_width));
		// The gradient runs horizontally across one bar width, start colour to centre colour and
		// back. Each bar is drawn after translating the canvas and starts at local x = 0, so every
		// bar gets the same gradient.
		LinearGradient mShader = new LinearGradient(0.0f, 0.0f, barWidth, 0.0f,
				new int[] { gradientStartColor, gradientCenterColor,
						gradientStartColor }, new float[] { 0, 0.5f, 1 },
				Shader.TileMode.MIRROR);
		barPaint.setShader(mShader);
		a.recycle();
	}

	/**
	 * 设置柱子的颜色值
	 */
	public void setBarColor(int barColor) {
		// The field and labelPaint are updated together.
		this.barColor = barColor;
		// Bars are painted only with barPaint's shader. This colour reaches the y-axis tick lines,
		// and labelPaint is also handed to the bitmap draws.
		labelPaint.setColor(barColor);
		invalidate();
	}

	/**
	 * 设置柱子的个数（少设）
	 */
	public void setBarCount(int barCount) {
		// 0 means the label count is used on draw. The count grows when more labels arrive.
		this.barCount = barCount;
	}

	/**
	 * 设置柱子的宽度
	 */
	public void setBarWidth(int barWidth) {
		// Only the field changes. The shader keeps the constructor's width, and a cached barGap
		// stays until setProfit clears it.
		this.barWidth = barWidth;
	}

	/**
	 * 设置当前柱子的显示模式
	 */
	public void setProfitMode(ProfitMode profitMode) {
		this.profitMode = profitMode;
	}

	/**
	 * y轴标签占的布局宽度
	 */
	private int getMaxYlabelWidth() {
		// A value of 0 marks the width as unmeasured. The result is the pixel width of the largest
		// y label text.
		if (this.yLabelWidth == 0) {
			yLabelWidth = createLabelBitmap(
					DecimalFormatUtil.formatDecimal(String.valueOf(maxValue),
							"###.##"), true).getWidth();
		}
		return (int) yLabelWidth;
	}

	/**
	 * 通过布局生成标签的bitmap
	 */
	private Bitmap createLabelBitmap(String desc, boolean isProftDesciption) {
		// A new view is inflated on every call, and onDraw calls this once for each label on each
		// draw.
		LayoutInflater mInflater = LayoutInflater.from(getContext());
		View view = mInflater.inflate(R.layout.usercenter_profit_descrpition,
				null);
		View bar = view.findViewById(R.id.profit_frame_bar);
		TextView descView = (TextView) view.findViewById(R.id.profit_frame_desc);
		if (isProftDesciption) {
			descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(
					R.dimen.textSize_9));
		}
		descView.setText(desc);
		bar.setVisibility(View.GONE);
		// A MeasureSpec of 0 is UNSPECIFIED, so the view takes the size its text needs.
		view.measure(0, 0);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap descriptionBitmap = view.getDrawingCache();
		return descriptionBitmap;
	}

	/**
	 * 设置收益
	 */
	public void setProfit(List<ProfitRecord> profit) {

		if (null == profit) {
			return;
		}
		// Keeps the first six entries. After the reversal below, the first of them is drawn
		// rightmost.
		if (profit.size() > 6) {
			profit = profit.subList(0, 6);
		}
		records = new ArrayList<ProfitRecord>();
		// 将近期数据显示在右边
		for (int i = profit.size() - 1; i >= 0; i--) {
			records.add(profit.get(i));
		}
		barValues = new long[records.size()];
		recordCount = records.size();
		// y轴最大值以及所有柱子的数据
		long mValue = 0;
		labels = new String[recordCount];
		for (int i = 0; i < recordCount; i++) {
			ProfitRecord record = records.get(i);
			// The fraction is dropped by longValue. A string that BigDecimal cannot parse throws
			// NumberFormatException here.
			long value = new BigDecimal(StringUtils.removeSpaces(record
					.getProfit())).longValue();
			// 标签
			labels[i] = records.get(i).getYearMonth();
			// Single mode scales the axis to the largest record, and Multi mode scales it to the
			// sum, which is the last running total.
			if (ProfitMode.Single == profitMode) {
				if (mValue <= value) {
					mValue = value;
				}

			} else {
				mValue += value;
			}
		}

		// Rounds up to a multiple of 6. For values 100, 250 and 80 in Single mode, mValue is 250,
		// mod is 4 and ceil is 41, so maxValue = 42 * 6 = 252 and yAxisStep = 42.
		maxValue = mValue;
		// 计算y轴上的标签，在此强制为6个标签，暂不考虑可能不是6个标签的情况
		long mod = mValue % 6;
		long ceil = mValue / 6;

		if (mod > 0) {
			maxValue = (ceil + 1) * 6;
		} else {
			maxValue = ceil * 6;
		}

		yAxisStep = maxValue / 6;

		yAxisValues = new long[6];

		// An empty or all-zero list gives step 0. It is forced to 1 so the tick labels still read
		// 1 to 6.
		if (yAxisStep == 0) {
			yAxisStep = 1;
		}
		if (ProfitMode.Single == profitMode) {
			for (int i = 0; i < 6; i++) {
				yAxisValues[i] = yAxisStep * (i + 1);
			}

			for (int i = 0; i < recordCount; i++) {
				barValues[i] = new BigDecimal(StringUtils.removeSpaces(records
						.get(i).getProfit())).longValue();
			}
		} else {
			// The inner loop adds step*(i+1) i+1 times, so entry i equals (i+1)^2 * step. With
			// step 72 the entries are 72, 288, 648 and so on.
			for (int i = 0; i < 6; i++) {
				for (int j = 0; j <= i; j++) {
					yAxisValues[i] += yAxisStep * (i + 1);
				}
			}
			// Running sums. For 100, 250 and 80 the bars are 100, 350 and 430.
			for (int i = 0; i < recordCount; i++) {
				for (int j = 0; j <= i; j++) {
					barValues[i] += new BigDecimal(
							StringUtils.removeSpaces(records.get(j).getProfit()))
							.longValue();
				}
			}
		}
		// Clears the values that depend on the data, so the next onDraw computes them from the new
		// maxValue and bar count.
		barGap = 0;
		valuePerPixel = 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn before the first setProfit.
		if (null == labels) {
			return;
		}
		if (barCount < labels.length) {
			barCount = labels.length;
		}
		canvas.save();
		// Every x below is relative to marginLeft, and width excludes the margin on both sides.
		canvas.translate(marginLeft, 0);
		int width = getWidth() - marginLeft * 2;
		int height = getHeight();
		// Called only to fill yLabelWidth, which the layout below uses.
		getMaxYlabelWidth();
		// 垂直偏移距离
		double transY = (1 - barHeightRatio) * height * 0.5;
		// Both bounds rects are built once from the first draw's size. A later change in the
		// view's size does not resize the arrows.
		if (null == arrowRightBounds) {
			arrowRightBounds = new Rect(0, 0, (int) (width - yLabelWidth
					- arrowUp.getIntrinsicWidth() / 2), arrowRight
					.getIntrinsicHeight());
			arrowRight.setBounds(arrowRightBounds);
		}

		if (null == barAreaRect) {
			barAreaRect = new Rect(0, 0, arrowUp.getIntrinsicWidth(), height
					- bottomMargin);
			arrowUpBounds = new Rect(0, 0, arrowUp.getIntrinsicWidth(),
					(int) (height - bottomMargin - transY));
			arrowUp.setBounds(arrowUpBounds);
		}

		if (arrowX == 0) {
			arrowX = yLabelWidth + arrowUp.getIntrinsicWidth() / 2;
		}
		if (arrowY == 0) {
			arrowY = height - arrowRightBounds.height() / 2 - bottomMargin;
		}

		// 绘制x轴箭头
		canvas.save();
		canvas.translate(arrowX, arrowY);
		arrowRight.draw(canvas);
		canvas.restore();
		// 绘制y轴箭头
		canvas.save();
		canvas.translate(yLabelWidth, (int) (transY));
		// 竖轴的箭头直接画，高度与数值无关
		arrowUp.draw(canvas);
		canvas.restore();

		// x标签的高度留出来
		int heightForBar = barAreaRect.height();
		// Value per pixel, so that maxValue fills 80% of the bar area. For maxValue 252 and a bar
		// area 500 px high, it is 252 / 400 = 0.63. A bar of 250 is then about 397 px tall.
		if (valuePerPixel == 0 && minValue <= maxValue) {
			valuePerPixel = maxValue / (barHeightRatio * heightForBar);
		}

		// Negative profits can make maxValue negative, which gives a negative scale. Drawing then
		// stops after the two arrows.
		if (valuePerPixel < 0) {
			return;
		}

		// 柱子间的间隙
		if (barGap == 0) {
			// Spreads the free width into barCount+1 equal gaps. For width 600, label width 40,
			// arrow width 20 and six bars 40 px wide: (600-40-20-240)/7 = 42.
			barGap = (int) (width - yLabelWidth - barAreaRect.width() - barCount
					* barWidth)
					/ (barCount + 1);
		}
		if (yStep == 0) {
			// Six ticks over 80% of the bar area. For 500 px this gives 400/6 = 66 px, which is
			// close to step/valuePerPixel = 42/0.63 ≈ 66.7, so the ticks line up with the bars.
			yStep = (int) (barHeightRatio * barAreaRect.height()) / 6;
		}
		// 绘制x轴的标签
		for (int i = 0; i < labels.length; i++) {
			Bitmap descBitmap = createLabelBitmap(labels[i], true);
			float textWidth = descBitmap.getWidth();

			// 当前的偏移量
			int offsetX = (int) (0 + barWidth / 2 - textWidth / 2);
			canvas.save();
			// The x offset matches the bar loop below, so each label sits under its own bar.
			canvas.translate(arrowX + i * (barGap + barWidth) + barGap,
					arrowRightBounds.height() / 2);
			canvas.drawBitmap(descBitmap, offsetX, heightForBar, labelPaint);
			canvas.restore();
		}

		// 绘制柱子
		for (int i = 0; i < records.size(); i++) {
			// 绘制的时候向上的y坐标
			double barHeight = barValues[i] / valuePerPixel;
			// 柱子绘制的绝对位置y坐标值为
			int y = (int) (heightForBar - barHeight);
			// The bar's bottom edge is heightForBar, the x-axis line, and the bar grows upward by
			// barHeight.
			Rect barRect = new Rect(0, y, (int) barWidth,
					(int) barHeight + y);

			canvas.save();
			canvas.translate(arrowX + i * (barGap + barWidth) + barGap, 0);
			canvas.drawRect(barRect, barPaint);
			canvas.restore();
		}

		// 绘制y轴上的标签和分割线
		for (int i = 0; i < yAxisValues.length; i++) {
			canvas.save();
			// The tick text is built from yAxisStep*(i+1), not from yAxisValues. In Multi mode the
			// labels therefore stay linear.
			Bitmap descBitmap = createLabelBitmap(DecimalFormatUtil
					.formatDecimal(
							DecimalFormatUtil.formatDecimal(
									String.valueOf(yAxisStep * (i + 1)),
									"###.##"), "###.##"), true);
			// Tick i sits yStep*(i+1) px above the axis. Subtracting half the bitmap height
			// centres the text on it.
			int offsetY = heightForBar - yStep * (i + 1)
					- descBitmap.getHeight() / 2;
			canvas.translate((int) (yLabelWidth - descBitmap.getWidth()), 0);
			canvas.drawBitmap(descBitmap, 0, offsetY, labelPaint);
			canvas.restore();

			// 画分割线
			float startX = yLabelWidth + barAreaRect.width() / 2;
			float startY = offsetY + descBitmap.getHeight() / 2;
			float endX = startX + tickLength;
			float endY = startY;
			canvas.drawLine(startX, startY, endX, endY, labelPaint);
		}

		// 绘制左上角单位
		Bitmap unitBitmap = createLabelBitmap(
				(ProfitMode.Single == profitMode) ? "分润收益(元)" : "累计分润收益(元)",
				false);
		// Drawn last at the translated origin, above the top of the y arrow. This text uses the
		// layout's default size instead of textSize_9.
		canvas.drawBitmap(unitBitmap, 0, 0, labelPaint);

		canvas.restore();
	}
}
