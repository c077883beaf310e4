/*
 * Wraps a list of per-project change checks in one proList field; the setter keeps the caller's
 * list, not a copy.
 */
package com.renmevik.oswn_android.bean.request;

import java.util.List;

public class CheckLocalDataForUpdateEntity {
    private List<CheckSingleProjectIsChangedEntity> proList;

    public void setProList(List<CheckSingleProjectIsChangedEntity> proList) {
        this.proList = proList;
    }
}
