/*
 * Holds a paged list of slice rows: an outer object with code and sysTime strings, a DatasBean
 * with three int paging fields, and a list of SliceListBean rows. The classes have no logic, only
 * fields and their getters and setters. Each getter returns the stored reference itself, so
 * changing the list from getSliceList changes the bean. Until a setter runs, int fields read 0,
 * the long field reads 0 and every String or List field reads null. Unlike
 * UpdateSingleAssistResponseBean, which has the same JSON shape, neither this class nor its nested
 * classes carry @Keep.
 */
package com.renmevik.oswn_android.bean.load;

import java.util.List;

public class SingleAssistBean {
    /**
     * code : str
     * sysTime : str
     * datas : {"from":0,"count":0,"size":0,"sliceList":[{"id":"str","proId":"str","paraId":"str","isUsed":"str","content":"str","userId":"str","type":"str","userName":"str","avatar":"str","voteCount":0,"managerCount":0,"patnerCount":0,"oldParaId":"str","status":"str","isVoteUsed":0,"createDate":0}]}
     */

    private String code;
    /**
     * Stored as a String and not parsed, so turning it into a time or a number is left to the
     * caller.
     */
    private String sysTime;
    /**
     * Null until setDatas runs, so getDatas().getSliceList() throws a NullPointerException when
     * datas was never filled.
     */
    private DatasBean datas;

    public String getCode() {
        return code;
    }

    public String getSysTime() {
        return sysTime;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    /**
     * Static nested class, so it can be created on its own, without an outer SingleAssistBean
     * instance.
     */
    public static class DatasBean {
        /**
         * from : 0
         * count : 0
         * size : 0
         * sliceList : [{"id":"str","proId":"str","paraId":"str","isUsed":"str","content":"str","userId":"str","type":"str","userName":"str","avatar":"str","voteCount":0,"managerCount":0,"patnerCount":0,"oldParaId":"str","status":"str","isVoteUsed":0,"createDate":0}]
         */

        private int from;
        /**
         * from, count and size are kept as given; nothing here checks them against each other or
         * against the length of sliceList.
         */
        private int count;
        private int size;
        /**
         * A null list and an empty list are different states here; callers must check for null
         * before iterating.
         */
        private List<SliceListBean> sliceList;

        public int getFrom() {
            return from;
        }

        public int getCount() {
            return count;
        }

        public int getSize() {
            return size;
        }

        public List<SliceListBean> getSliceList() {
            return sliceList;
        }

        public void setFrom(int from) {
            this.from = from;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setSliceList(List<SliceListBean> sliceList) {
            this.sliceList = sliceList;
        }

        /**
         * One slice row; each field name matches a key in the sample JSON above, so renaming a
         * field breaks that match.
         */
        public static class SliceListBean {
            /**
             * id : str
             * proId : str
             * paraId : str
             * isUsed : str
             * content : str
             * userId : str
             * type : str
             * userName : str
             * avatar : str
             * voteCount : 0
             * managerCount : 0
             * patnerCount : 0
             * oldParaId : str
             * status : str
             * isVoteUsed : 0
             * createDate : 0
             */

            private String id;
            private String proId;
            private String paraId;
            /**
             * isUsed is a String while isVoteUsed is an int, so the two flags must be compared
             * differently, with equals for isUsed and == for isVoteUsed.
             */
            private String isUsed;
            private String content;
            private String userId;
            private String type;
            private String userName;
            private String avatar;
            /**
             * The three counters are primitive ints, so a row that never had them set reads 0, not
             * null.
             */
            private int voteCount;
            private int managerCount;
            private int patnerCount;
            private String oldParaId;
            private String status;
            private int isVoteUsed;
            /**
             * Held as a long, so values above 2,147,483,647, the largest value an int holds, still
             * fit.
             */
            private long createDate;

            public String getId() {
                return id;
            }

            public String getProId() {
                return proId;
            }

            public String getParaId() {
                return paraId;
            }

            public String getIsUsed() {
                return isUsed;
            }

            public String getContent() {
                return content;
            }

            public String getUserId() {
                return userId;
            }

            public String getType() {
                return type;
            }

            public String getUserName() {
                return userName;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getVoteCount() {
                return voteCount;
            }

            public int getManagerCount() {
                return managerCount;
            }

            public int getPatnerCount() {
                return patnerCount;
            }

            public String getOldParaId() {
                return oldParaId;
            }

            public String getStatus() {
                return status;
            }

            public int getIsVoteUsed() {
                return isVoteUsed;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setProId(String proId) {
                this.proId = proId;
            }

            public void setParaId(String paraId) {
                this.paraId = paraId;
            }

            public void setIsUsed(String isUsed) {
                this.isUsed = isUsed;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setVoteCount(int voteCount) {
                this.voteCount = voteCount;
            }

            public void setManagerCount(int managerCount) {
                this.managerCount = managerCount;
            }

            public void setPatnerCount(int patnerCount) {
                this.patnerCount = patnerCount;
            }

            public void setOldParaId(String oldParaId) {
                this.oldParaId = oldParaId;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setIsVoteUsed(int isVoteUsed) {
                this.isVoteUsed = isVoteUsed;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }
        }
    }
}
