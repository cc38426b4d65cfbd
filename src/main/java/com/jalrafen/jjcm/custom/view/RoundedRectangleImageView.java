/*
 * Draws the view's bitmap drawable center-cropped into a rounded rectangle with a colored border,
 * then paints a triangular ribbon across the top-right corner with short text along its diagonal.
 * onDraw builds the cropped bitmap, the mask bitmap and both rectangles on the first draw after an
 * image is set. Each setImage override clears imageBitmap so the next draw rebuilds them.
 * Drawables that are not BitmapDrawable fall back to plain ImageView drawing. Ribbon text keeps
 * only its last two characters, and "未知" is used when it is empty.
 */
package com.jalrafen.jjcm.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.utils.DensityUtils;

/**
 * 圆角矩形的ImageView
 */
public class RoundedRectangleImageView extends ImageView {

	private Paint paint;
	private Path path;
	private Bitmap imageBitmap;
	/**
	 * Offscreen bitmap the size of the view. The rounded image is composed here before being
	 * copied onto the view canvas.
	 */
	private Bitmap maskBitmap;
	private Canvas maskCanvas;
	private PorterDuffXfermode xfermode;

	private float edginSize;
	

	private int edginColor;




	/**
	 * Used as both x and y radius for the outer and inner rounded rectangles, in pixels.
	 */
	private int cornerRadius;// 圆角的弧度


	private RectF outerRect;
	private RectF innerRect;
	private int scrollBgColor;
	private String scrollText;
	private int scrollTextColor;

	public RoundedRectangleImageView(Context context) {
		super(context);
		edginSize = DensityUtils.dp2px(getContext(), 1.0F);
		this.edginColor = 0xffe2cfb9;
		this.cornerRadius = 10;
		scrollBgColor = 0xffe2cfb9;
		scrollText = "未知";
		scrollTextColor = 0xff846444;
		initPaints();
	}

	public RoundedRectangleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.RoundedRectangleImageView);

		// Dimension attributes come back in whole pixels. The fallback border is 1dp converted to
		// px.
		edginSize = t.getDimensionPixelOffset(R.styleable.RoundedRectangleImageView_edginSize, DensityUtils.dp2px(getContext(), 1.0F));
		this.edginColor = t.getColor(R.styleable.RoundedRectangleImageView_edginColor, 0xffe2cfb9);
		this.cornerRadius = t.getDimensionPixelOffset(R.styleable.RoundedRectangleImageView_cornerRadius, 10);

		scrollBgColor = t.getColor(R.styleable.RoundedRectangleImageView_scrollBg, 0xffe2cfb9);
		scrollText = t.getString(R.styleable.RoundedRectangleImageView_scrollText);
		scrollTextColor = t.getColor(R.styleable.RoundedRectangleImageView_scrollTextColor, 0xff846444);



		t.recycle();

		// Only the last two characters are kept, so "abcd" becomes "cd".
		if(TextUtils.isEmpty(scrollText)){
			scrollText = "未知";
		}else{
			if (scrollText.length() > 2) {
				scrollText = scrollText.substring(scrollText.length() - 2, scrollText.length());
			}
		}

		initPaints();
	}

	private void initPaints() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
		path = new Path();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		if (imageBitmap == null) {
			Drawable drawable = getDrawable();
			if (drawable instanceof BitmapDrawable) {
				imageBitmap = ((BitmapDrawable) drawable).getBitmap();
			}

			if (imageBitmap != null) {
				int oBitmapWidth = imageBitmap.getWidth();
				int oBitmapHeight = imageBitmap.getHeight();
				int targetWidth = getWidth();
				int targetHeight = getHeight();
				float scaleX = targetWidth * 1.f / oBitmapWidth;
				float scaleY = targetHeight * 1.f / oBitmapHeight;
				// The larger scale makes the bitmap cover both view dimensions (center-crop). For
				// a 200x100 bitmap in a 100x100 view, scaleX is 0.5 and scaleY is 1.0. The bitmap
				// stays 200x100, and the crop below starts at left 50, top 0.
				float scale = Math.max(scaleX, scaleY) * 1.f;
				imageBitmap = Bitmap.createScaledBitmap(imageBitmap, (int) Math.ceil(oBitmapWidth * scale), (int) Math.ceil(oBitmapHeight * scale),
						true);

				int bitmapWidth = imageBitmap.getWidth();
				int bitmapHeight = imageBitmap.getHeight();

				int left = (bitmapWidth - targetWidth) / 2;
				int top = (bitmapHeight - targetHeight) / 2;

				imageBitmap = Bitmap.createBitmap(imageBitmap, left, top, targetWidth, targetHeight);

				// Created at the current view size, so it is only rebuilt when imageBitmap is
				// cleared by a setter.
				maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
				maskCanvas = new Canvas(maskBitmap);

				outerRect = new RectF(0, 0, getWidth(), getHeight());
				// Inset by the border width so the outer rectangle drawn underneath shows as a
				// border ring.
				innerRect = new RectF(edginSize, edginSize, getWidth() - edginSize, getHeight() - edginSize);
			}
		}
		if (imageBitmap == null) {
			super.onDraw(canvas);
		} else {
			int bitmapWidth = imageBitmap.getWidth();
			int bitmapHeight = imageBitmap.getHeight();
			int bitmapRadius = Math.min(bitmapWidth, bitmapHeight);
			paint.setColor(edginColor);

			canvas.drawRoundRect(outerRect, cornerRadius, cornerRadius, paint);
			// Only the coverage of this shape matters. It marks where the image may appear in the
			// mask.
			maskCanvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, paint);

			// SRC_IN keeps image pixels only where the mask already has pixels, clipping the image
			// to the inner rounded rectangle. The mode is cleared right after so later draws with
			// this paint are normal.
			paint.setXfermode(xfermode);
			maskCanvas.drawBitmap(imageBitmap, 0, 0, paint);
			paint.setXfermode(null);

			canvas.drawBitmap(maskBitmap, 0, 0, null);


			path.reset();

			// For a 300x300 bitmap, bitmapRadius is 300 and x is 50. The ribbon runs through
			// (150,0), (250,0), (300,50) and (300,150), a band from the top edge to the right
			// edge.
			int x = bitmapWidth/2 - bitmapRadius/3;
			path.moveTo(bitmapWidth / 2, 0);
			path.rLineTo(bitmapRadius /3, 0);
			path.rLineTo(x, x);
			path.rLineTo(0, bitmapRadius / 3);
			path.close();
			paint.setColor(scrollBgColor);
			canvas.drawPath(path, paint);

			paint.setColor(scrollTextColor);
			path.reset();
			// Roughly the diagonal length x·√2 plus 10 pixels, used as the width the text may
			// fill.
			int textLength = (int) (x * Math.sqrt(2) + 10);
			fitTextSize(scrollText, textLength, paint);
			// Centerline of the ribbon band. For 300x300 it runs from (200,0) to (300,100), and
			// the text follows it.
			path.moveTo(bitmapWidth / 2 + bitmapRadius /6, 0);
			path.lineTo(bitmapWidth, x + bitmapRadius /6);
			canvas.drawPath(path, paint);

			// The horizontal offset shifts the text along the diagonal, and the vertical offset
			// uses a quarter of the font's top metric.
			canvas.drawTextOnPath(scrollText, path, (float)(bitmapRadius /3/Math.sqrt(2))/2 - 5  , Math.abs(paint.getFontMetrics().top)/4, paint);
		}
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		imageBitmap = null;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		imageBitmap = null;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		imageBitmap = null;
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		imageBitmap = null;
	}

	/**
	 * Raises the text size one step at a time from 0 until the measured width reaches
	 * textMaxWidth, so the result is the first size at or past that width. Empty text, or a
	 * non-positive width, leaves the size at 0.
	 */
	private static void fitTextSize(String text, int textMaxWidth, Paint paint) {
		paint.setTextSize(0);
		if(TextUtils.isEmpty(text) || "".equals(text)){
			return;
		}
		int textSize = 0;
		while(paint.measureText(text) < textMaxWidth){
			paint.setTextSize(++textSize);
		}
		paint.setTextSize(textSize);
	}

	public int getScrollTextColor() {
		return scrollTextColor;
	}

	public void setScrollTextColor(int scrollTextColor) {
		this.scrollTextColor = scrollTextColor;
		invalidate();
	}

	public String getScrollText() {
		return scrollText;
	}

	/**
	 * Trimmed the same way as the XML attribute. Each setter calls invalidate so the ribbon
	 * redraws with the new value.
	 */
	public void setScrollText(String scrollText) {
		if(TextUtils.isEmpty(scrollText)){
			this.scrollText = "未知";
		}else {
			if (scrollText.length() > 2) {
				this.scrollText = scrollText.substring(scrollText.length() - 2, scrollText.length());
			}else{
				this.scrollText = scrollText;
			}
		}
		invalidate();
	}

	public int getScrollBgColor() {
		return scrollBgColor;
	}

	public void setScrollBgColor(int scrollBgColor) {
		this.scrollBgColor = scrollBgColor;
		invalidate();
	}

	public int getEdginColor() {
		return edginColor;
	}

	public void setEdginColor(int edginColor) {
		this.edginColor = edginColor;
		invalidate();
	}

	public float getEdginSize() {
		return edginSize;
	}

	public void setEdginSize(float edginSize) {
		this.edginSize = edginSize;
		invalidate();
	}
}
