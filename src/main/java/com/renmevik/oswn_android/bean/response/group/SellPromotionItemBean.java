/*
 * Holds one distributor application: applicant ids and contact details, upline name, audit status,
 * apply time and remark, plus the distributor's customer, amount and order totals, all read
 * through getters only.
 */
package com.renmevik.oswn_android.bean.response.group;

public class SellPromotionItemBean {
	/**
	 * 申请编号.
	 */
	private String id;
	/**
	 * 分销员编号
	 */
	private String salesNo;
	/**
	 * 分销员名称.
	 */
	private String nickname;
	/**
	 * 头像
	 */
	private String avatar;
	/*
	 * 上级分销员姓名.
	 */
	private String upSalesName;
	/**
	 * 手机号.
	 */
	private String tel;
	/*
	 * 认证状态.
	 */
	private int auditStatus;
	/**
	 * 申请时间
	 */
	private long applyTime;
	/**
	 * 申请说明.
	 */
	private String remark;

	/**
	 * 分销员旗下销售客户规模.
	 */
	private int customerNum;

	/**
	 * 分销员旗下累计成交金额,单位分.
	 */
	private int totalAmount;

	/**
	 * 分销员旗下累计成交文单数.
	 */
	private int totalOrderNum;

	/**
	 * 分销员用户编号.
	 */
	private String salesUserId;

	/**
	 * auditStatus is returned as a raw int code; no mapping to a label happens here.
	 */
	public int getAuditStatus() {
		return auditStatus;
	}

	/**
	 * Returns applyTime; the class stores no separate audit time.
	 */
	public long getAuditTime() {
		return applyTime;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getCustomerNum() {
		return customerNum;
	}

	public String getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getRemark() {
		return remark;
	}

	public String getSalesNo() {
		return salesNo;
	}

	/**
	 * salesUserId is a separate field from the salesNo returned by getSalesNo.
	 */
	public String getSalesUserId() {
		return salesUserId;
	}

	public String getTel() {
		return tel;
	}

	public int getTotalAmount() {
		return totalAmount;
	}

	public int getTotalOrderNum() {
		return totalOrderNum;
	}

	public String getUpSalesName() {
		return upSalesName;
	}
}
