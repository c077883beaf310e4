/*
 * Holds a distributor's account figures: total and daily amounts, payment counts, net worth, and
 * whether sales are open.
 */
package com.renmevik.oswn_android.bean.response.group;

public class SellOpenDataBean {
	/**
	 * 分销商账户总额,单位分
	 */
	private int totalAmount;

	private int payCount;

	private int netWorth;

	private int dayPayCount;

	private int dayAmount;

	private int salesOpen;

	public int getDayAmount() {
		return dayAmount;
	}

	public int getDayPayCount() {
		return dayPayCount;
	}

	public int getNetWorth() {
		return netWorth;
	}

	public int getPayCount() {
		return payCount;
	}

	public int getTotalAmount() {
		return totalAmount;
	}

	public boolean isSalesOpen() {
		// Only the value 1 means open; 0 or any other code gives false.
		return salesOpen == 1;
	}
}
