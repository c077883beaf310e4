/*
 * Holds one prospective buyer: avatar, nickname and customer id, the seller name and number linked
 * to them, and the start and end of an effect period held as longs.
 */
package com.renmevik.oswn_android.bean.response.group;

/**
 * 潜在购买人.
 */
public class SellProspectResponseBean {
	
	private String avatar;
	private String customerId;
	private long effectEndDate;
	private long effectStartDate;
	private String nickname;
	private String salesName;
	private String salesNo;
	
	public String getAvatar() {
		return avatar;
	}
	public String getCustomerId() {
		return customerId;
	}
	public long getEffectEndDate() {
		return effectEndDate;
	}
	public long getEffectStartDate() {
		return effectStartDate;
	}
	public String getNickname() {
		return nickname;
	}
	public String getSalesName() {
		return salesName;
	}
	public String getSalesNo() {
		return salesNo;
	}
	
	
}
