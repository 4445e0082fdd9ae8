/*
 * Converts Chinese characters to pinyin with pinyin4j, character by character.
 */
package com.baidu.caimishu.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class Tool {

	/**
	 * 汉字转为拼音(小写, 不带声调, 多音字取第一个读音), 其他字符原样保留.
	 * 例如"张三abc"得到"zhangsanabc". null得到"".
	 */
	public static String getPingYin(String src) {
		if (src == null) {
			return "";
		}
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		StringBuilder sb = new StringBuilder();
		for (char ch : src.toCharArray()) {
			String[] py = null;
			// Characters up to 128, which covers ASCII, skip the lookup and are copied unchanged.
			if (ch > 128) {
				try {
					py = PinyinHelper.toHanyuPinyinStringArray(ch, format);
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					py = null;
				}
			}
			// No reading (for example Chinese punctuation) or a format error both leave py null or
			// empty, so the character is copied as is.
			if (py != null && py.length > 0) {
				sb.append(py[0]);
			} else {
				sb.append(ch);
			}
		}
		return sb.toString();
	}
}
