/*
 * Models one field of a friend application form and reports a view type so a multi-type list
 * adapter from BaseRecyclerViewAdapterHelper can pick a layout per field. The string type drives
 * getItemType, while select and checkbox fields carry their choices in options, each with its own
 * selected flag. Every field has a setter, so a form can be assembled or edited on the client.
 */
package com.renmevik.oswn_android.bean.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FriendApplyInfoEditEntity implements MultiItemEntity {

    /**
     * "appform":[
     * {
     * "id":h2671668255
     * "name":"真实姓名",
     * "must":1
     * "ta":false,
     * "mustMatch":0,
     * "type":"text",
     * },
     * 或
     * {
     * "id":h2671668255
     * "name":"国籍",
     * "must":1
     * "ta":false,
     * "mustMatch":0,
     * "type":"select"，
     * “options":[
     * {
     * "select"： true
     * "option"：“中国”
     * },
     * {
     * "select"： false
     * "option"：“美国”
     * }
     * ]
     * },
     * 或
     * {
     * "id":h2671668255
     * "name":"爱好",
     * "must":1
     * "ta":false,
     * "mustMatch":0,
     * "type":"checkbox"，
     * “options":[
     * {
     * "select"： true
     * "option"：“篮球”
     * },
     * {
     * "select"： false
     * "option"：“足球”
     * },
     * {
     * "select"： true
     * "option"：“皮划艇”
     * }
     * ]}
     * 或
     * {
     *     "id":h2671668255
     *     "name":"照片"
     * "must":1
     * "ta":false,
     * "mustMatch":0,
     *     "type":"image"，
     *     “placeHolder":"请输入图片地址"
     * }
     * 或
     * {
     *     "id":h2671668255
     *     "name":"视频",
     * "must":1
     * "ta":false,
     * "mustMatch":0,
     *     "type":"video"，
     *     “placeHolder":"请输入视频地址"
     * }
     * 或
     * {
     *     "id":h2671668255
     *     "name":"音频"，
     * "must":1
     * "ta":false,
     * "mustMatch":0,
     *     "type":"audio"，
     *     “placeHolder":“请输入音频地址"
     * }
     * ]
     */


    private String id;
    private String name;
    /**
     * Compared case-sensitively in getItemType, and it must be non-null before the list asks for a
     * view type, since equals is called on it.
     */
    private String type;
    private String placeHolder;
    private int must;
    private boolean ta;
    private int mustMatch;

    /**
     * Null for field types that carry no choices; nothing here limits how many options have select
     * set, so any single-choice rule for select fields is left to callers.
     */
    private List<OptionEntity> options;

    /**
     * Maps type to a view type: text 0, select 1, checkbox 2, image 3, video 4, audio 5. Any other
     * value, including a different letter case, falls back to 0 and shows as a text field; for
     * example "video" gives 4 while "Video" gives 0.
     */
    @Override
    public int getItemType() {
        if (type.equals("text")) return 0;
        if (type.equals("select")) return 1;
        if (type.equals("checkbox")) return 2;
        if (type.equals("image")) return 3;
        if (type.equals("video")) return 4;
        if (type.equals("audio")) return 5;
        return 0;
    }

    public String getId() {
        return id;
    }

    public int getMust() {
        return must;
    }

    public int getMustMatch() {
        return mustMatch;
    }

    public String getName() {
        return name;
    }

    public List<OptionEntity> getOptions() {
        return options;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public String getType() {
        return type;
    }

    public boolean isTa() {
        return ta;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMust(int must) {
        this.must = must;
    }

    public void setMustMatch(int mustMatch) {
        this.mustMatch = mustMatch;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptions(List<OptionEntity> options) {
        this.options = options;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public void setTa(boolean ta) {
        this.ta = ta;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * One choice of a select or checkbox field: its display text and whether it is currently
     * chosen.
     */
    public static class OptionEntity {
        private String option;
        private boolean select;

        public String getOption() {
            return option;
        }

        public boolean isSelect() {
            return select;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }


}
