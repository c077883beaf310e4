// Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served here): the picker's EventBus message.
package com.luck.picture.lib.entity;

public class EventEntity {

    public int what;
    public boolean original;

    public EventEntity(int what, boolean original) {
        this.what = what;
        this.original = original;
    }
}
