package com.renmevik.oswn_android.bean.response;

import java.util.ArrayList;

/**
 * Rater options together with the total score for sorting.
 */
public class GetSortAreaEntity {

    /**
     *
     * paraList	Array[string]	是		评委选项
     * totalArea	int	是		总积分
     */

    private ArrayList<String> paraList;
    private int totalArea;

    public ArrayList<String> getParaList() {
        return paraList;
    }

    public int getTotalArea() {
        return totalArea;
    }
}
