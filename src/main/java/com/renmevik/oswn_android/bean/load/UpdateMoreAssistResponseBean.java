/*
 * Holds a response whose datas key is a plain list of rows, with no paging wrapper around it. The
 * code and sysTime strings sit beside the list. The class, the list field and the nested DatasBean
 * all carry @Keep, so the shrinker does not remove or rename them and the field names stay equal
 * to the JSON keys. The field comment above datas lists the keys of one DatasBean row, not of this
 * outer class.
 */
package com.renmevik.oswn_android.bean.load;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class UpdateMoreAssistResponseBean {
    /**
     * proId : str
     * id : str
     * parentId : str
     * oldParaId : str
     * paraId : str
     * type : str
     * content : str
     * userId : str
     * userName : str
     * queue : 0
     * managerCount : 0
     * patnerCount : 0
     * status : str
     * videoUrl : str
     * createDate : 0
     */

    @Keep
    private List<DatasBean> datas;
    private String code;
    private String sysTime;

    public String getCode() {
        return code;
    }

    public String getSysTime() {
        return sysTime;
    }

    /**
     * Returns the stored list itself, or null if setDatas was never called; adding to or removing
     * from it changes this bean.
     */
    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One row of the datas list. It has the same keys as the field comment on datas, among them
     * parentId and queue, which SingleAssistBean rows lack.
     */
    @Keep
    public static class DatasBean {
        private String proId;
        private String id;
        private String parentId;
        private String oldParaId;
        private String paraId;
        private String type;
        private String content;
        private String userId;
        private String userName;
        /**
         * Primitive int, so a row without this value reads 0. The queue field of
         * UpdateSingleAssistResponseBean.SliceListBean is an Integer and reads null instead.
         */
        private int queue;
        private int managerCount;
        private int patnerCount;
        private String status;
        /**
         * Held as a long, so values beyond the int range fit; it defaults to 0.
         */
        private long createDate;
        private String videoUrl;

        public String getProId() {
            return proId;
        }

        public String getId() {
            return id;
        }

        public String getParentId() {
            return parentId;
        }

        public String getOldParaId() {
            return oldParaId;
        }

        public String getParaId() {
            return paraId;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getQueue() {
            return queue;
        }

        public int getManagerCount() {
            return managerCount;
        }

        public int getPatnerCount() {
            return patnerCount;
        }

        public String getStatus() {
            return status;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setOldParaId(String oldParaId) {
            this.oldParaId = oldParaId;
        }

        public void setParaId(String paraId) {
            this.paraId = paraId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setQueue(int queue) {
            this.queue = queue;
        }

        public void setManagerCount(int managerCount) {
            this.managerCount = managerCount;
        }

        public void setPatnerCount(int patnerCount) {
            this.patnerCount = patnerCount;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }
    }
}
