package com.baidu.caimishu.ui;

/**
 * Holds a note entry's number, title and content for EditNoteActivity. All three can be changed
 * through setters.
 */
class NoteEntry {
	final EditNoteActivity activity;
	private int number;
	private String title;
	private String content;
	
	public NoteEntry(EditNoteActivity activity, int number, String title, String content) {
		this.activity = activity;
		this.number = number;
		this.title = title;
		this.content = content;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
