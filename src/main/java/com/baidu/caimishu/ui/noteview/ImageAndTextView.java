/*
 * Draws a bitmap at a chosen position and flows a string around it, placing each row above, beside
 * or below the image. setText and setBitmap store their input and request a new layout. onMeasure
 * then clears lines and runs layoutText, which fills lines and puts the text height in
 * measuredSize[1]; onDraw paints the bitmap and then each stored line. Dragging a finger moves the
 * bitmap's top-left corner and repeats the measure and draw. The string set here is kept in its
 * own field, apart from the EditText's own text.
 */
package com.baidu.caimishu.ui.noteview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.EditText;

import java.util.ArrayList;

public class ImageAndTextView extends EditText {

	private final Paint textPaint;

	private ArrayList<TextLine> lines;

	private final int[] measuredSize = new int[2];

	private final Rect bitmapBounds = new Rect();

	private final Rect textBounds = new Rect();

	private Bitmap bitmap;

	private String text;

	/**
	 * Used to scale the bitmap's size when only its position is given.
	 */
	private int density = DisplayMetrics.DENSITY_DEFAULT;

	public ImageAndTextView(Context context) {
		super(context);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		init();
	}

	public ImageAndTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		init();
	}

	public ImageAndTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		init();
	}

	private void init() {
		density = getResources().getDisplayMetrics().densityDpi;
		lines = new ArrayList<TextLine>();
		textPaint.setTextSize(50);
	}

	/**
	 * Grows the row one character at a time until its measured width exceeds maxx, then emits the
	 * row without the last character. At each row start it picks a slot: full width while the row
	 * still ends above the image, left of the image if the pending text fits there, right of it if
	 * that fits, otherwise full width below the image. For example, with width 1080, image bounds
	 * (0,100,300,400) and row height 60, the first row fits above the image, and the second goes
	 * right of it at x 300 with 780 pixels of room.
	 */
	private void layoutText(Paint paint, String text, int w) {

		Paint.FontMetrics tmp = textPaint.getFontMetrics();
		final int lineHeight = (int) (tmp.bottom - tmp.top);
		Rect imgR = new Rect(bitmapBounds);
		int maxx = w; // max width to break line
		int lineX = 0; // x where the current line starts
		int lastH = 0;
		int lenth = text.length();
		int nowstart = 0, nowend = 0;
		boolean nextline = true;
		// false means the current row sits left of the image; its y is lastH plus one row without
		// advancing lastH, so the next row fills the right side on the same line.
		boolean right = true;
		final ArrayList<TextLine> lines = this.lines;
		while (nowstart < lenth) {
			nowend++;
			if (nowend == lenth) {
				if (nowstart > lenth - 1) {
					break;
				}
				// Left of the image too, the last line sits one row below lastH, and the height
				// counts it.
				lastH += lineHeight;
				TextLine textLine = new TextLine(this);
				textLine.text = text.substring(nowstart, nowend);
				textLine.x = lineX;
				textLine.y = lastH;

				lines.add(textLine);

				break;
			}
			paint.getTextBounds(text, nowstart, nowend, textBounds);
			if (nextline) {
				if (imgR.top >= lastH + lineHeight) {
					lineX = 0;
					nextline = false;
					right = true;
					maxx = w;
				} else {

					if (right && imgR.bottom >= lastH + lineHeight
							&& imgR.left >= textBounds.width()) {
						// the text fits into the space left of the image
						// (= imgR.left)
						lineX = 0;
						maxx = imgR.left;
						nextline = false;
						right = false;
					} else {
						if (imgR.bottom >= lastH + lineHeight
								&& (w - imgR.right) >= textBounds.width()) {
							lineX = imgR.right;
							nextline = false;
							right = true;
							maxx = w - imgR.right;

						} else {

							lineX = 0;
							maxx = w;
							nextline = false;
							right = true;
							// Text that fits neither side drops below the image before continuing
							// at full width.
							if (lastH < imgR.bottom) {
								lastH = imgR.bottom;
							}
						}
					}

				}

			}

			if (textBounds.width() > maxx) {
				TextLine textLine = new TextLine(this);
				textLine.text = text.substring(nowstart, nowend - 1);
				textLine.x = lineX;
				lines.add(textLine);
				if (right) {
					lastH += lineHeight;
					textLine.y = lastH;
				} else {

					textLine.y = lastH + lineHeight;
				}
				// The overflowing character begins the next row.
				nowstart = nowend - 1;
				nextline = true;
			}

		}

		// The text height is the baseline of the last row laid out.
		measuredSize[1] = lastH;

	}

	/**
	 * A rect with right and bottom both 0, as from setBitmapAt, gives only a position, and the
	 * size comes from the bitmap scaled to the screen density. A null rect keeps the old position,
	 * and a null bitmap empties the bounds.
	 */
	private void updateBitmapBounds(final Rect rect) {
		if (rect != null) {
			bitmapBounds.set(rect);
		}
		if (null != bitmap) {
			if (rect == null || (rect.right == 0 && rect.bottom == 0)) {

				bitmapBounds.set(bitmapBounds.left, bitmapBounds.top,
						bitmapBounds.left + bitmap.getScaledWidth(density),
						bitmapBounds.top + bitmap.getScaledHeight(density));
			}
		} else {
			bitmapBounds.setEmpty();
		}
	}

	public void setBitmapAt(Bitmap b, int x, int y) {
		setBitmap(b, new Rect(x, y, 0, 0));
	}

	public void setBitmap(Bitmap b, Rect r) {
		bitmap = b;
		updateBitmapBounds(r);
		requestLayout();
		invalidate();
	}

	public void setImageBitmap(Bitmap b) {
		setBitmap(b, null);
	}

	public void setText(String text) {

		this.text = text;
		requestLayout();
		invalidate();
	}

	/**
	 * The bitmap is stretched to bitmapBounds, and each line's y is used as its text baseline.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (null != bitmap) {
			canvas.drawBitmap(bitmap, null, bitmapBounds, null);

		}
		for (int i = 0, size = lines.size(); i < size; i++) {
			TextLine tmp = lines.get(i);
			canvas.drawText(tmp.text, tmp.x, tmp.y, textPaint);
		}
		System.out.println(lines);

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {

		System.out.println("sdafsdfdsafasdfasdfasdfasdfsadfsadfsadfsadfasdfasdfa");

	}

	/**
	 * Width comes from resolveSize(Integer.MAX_VALUE, spec), so an exact or at-most spec gives its
	 * size and an unspecified one gives Integer.MAX_VALUE. Height is the larger of the image
	 * height and the text height.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int measuredW = 0, measuredH = 0;
		measuredW += bitmapBounds.width();
		measuredH += bitmapBounds.height();
		if (null != text&&text.length() > 0) {
			lines.clear();
			final int textWidth = resolveSize(Integer.MAX_VALUE,
					widthMeasureSpec);
			layoutText(textPaint, text, textWidth);
			measuredW += measuredSize[0];
			measuredH = measuredH >= measuredSize[1] ? measuredH
					: measuredSize[1];
		}
		measuredW = Math.max(measuredW, getSuggestedMinimumWidth());
		measuredH = Math.max(measuredH, getSuggestedMinimumHeight());
		setMeasuredDimension(resolveSize(measuredW, widthMeasureSpec),
				resolveSize(measuredH, heightMeasureSpec));

	}

	/**
	 * A move event drags the image's top-left corner to the finger; returning true consumes every
	 * touch, so the EditText's own touch handling never runs.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		final int x = (int) event.getX(), y = (int) event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			setBitmapAt(bitmap, x, y);
			break;

		}
		return true;
	}

}
