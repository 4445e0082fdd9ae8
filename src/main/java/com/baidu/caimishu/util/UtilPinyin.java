/*
 * Upper-cases Tool.getPingYin, so null gives "" and "张三" gives "ZHANGSAN".
 */
package com.baidu.caimishu.util;

public class UtilPinyin {

	/**
	 * 姓名的排序键: 拼音大写, 与编辑客户时保存的name_sortkey一致.
	 */
	public static String hanziToPinyin(String hanzi) {
		return Tool.getPingYin(hanzi).toUpperCase();
	}
}
