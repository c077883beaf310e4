/*
 * Holds feedback content and its type, together with the itemId and itemType of the item it
 * concerns. All four are strings, so itemType here is text, whereas ManualMatchRequestEntity and
 * SetHomeTopEntity hold itemType as an int.
 */
package com.renmevik.oswn_android.bean.request;

public class FeedbackEntity {
    private String itemId;
    private String content;
    private String type;
    private String itemType;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }
}
