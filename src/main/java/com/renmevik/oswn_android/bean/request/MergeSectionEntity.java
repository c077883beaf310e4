/*
 * Request holding a page number and a list of paragraph-code strings.
 */
package com.renmevik.oswn_android.bean.request;

import java.util.ArrayList;

public class MergeSectionEntity {
    private int page;
    private ArrayList<String> paraCodes;

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list are visible through
     * this object.
     */
    public void setParaCodes(ArrayList<String> paraCodes) {
        this.paraCodes = paraCodes;
    }
}
