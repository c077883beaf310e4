/*
 * Holds only a listener interface for changes to an image list: additions with position and path,
 * and removals by position.
 */
package com.renmevik.oswn_android.ui.adapter;

/**
 * Holds the listener that an image list adapter (CreateEventAdapter) tells of images added and removed.
 */
public class ImageListAdapter {

    public interface OnImageChangeListener {
        void onImageAdded(int position, String imagePath);

        void onImageRemoved(int position);
    }
}
