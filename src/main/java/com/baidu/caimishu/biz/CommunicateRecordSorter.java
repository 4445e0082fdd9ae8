/*
 * Sorts communication records in place, newest first by start time, or by name through
 * NameComparator. Any other sort type, including LEVEL, leaves the list unchanged.
 */
package com.baidu.caimishu.biz;

import com.baidu.caimishu.bo.CommunicateRecordDataFBO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CommunicateRecordSorter {
	public static void sortRecords(List<CommunicateRecordDataFBO> records, SortType sortType) {
		if (SortType.COMMUNICATE_TIME.equals(sortType)) {
			Collections.sort(records, new Comparator() {
				@Override
				public int compare(Object o1, Object o2) {
					CommunicateRecordDataFBO rcd1 = (CommunicateRecordDataFBO) o1;
					CommunicateRecordDataFBO rcd2 = (CommunicateRecordDataFBO) o2;
					int ret = 0;
					// A missing record or null start time counts as empty, and empty times sort
					// after all others.
					String start1 = rcd1.getCommunicateRecord() != null ? rcd1.getCommunicateRecord().getStart_time() : "";
					String start2 = rcd2.getCommunicateRecord() != null ? rcd2.getCommunicateRecord().getStart_time() : "";
					start1 = start1 == null ? "" : start1;
					start2 = start2 == null ? "" : start2;
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

					if (start1.equals(start2)) {
						ret = 0;
					} else if ("".equals(start1) && !"".equals(start2)) {
						ret = 1;
					} else if (!"".equals(start1) && "".equals(start2)) {
						ret = -1;
					} else {
						// Arguments are swapped for newest first: "2013-01-02 10:00:00" sorts
						// before "2013-01-01 10:00:00". An unparseable time leaves ret at 0,
						// treating the pair as equal.
						try {
							Date date1 = format.parse(start1);
							Date date2 = format.parse(start2);
							ret = date2.compareTo(date1);
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}

					return ret;
				}
			});
		}
		
		if (SortType.NAME.equals(sortType)) {
			Collections.sort(records, new NameComparator());
		}
	}
	
	public static void main(String[] args) {
	}
}
