/*
 * Write-only holder for a list of paraIds, kept in the order and by the reference given.
 */
package com.renmevik.oswn_android.bean.request;

import java.util.ArrayList;

public class SortForGenerateNewVersionEntity {
    private ArrayList<String> paraIds;

    public void setParaIds(ArrayList<String> paraIds) {
        this.paraIds = paraIds;
    }
}
