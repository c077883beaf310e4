/*
 * Holds one distribution reward record: buyer, order, invite code, up to three levels of seller
 * names and commissions, trade amount and time, plus an isOpenPull flag that is the only value
 * with a setter.
 */
package com.renmevik.oswn_android.bean.response.group;

/**
 * 分销奖励details
 */
public class MarketDetailsBean {
	private String buyerName;
	
	/**
	 * 招募码
	 */
	private String invCode;
	private boolean isOpenPull;
	private String orderId;
	
	/**
	 * 一级分销人编号.
	 */
	private String firstSalesNo;
	/**
	 * 分销人一姓名.
	 */
	private String firstSalesName;

	/**
	 * 二级分销人姓名
	 */
	private String secondSalesName;

	/**
	 * 三级分销人姓名.
	 */
	private String thirdSalesName;
	/**
	 * 一级二级三级分销佣金.
	 */
	private int firstCommission;
	private int secondCommission;
	private int thirdCommission;
	
	/**
	 * 交易金额.
	 */
	private int tradeAmount;

	/**
	 * 交易时间.
	 */
	private long tradeTime;

	public int getFirstCommission() {
		return firstCommission;
	}

	public String getFirstSalesName() {
		return firstSalesName;
	}

	public String getInvCode() {
		return invCode;
	}

	/**
	 * Returns buyerName; the class has no nickname field.
	 */
	public String getNickname() {
		return buyerName;
	}

	public String getOrderId() {
		return orderId;
	}

	/**
	 * Returns firstSalesNo; there is no second or third seller number.
	 */
	public String getSalesNo() {
		return firstSalesNo;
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
	 * Returns this so the flag can be set inline while building or passing on the bean.
	 */
	public MarketDetailsBean setOpenPull(boolean isOpenPull) {
		this.isOpenPull = isOpenPull;
		return this;
	}
}
