/*
 * Turns a string into pinyin one char at a time with pinyin4j. One shared lowercase, toneless
 * output format is built once in the private constructor and reached through getInstance.
 */
package com.peltebex.careoslauncher.characterSequence.tools;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音: 每个汉字换成它的拼音(小写, 无声调), 其他字符原样保留
 */
public class CharacterParser {
	private static CharacterParser sInstance = new CharacterParser();
	private final HanyuPinyinOutputFormat mFormat = new HanyuPinyinOutputFormat();

	private CharacterParser() {
		mFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		mFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	public static CharacterParser getInstance() {
		return sInstance;
	}

	/** 整句转拼音, 如 "张三" 得 "zhangsan" */
	public String getSpelling(String chs) {
		StringBuilder buffer = new StringBuilder();
		for (char c : chs.toCharArray()) {
			String[] pinyin = null;
			try {
				pinyin = PinyinHelper.toHanyuPinyinStringArray(c, mFormat);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// 格式固定, 不会发生
			}
			// A character with several readings takes only its first, and anything without a
			// reading, such as Latin letters, digits or spaces, is appended unchanged, so "A张"
			// gives "Azhang".
			buffer.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
		}
		return buffer.toString();
	}
}
