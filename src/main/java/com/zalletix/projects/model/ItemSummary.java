/*
 * Plain bean of five private fields with paired getters and setters; it has no serialization
 * annotations and no checks.
 */
package com.zalletix.projects.model;

public class ItemSummary {

	private int count;
	private String label;
	private double amount;

	/**
	 * Separate from count and amount; nothing here keeps them consistent.
	 */
	private int total;
	private String note;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}


}
