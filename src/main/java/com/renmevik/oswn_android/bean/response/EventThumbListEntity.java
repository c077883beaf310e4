package com.renmevik.oswn_android.bean.response;

import java.util.List;

/**
 * 投稿要求。 弹层标签
 */
public class EventThumbListEntity {

    /**
     * 类型名称
     * typeName	string	是		类型名称
     */
    private String typeName;

    /**
     * 实例图片
     * imagesList	List<String>	是		实例图片
     */
    private List<String> imageList;


    /**
     * Example images for this submission type; may be null when the response has none.
     */
    public List<String> getImageList() {
        return imageList;
    }

    public String getTypeName() {
        return typeName;
    }
}
