package com.baidu.caimishu.ui;

/**
 * An image taken out of the note in EditNoteActivity: its child index, resource id and file path,
 * kept until the note is saved.
 */
class RemovedImage {
	final EditNoteActivity activity;
	private int index;
	private String resourceId;
	private String path;
	
	public RemovedImage(EditNoteActivity activity, int index, String resourceId, String path) {
		this.activity = activity;
		this.index = index;
		this.resourceId = resourceId;
		this.path = path;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public String getResourceId() {
		return resourceId;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
