/*
 * Scrolls the activity's list to the row stored for a letter picked in the letter index;
 * onComplete does nothing.
 */
package com.baidu.caimishu.ui;

class ImportLetterIndexListener implements PositionCallback {

	final ImportContactActivity activity;

	ImportLetterIndexListener(ImportContactActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void onPosition(String letter, float x, float y) {
		// 跳转到该字母对应的列表位置
		if (activity.letterIndex.get(letter) != null) {
			// Letters missing from letterIndex are ignored.
			int position = activity.letterIndex.get(letter);
			activity.listView.setSelection(position);
		}
	}

}
