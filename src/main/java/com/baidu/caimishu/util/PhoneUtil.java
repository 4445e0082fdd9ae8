/*
 * Normalizes phone numbers for storage and for matching by their last seven digits.
 */
package com.baidu.caimishu.util;

public class PhoneUtil {

	/**
	 * 去掉号码中的空格、横线、括号和国家码(+86/0086/86), 例如"+86 138-0013-8000"得到"13800138000".
	 * 以";"连接的多个号码(编辑客户时保存的格式, 如"138;+86139;")逐个处理, 分隔符保留. null原样返回.
	 */
	public static String convertToStandard(String phone) {
		if (phone == null) {
			return null;
		}
		if (phone.contains(";")) {
			StringBuilder sb = new StringBuilder();
			for (String part : phone.split(";", -1)) {
				sb.append(";").append(convertToStandard(part));
			}
			// Every part, even the empty one that split with limit -1 keeps, gets a leading ";".
			// substring(1) drops only the first, so "138;+86139;" becomes "138;139;".
			return sb.substring(1);
		}
		String s = phone.replaceAll("[\\s\\-()]", "");
		if (s.startsWith("+86")) {
			s = s.substring(3);
		} else if (s.startsWith("0086")) {
			s = s.substring(4);
		} else if (s.startsWith("86") && s.length() == 13) {
			s = s.substring(2);
		}
		return s;
	}

	/**
	 * 标准化后的号码的后7位(不足7位时返回整个号码), 用于模糊匹配联系人.
	 */
	public static String getLast7Num(String phone) {
		String s = convertToStandard(phone);
		if (s == null || s.length() <= 7) {
			return s;
		}
		return s.substring(s.length() - 7);
	}
}
