/*
 * Orders SortModel rows for the contact list by their precomputed sort letters and, on a tie, by
 * the full pinyin of their names from CharacterParser.
 */
package com.peltebex.careoslauncher.characterSequence.tools;

import java.util.Comparator;

/**
 * 按拼音排序: 首字母A-Z在前, "#"(非字母开头)在最后, 同一字母内按整个名字的拼音
 */
public class PinyinComparator implements Comparator<SortModel> {
	private final CharacterParser mParser = CharacterParser.getInstance();

	public int compare(SortModel o1, SortModel o2) {
		boolean other1 = "#".equals(o1.getSortLetters());
		boolean other2 = "#".equals(o2.getSortLetters());
		if (other1 != other2) {
			// When exactly one side is "#", that side sorts after the other, so "#" against "B"
			// gives 1.
			return other1 ? 1 : -1;
		}
		int c = o1.getSortLetters().compareTo(o2.getSortLetters());
		if (c != 0) {
			return c;
		}
		return mParser.getSpelling(o1.getName()).toLowerCase()
				.compareTo(mParser.getSpelling(o2.getName()).toLowerCase());
	}
}
