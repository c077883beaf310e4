/*
 * Holds one order in a sales summary: buyer nickname, order id, seller number, three levels of
 * seller names and commissions, and trade amount and time. isOpenPull is the only value with a
 * setter.
 */
package com.renmevik.oswn_android.bean.response.group;

public class SellMainOrderResponseBean {
	private String nickname;

	private String orderId;

	private String salesNo;

	private String firstSalesName;

	private String secondSalesName;

	private String thirdSalesName;

	private int firstCommission;

	private int secondCommission;

	private int thirdCommission;

	/**
	 * Amounts are plain ints with no unit conversion in this class.
	 */
	private int tradeAmount;

	private long tradeTime;

	private boolean isOpenPull;

	public int getFirstCommission() {
		return firstCommission;
	}

	public String getFirstSalesName() {
		return firstSalesName;
	}

	public String getNickname() {
		return nickname;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getSalesNo() {
		return salesNo;
	}

	public int getSecondCommission() {
		return secondCommission;
	}

	public String getSecondSalesName() {
		return secondSalesName;
	}

	public int getThirdCommission() {
		return thirdCommission;
	}

	public String getThirdSalesName() {
		return thirdSalesName;
	}

	public int getTradeAmount() {
		return tradeAmount;
	}

	public long getTradeTime() {
		return tradeTime;
	}

	public boolean isOpenPull() {
		return isOpenPull;
	}

	/**
	 * Returns this so the flag can be set and the bean passed on in one expression.
	 */
	public SellMainOrderResponseBean setOpenPull(boolean isOpenPull) {
		this.isOpenPull = isOpenPull;
		return this;
	}
}
