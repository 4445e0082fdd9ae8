/*
 * Binds five NumberPicker wheels found in the given view to year, month, day, hour and minute, and
 * reads them back as a formatted string. initDateTimePicker must run before getTime, because it is
 * what fills the picker fields. It also links the year and month wheels so that the day wheel's
 * maximum follows the chosen month. The month arrives zero-based and is shown and returned
 * one-based.
 */
package com.baidu.caimishu.util.timeutils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.baidu.caimishu.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 时间选择滚轮：年、月、日、时、分五个滚轮，位于timepicker布局中
 */
public class WheelMain {
	private static final int START_YEAR = 1900;
	private static final int END_YEAR = 2100;

	/** 屏幕高度，由调用者设置 */
	public int screenheight;

	private View view;
	private boolean hasSelectTime;
	private NumberPicker wvYear;
	private NumberPicker wvMonth;
	private NumberPicker wvDay;
	private NumberPicker wvHour;
	private NumberPicker wvMin;

	/**
	 * Pads single digits with a leading zero, so 5 shows as "05"; a four-digit year is unchanged.
	 */
	private static final NumberPicker.Formatter TWO_DIGITS = new NumberPicker.Formatter() {
		@Override
		public String format(int value) {
			return String.format("%02d", value);
		}
	};

	public WheelMain(View view, boolean hasSelectTime) {
		this.view = view;
		this.hasSelectTime = hasSelectTime;
	}

	/**
	 * 初始化滚轮，month从0开始（与Calendar一致）
	 */
	public void initDateTimePicker(int year, int month, int day, int hour, int minute) {
		wvYear = initWheel(R.id.year, START_YEAR, END_YEAR, year);
		wvMonth = initWheel(R.id.month, 1, 12, month + 1);
		// The day range uses the one-based month: month index 1 in a leap year gives daysOf(year,
		// 2), which is 29.
		wvDay = initWheel(R.id.day, 1, daysOf(year, month + 1), day);
		wvHour = initWheel(R.id.hour, 0, 23, hour);
		wvMin = initWheel(R.id.min, 0, 59, minute);

		// 年、月变化时，日的范围随之变化（大小月、闰年）
		NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Only the maximum changes; NumberPicker clamps a current value above it, so day
				// 31 becomes 30 when a 30-day month is picked.
				wvDay.setMaxValue(daysOf(wvYear.getValue(), wvMonth.getValue()));
			}
		};
		wvYear.setOnValueChangedListener(dayRange);
		wvMonth.setOnValueChangedListener(dayRange);

		// Hidden wheels still hold values, but getTime reads them only when hasSelectTime is true.
		if (!hasSelectTime) {
			wvHour.setVisibility(View.GONE);
			wvMin.setVisibility(View.GONE);
		}
	}

	private NumberPicker initWheel(int id, int min, int max, int value) {
		NumberPicker wheel = (NumberPicker) view.findViewById(id);
		wheel.setMinValue(min);
		wheel.setMaxValue(max);
		wheel.setValue(value);
		wheel.setFormatter(TWO_DIGITS);
		// 只允许滚动选择，不弹出输入法
		wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		return wheel;
	}

	private static int daysOf(int year, int month) {
		// GregorianCalendar takes a zero-based month, hence month - 1; the first of that month is
		// used only to ask for its length.
		return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 返回选中的时间，格式为"yyyy-MM-dd HH:mm"（无时间滚轮时为"yyyy-MM-dd"），月份从1开始
	 */
	public String getTime() {
		String date = String.format("%d-%02d-%02d", wvYear.getValue(), wvMonth.getValue(),
				wvDay.getValue());
		if (!hasSelectTime) {
			return date;
		}
		return date + String.format(" %02d:%02d", wvHour.getValue(), wvMin.getValue());
	}
}
