/*
 * Sort orders the sorters accept; CommunicateRecordSorter acts only on NAME and COMMUNICATE_TIME.
 */
package com.baidu.caimishu.biz;

public enum SortType {
	NAME, LEVEL, COMMUNICATE_TIME
}
