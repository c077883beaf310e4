/*
 * Wraps a list of prospect entries and returns that same list object, which is null if it was
 * never assigned.
 */
package com.renmevik.oswn_android.bean.response.group;

import java.util.List;

public class SellProspectListResponseBean {
	private List<SellProspectResponseBean> list;

	public List<SellProspectResponseBean> getList() {
		return list;
	}
}
