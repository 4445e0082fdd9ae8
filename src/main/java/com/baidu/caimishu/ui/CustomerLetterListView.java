package com.baidu.caimishu.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The index bar beside a customer list: "#" and A to Z from top to bottom, the same letters as
 * CustListFragment.getSortLetter gives. While a finger is on the bar, the letter under it is
 * reported through PositionCallback.onPosition each time it changes; lifting the finger reports
 * onComplete.
 */
public class CustomerLetterListView extends View {

	static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private PositionCallback listener;
	private final Paint paint = new Paint();
	/** Index of the letter under the finger, -1 when the bar is not touched. */
	private int chosen = -1;

	public CustomerLetterListView(Context context) {
		super(context);
	}

	public CustomerLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomerLetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnTouchingLetterChangedListener(PositionCallback listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (chosen != -1) {
			canvas.drawColor(0x22000000);
		}
		int width = getWidth();
		float cell = (float) getHeight() / LETTERS.length;
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics());
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(Math.min(textSize, cell * 0.9f));
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == chosen ? Color.rgb(90, 147, 232) : Color.GRAY);
			paint.setFakeBoldText(i == chosen);
			// Baseline that centres the letter in its cell.
			float y = cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(LETTERS[i], width / 2f, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float y = event.getY();
		int index = (int) (y / getHeight() * LETTERS.length);
		if (index < 0) {
			index = 0;
		} else if (index >= LETTERS.length) {
			index = LETTERS.length - 1;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if (index != chosen) {
				chosen = index;
				if (listener != null) {
					listener.onPosition(LETTERS[index], event.getX(), y);
				}
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			chosen = -1;
			if (listener != null) {
				listener.onComplete();
			}
			invalidate();
			break;
		default:
			break;
		}
		return true;
	}
}
