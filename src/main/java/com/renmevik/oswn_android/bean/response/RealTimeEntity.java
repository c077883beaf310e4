/*
 * Groups suggestion results into four lists, for activities, projects, articles and users, and
 * each item is a small nested class with an id and display text. The class has only getters and no
 * constructor taking values, so the lists and item fields can be filled from outside only by
 * writing the private fields, as reflection does. A list nothing filled stays null.
 */
package com.renmevik.oswn_android.bean.response;

import java.util.List;

/**
 * 实时搜索的联想结果：活动、云协作、文章和用户各一组
 */
public class RealTimeEntity {
    /**
     * Any of these four may be null when absent, which callers must handle apart from an empty
     * list.
     */
    private List<ActivityItem> activityList;
    private List<ProjectItem> projectList;
    private List<ArticleItem> articleList;
    private List<UserItem> userList;

    public List<ActivityItem> getActivityList() {
        return activityList;
    }

    public List<ProjectItem> getProjectList() {
        return projectList;
    }

    public List<ArticleItem> getArticleList() {
        return articleList;
    }

    public List<UserItem> getUserList() {
        return userList;
    }

    /**
     * The nested classes are static, so an item can be created without an enclosing
     * RealTimeEntity.
     */
    public static class ActivityItem {
        private String id;
        private String actName;

        public String getId() {
            return id;
        }

        public String getActName() {
            return actName;
        }
    }

    public static class ProjectItem {
        /**
         * The project item's id is named pid, unlike the id used by the other three item types.
         */
        private String pid;
        private String proName;

        public String getPid() {
            return pid;
        }

        public String getProName() {
            return proName;
        }
    }

    public static class ArticleItem {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * nickname and avatar are plain strings returned unchanged; nothing here checks their form.
     */
    public static class UserItem {
        private String id;
        private String nickname;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
