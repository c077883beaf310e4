/*
 * A settings object that is filled in through ImagePickerBuilder and that the picker screen reads
 * only through getters. By default up to nine images can be picked, the camera is offered, nothing
 * is cropped and the selection is empty. Cropping is not set directly but follows from other
 * settings: it applies only when the maximum count is one and both crop sides are positive.
 */
package com.renmevik.oswn_android.app;

import java.util.ArrayList;
import java.util.List;

/**
 * What the image picker screen offers: how many images may be picked, whether the camera is
 * offered, the size a single image is cropped to, the images already picked, and who hears the
 * result.
 */
public class ImagePicker {
    private int maxCount = 9;
    private boolean showCamera = true;
    private int cropWidth;
    private int cropHeight;
    private List<String> selectedPaths = new ArrayList<>();
    private ImagePickerCallback callback;

    /**
     * Hears the paths of the picked (and, when asked, cropped) images.
     */
    public interface ImagePickerCallback {
        void onResult(String[] paths);
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /**
     * Whether a single picked image is cropped, to getCropWidth() by getCropHeight().
     */
    public boolean isCrop() {
        // Example: setMaxCount(1) with setCropSize(300, 300) crops the image. setCropSize(300, 0),
        // or a maximum count of 9 with the same sizes, does not.
        return maxCount == 1 && cropWidth > 0 && cropHeight > 0;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public List<String> getSelectedPaths() {
        return selectedPaths;
    }

    public ImagePickerCallback getCallback() {
        return callback;
    }

    public static class ImagePickerBuilder {
        /**
         * Each builder holds one picker, and build returns that same object, so setters called
         * after build still change it.
         */
        private final ImagePicker picker = new ImagePicker();

        public ImagePickerBuilder setMaxCount(int maxCount) {
            picker.maxCount = maxCount;
            return this;
        }

        public ImagePickerBuilder setShowCamera(boolean showCamera) {
            picker.showCamera = showCamera;
            return this;
        }

        public ImagePickerBuilder setCropSize(int width, int height) {
            picker.cropWidth = width;
            picker.cropHeight = height;
            return this;
        }

        public ImagePickerBuilder setSelectedPaths(List<String> selectedPaths) {
            // The list is stored as given, not copied, and passing null replaces the empty
            // default.
            picker.selectedPaths = selectedPaths;
            return this;
        }

        public ImagePickerBuilder setCallback(ImagePickerCallback callback) {
            picker.callback = callback;
            return this;
        }

        public ImagePicker build() {
            return picker;
        }
    }
}
