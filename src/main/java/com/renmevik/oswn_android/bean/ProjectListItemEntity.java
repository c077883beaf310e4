/*
 * Plain holder for one project row in a list: identifiers, names, cover image, app, version,
 * status, categories, managers and counters. Each is exposed through a getter, with setters only
 * for status, appid, isTop and appName. Unlike ProjectBaseInfoEntity, it does not implement
 * Parcelable.
 */
package com.renmevik.oswn_android.bean;

import java.util.List;

public class ProjectListItemEntity {
	/**
	 * 项目id projectId
	 */
	private String id;
	/**
	 * 项目名称 proName
	 */
	private String proName;
	/**
	 * 封面图片 proPic
	 */
	private String firstImage;
	private long createTimeStamp;
	private String appid;
	/**
	 * 对外应用名称 appName
	 */
	private String appName;
	/**
	 * 项目名称
	 */
	private String projectName;
	private String createTime;
	/**
	 * 对应的版本id(用项目的话可以不用管)
	 */
	private String versionId;
	/**
	 * 对应的版本名称(用于区分集合和非集合创建的项目，不为空则为集合)
	 */
	private String versionNum;
	/**
	 * 项目的状态，0=草稿，1=已提交申请，2=审核通过，3=修改申请，4=已锁定，5=已封冻，6=已打回
	 */
	private int status;
	/**
	 * 项目类别
	 */
	private String secondClassName;
	/**
	 * 项目类别
	 */
	private String firstClassName;
	/**
	 * 是否为保密项目 0：不保密  1：保密
	 */
	private int isSecreted;

	private String projectIntro;

	private List<ProjectMembersInfo> managers;
	/**
	 * 项目的阅读数
	 */
	private int readNum;
	private int isTop;
	/**
	 * 项目参与者人数
	 */
	private int involverNum;

	/**
	 * 身份类型 0：普通 1：为管理者
	 */
	private int identityType;

	/**
	 * 是否可贡献 0：是 1：否
	 */
	private int isCost;

	public String getId() {
		return id;
	}

	public String getProName() {
		return proName;
	}

	public String getFirstImage() {
		return firstImage;
	}

	public long getCreateTimeStamp() {
		return createTimeStamp;
	}

	/**
	 * Returns versionNum, the same value as getVersionNum. Per the field note, a non-empty value
	 * marks a project created inside a collection.
	 */
	public String getProVersion() {
		return versionNum;
	}

	public String getSecondClassName() {
		return secondClassName;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getFirstClassName() {
		return firstClassName;
	}

	/**
	 * getIsSecret and getIsSecreted both return isSecreted, so either name reads the same 0/1
	 * value.
	 */
	public int getIsSecret() {
		return isSecreted;
	}

	public int getIsSecreted() {
		return isSecreted;
	}

	public String getProjectIntro() {
		return projectIntro;
	}

	public String getAppName() {
		return appName;
	}

	/**
	 * Returns the stored list itself, which stays null if it was never filled.
	 */
	public List<ProjectMembersInfo> getManagers() {
		return managers;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public int getReadNum() {
		return readNum;
	}

	public int getIsTop() {
		return isTop;
	}

	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	public String getVersionNum() {
		return versionNum;
	}

	public String getVersionId() {
		return versionId;
	}

	public int getInvolverNum() {
		return involverNum;
	}

	public int getIdentityType() {
		return identityType;
	}

	/**
	 * Raw value where 0 means contributions are allowed. This matches
	 * ProjectBaseInfoEntity.isCost(), which returns true for 0.
	 */
	public int getIsCost() {
		return isCost;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getCreateTime() {
		return createTime;
	}
}
