package com.renmevik.oswn_android.bean.response;

import java.util.List;

public class ParagraphListForWebEntity {
    private List<SliceListBean> sliceList;
    private int page;
    private int allPage;

    public List<SliceListBean> getSliceList() {
        return sliceList;
    }

    public void setSliceList(List<SliceListBean> sliceList) {
        this.sliceList = sliceList;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getAllPage() {
        return allPage;
    }

    public void setAllPage(int allPage) {
        this.allPage = allPage;
    }

    public static class SliceListBean {
    }
}
