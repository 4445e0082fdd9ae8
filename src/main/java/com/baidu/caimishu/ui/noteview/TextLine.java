/*
 * One laid-out text row: its string and the x and baseline y where ImageAndTextView draws it.
 */
package com.baidu.caimishu.ui.noteview;

class TextLine {
	String text;
	int x;
	int y;

	final ImageAndTextView owner;

	TextLine(ImageAndTextView owner) {
		this.owner = owner;
	}

	@Override
	public String toString() {
		return "TextLine [text=" + text + ", x=" + x + ", y=" + y + "]";
	}

}
