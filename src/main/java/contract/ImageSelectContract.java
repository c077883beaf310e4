/*
 * Pairs the screen hosting the image picker with its list view: the host receives the view via
 * setDataView and handles camera and back requests.
 */
package contract;

import imageloader.ImageLoaderHelper;

/**
 * The image picker's two sides: the screen that hosts it and the list that shows the images.
 */
public interface ImageSelectContract {

    interface ImageSelectHost {
        void setDataView(ImageSelectView view);

        /**
         * Asks for the camera; the view hears the answer through CameraCallback.
         */
        void requestCamera();

        void onBack();
    }

    interface ImageSelectView extends CameraCallback, ImageLoaderHelper {
    }
}
