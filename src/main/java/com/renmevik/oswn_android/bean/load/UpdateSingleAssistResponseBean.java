/*
 * Holds a paged list of slice rows with the same outer shape as SingleAssistBean: code, sysTime,
 * and a DatasBean holding from, count, size and sliceList. Its SliceListBean adds gradeNum,
 * commentCount, videoUrl, isView, queue, parentId, voteType, voteOpen, agreeVoteCount,
 * disAgreeVoteCount and isHidden to the shared fields. @Keep is set on the outer class, both
 * nested classes and the sliceList field, so the shrinker neither drops nor renames them and the
 * field names still match the JSON keys. The getters return stored references directly, so
 * changing the list you get back changes the bean.
 */
package com.renmevik.oswn_android.bean.load;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The shrinker treats each class on its own, which is why the nested classes below repeat this
 * annotation.
 */
@Keep
public class UpdateSingleAssistResponseBean {
    /**
     * code : str
     * sysTime : str
     * datas : {"from":0,"count":0,"size":0,"sliceList":[{"id":"str","proId":"str","paraId":"str","isUsed":"str","content":"str","userId":"str","type":"str","userName":"str","avatar":"str","voteCount":0,"managerCount":0,"patnerCount":0,"oldParaId":"str","status":"str","isVoteUsed":0,"createDate":0}]}
     */

    private String code;
    private String sysTime;
    /**
     * Null until set; read getDatas() into a variable and check it for null before reaching
     * sliceList.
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

    @Keep
    public static class DatasBean {
        /**
         * from : 0
         * count : 0
         * size : 0
         * sliceList : [{"id":"str","proId":"str","paraId":"str","isUsed":"str","content":"str","userId":"str","type":"str","userName":"str","avatar":"str","voteCount":0,"managerCount":0,"patnerCount":0,"oldParaId":"str","status":"str","isVoteUsed":0,"createDate":0}]
         */

        private int from;
        private int count;
        private int size;
        @Keep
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
         * A row type holding both the shared slice fields and the extra ones listed in the
         * comments below.
         */
        @Keep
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
            private String isUsed;
            private String content;
            private String userId;
            private String type;
            private String userName;
            private String avatar;
            private int voteCount;
            private int managerCount;
            private int patnerCount;
            private String oldParaId;
            private String status;
            private int isVoteUsed;
            /**
             * A long, so values above 2,147,483,647 fit; it defaults to 0.
             */
            private long createDate;
            /**
             * gradeNum : str
             * commentCount : 0
             */

            private String gradeNum;
            /**
             * An Integer, not an int, so null is a separate state from 0; unboxing a null into an
             * int throws a NullPointerException.
             */
            private Integer commentCount;

            private String videoUrl;


            /**
             * isView : str
             * queue : null
             * parentId : str
             * voteType : null
             * voteOpen : 0
             * agreeVoteCount : 0
             * disAgreeVoteCount : 0
             * isHidden : str
             */

            private String isView;
            /**
             * Sample value null, held in an Integer so it can stay null;
             * UpdateMoreAssistResponseBean keeps queue as a primitive int.
             */
            private Integer queue;
            private String parentId;
            /**
             * Also an Integer, so null and 0 stay distinct; test for null before unboxing.
             */
            private Integer voteType;
            /**
             * The three vote ints are primitives and read 0 when absent, unlike voteType above.
             */
            private int voteOpen;
            private int agreeVoteCount;
            private int disAgreeVoteCount;
            /**
             * A String flag, like isView and isUsed, so compare it with equals and not ==.
             */
            private String isHidden;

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


            public String getVideoUrl() {
                return videoUrl;
            }

            public String getIsView() {
                return isView;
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

            /**
             * The only setter of this class that returns this, so a call such as
             * row.setVideoUrl(url).getVideoUrl() can be chained; the other setters return void.
             */
            public SliceListBean setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
                return this;
            }

            public void setIsView(String isView) {
                this.isView = isView;
            }
        }
    }
}
