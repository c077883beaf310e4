/*
 * Holds one page of paragraphs in sliceList with page and allPage numbers. Setting copies the
 * list, but getSliceList returns the stored list itself, so edits through the getter reach this
 * object.
 */
package com.renmevik.oswn_android.bean.response;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a project's paragraphs as the reading page shows them.
 */
public class ParagraphListForWebEntity implements Cloneable {
    private ArrayList<ProjParagraphContentDBEntity> sliceList;
    private int page;
    private int allPage;

    public ArrayList<ProjParagraphContentDBEntity> getSliceList() {
        return sliceList;
    }

    public void setSliceList(List<ProjParagraphContentDBEntity> sliceList) {
        // Shallow copy: if a caller clears a 3-paragraph list it passed, 3 remain here, though the
        // paragraph objects are shared; null stays null.
        this.sliceList = sliceList == null ? null : new ArrayList<>(sliceList);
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

    /**
     * A copy with its own list of the same paragraphs, so the copy's list can be replaced or
     * reordered without touching this one.
     */
    @Override
    public ParagraphListForWebEntity clone() throws CloneNotSupportedException {
        // super.clone copies page, allPage and the list reference, so without the next line both
        // objects would share one list.
        ParagraphListForWebEntity copy = (ParagraphListForWebEntity) super.clone();
        copy.setSliceList(sliceList);
        return copy;
    }
}
