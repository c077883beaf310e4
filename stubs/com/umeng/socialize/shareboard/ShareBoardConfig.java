// Stand-in for Umeng share (com.umeng.socialize, not served here): the share board's look.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    public static final int BG_SHAPE_NONE = 0;
    public static final int BG_SHAPE_CIRCULAR = 1;
    public static final int BG_SHAPE_ROUNDED_SQUARE = 2;

    private int menuItemBackgroundShape = BG_SHAPE_NONE;

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        menuItemBackgroundShape = shape;
        return this;
    }
}
