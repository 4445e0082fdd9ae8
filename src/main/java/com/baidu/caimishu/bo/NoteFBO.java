/*
 * Pairs a Note with its Resource list. The list starts empty, and setResourceList replaces the
 * reference.
 */
package com.baidu.caimishu.bo;

import java.util.ArrayList;
import java.util.List;

public class NoteFBO {
	private Note note;
	private List<Resource> resourceList = new ArrayList<Resource>();

	/**
	 * Returns a new default Resource on every call without adding it to resourceList.
	 */
	public Resource createNewRes(final Integer i, final Integer i2) {
		Resource r = new Resource();
		return r;
	}

	public Note getNote() {
		return note;
	}

	public List<Resource> getResourceList() {
		return resourceList;
	}

	public void setNote(Note note) {
		this.note = note;
	}

	public void setResourceList(List<Resource> resourceList) {
		this.resourceList = resourceList;
	}

}
