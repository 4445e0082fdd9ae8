/*
 * Orders CommunicateRecordDataFBO items by name_sortkey with a Chinese-locale Collator, treating
 * null keys as empty. compare casts both arguments, so any other element type throws
 * ClassCastException.
 */
package com.baidu.caimishu.biz;

import com.baidu.caimishu.bo.CommunicateRecordDataFBO;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class NameComparator implements Comparator {
	public int compareNames(CommunicateRecordDataFBO crd1, CommunicateRecordDataFBO crd2) {
		String name1 = crd1.getName_sortkey() != null ? crd1.getName_sortkey() : "";
		String name2 = crd2.getName_sortkey() != null ? crd2.getName_sortkey() : "";
		int ret = 0;
		if (name1.equals(name2)) {
			ret = 0;
		} 
		else {
			ret = Collator.getInstance(Locale.CHINA).compare(name1, name2);
		}

		return ret;
	}

	public int compare(Object o1, Object o2) {
		return compareNames((CommunicateRecordDataFBO) o1,
				(CommunicateRecordDataFBO) o2);
	}
}
