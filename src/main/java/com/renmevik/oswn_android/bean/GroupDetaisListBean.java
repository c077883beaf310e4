/*
 * Holds a group's id, status, user count and list of users, where each user has a nickname and a
 * trade time.
 */
package com.renmevik.oswn_android.bean;

import java.util.ArrayList;

public class GroupDetaisListBean {

    private int id;
    private int status;
    /**
     * userNum is stored separately and is not derived from this list, so the two can differ. The
     * list is null until it is set.
     */
    private ArrayList<UserList> userList;
    private int userNum;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<UserList> getUserList() {
        return userList;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserList(ArrayList<UserList> userList) {
        this.userList = userList;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }



    /**
     * Non-static inner class: each UserList holds a reference to an enclosing GroupDetaisListBean
     * and must be created through one, as outer.new UserList().
     */
    public class UserList{
        private String nickname;
        private long tradeTime;


        public String getNickname() {
            return nickname;
        }

        public long getTradeTime() {
            return tradeTime;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTradeTime(long tradeTime) {
            this.tradeTime = tradeTime;
        }
    }

}
