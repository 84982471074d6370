/*
 * Mutable holder for one contact row, passed between the contact provider, the sorting comparator
 * and the list adapters; each field has a plain getter and setter.
 */
package com.peltebex.careoslauncher.characterSequence.tools;

/**
 * 联系人列表的一行: 联系人id、姓名、号码、分组、头像、卡槽标识和拼音首字母
 */
public class SortModel {
	private int id;
	private String name;
	private String number;
	/**
	 * Stays -1 only with the no-argument constructor; the other constructors always overwrite it.
	 */
	private long group = -1;
	private String head;
	private int indicator;
	/**
	 * Set by no constructor, so it stays null until setSortLetters is called, while the comparator
	 * and adapter read it without a null check.
	 */
	private String sortLetters;

	public SortModel() {
	}

	public SortModel(int id, String name, String number, long group, String head) {
		// The five-argument form sets indicator to 0.
		this(id, name, number, group, head, 0);
	}

	public SortModel(int id, String name, String number, long group, String head, int indicator) {
		this.id = id;
		this.name = name;
		this.number = number;
		this.group = group;
		this.head = head;
		this.indicator = indicator;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public long getGroup() {
		return group;
	}

	public void setGroup(long group) {
		this.group = group;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public int getIndicator() {
		return indicator;
	}

	public void setIndicator(int indicator) {
		this.indicator = indicator;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	@Override
	public String toString() {
		// sortLetters is left out of this text.
		return "SortModel[id=" + id + ", name=" + name + ", number=" + number + ", group=" + group
				+ ", head=" + head + ", indicator=" + indicator + "]";
	}
}
