/*
 * Wraps pinyin4j with one output format, set up in the constructor and reused for every character;
 * getPinyin converts text one character at a time.
 */
package com.bravezo.shoufangbao.util;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/** Pinyin of Chinese text for sorting by letter, handed on to pinyin4j. */
public class PinyinHelper {

	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	public PinyinHelper() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// WITH_V writes ü as v, so the output is plain letters for sorting.
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/**
	 * The text with each Chinese character replaced by its (first) pinyin, lower case and without
	 * tones; other characters stay as they are. Null gives "".
	 */
	public String getPinyin(String text) {
		if (text == null) {
			return "";
		}
		StringBuilder out = new StringBuilder();
		for (char c : text.toCharArray()) {
			String[] readings = null;
			try {
				// Null for characters with no reading, such as Latin letters and digits.
				readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// A format error is only logged, and the character is then kept as it is.
				LogUtil.log("PinyinHelper", e.toString());
			}
			if (readings != null && readings.length > 0) {
				// A character with several readings takes the first one pinyin4j lists.
				out.append(readings[0]);
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}
}
