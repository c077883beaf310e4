/*
 * Read-only holder for one project record as returned in a hot projects response: click counts,
 * category ids and names, cover image, creator details, managers and timestamps. It has no setters
 * and no constructor beyond the default, so fields keep Java defaults (0, 0L, null) unless
 * something outside its methods assigns them. Each getter returns its field exactly as stored.
 */
package com.renmevik.oswn_android.bean.response;

import com.renmevik.oswn_android.bean.ProjectMembersInfo;

import java.util.List;

public class HotProjEntity {
	private int readNum;//点击率
	private String secondClassName;//所属二级分类名称
	private String firstClassName;//所属一级分类名称
	private String firstImage;//展示封面
	private int readNum_yesterday;//昨天点击率
	private String creatorId;//创建者id
	private String firstClassId;//所属一级分类id
	private int involverNum;//参与者人数（组织者和审核者）
	/**
	 * Returned as is by getManagers, so callers share this very list and may receive null.
	 */
	private List<ProjectMembersInfo> managers;
	private String projectIntro;//项目介绍
	private long createTimeStamp;//创建时间时间戳
	private String creatorName;//创建者名字
	private int isSecreted;//是否保密
	private String projectName;//项目名称
	private String id;//项目id
	/**
	 * Read back unchanged as an int by getType; nothing here checks it against the listed values.
	 */
	private int type;//项目类型（0：自身项目，1：内容概览项目，2：项目版本）
	private String versionId;//版本号
	private String creatorAvatar;//创建者头像
	private String secondClassId;//所属二级分类id
	private String proId;//projectId,分享使用id
	private String title;
	private String createTime;//创建时间
	private String content;


	public String getTitle() {
		return title;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public int getType() {
		return type;
	}

	public String getVersionId() {
		return versionId;
	}

	public String getId() {
		return id;
	}
	public String getCreateTime() {
		return createTime;
	}

	public String getFirstClassId() {
		return firstClassId;
	}

	public String getFirstClassName() {
		return firstClassName;
	}

	public String getFirstImage() {
		return firstImage;
	}

	public int getInvolverNum() {
		return involverNum;
	}

	public String getProjectIntro() {
		return projectIntro;
	}

	public String getProjectName() {
		return projectName;
	}

	public int getReadNum() {
		return readNum;
	}

	public int getReadNum_yesterday() {
		return readNum_yesterday;
	}

	public String getSecondClassId() {
		return secondClassId;
	}

	public String getSecondClassName() {
		return secondClassName;
	}

	public long getCreateTimeStamp() {
		return createTimeStamp;
	}

	public List<ProjectMembersInfo> getManagers() {
		return managers;
	}

	public String getCreatorAvatar() {
		return creatorAvatar;
	}

	public String getContent() {
		return content;
	}

	public String getProId() {
		return proId;
	}

	public int getIsSecreted() {
		return isSecreted;
	}
}
