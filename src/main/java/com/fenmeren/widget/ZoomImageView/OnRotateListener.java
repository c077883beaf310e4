/*
 * Package-private callback reporting a rotation by rotateDegrees around the pivot point (px, py).
 */
package com.fenmeren.widget.ZoomImageView;

interface OnRotateListener {
    void onRotate( float rotateDegrees, float px, float py );
}
