/*
 * Contract for showing the image stored at a local path in an ImageView.
 */
package imageloader;

import android.widget.ImageView;

/**
 * Loads the image at a local path into a view.
 */
public interface ImageLoaderHelper {
    void loadImage2(ImageView imageView, String imgPath);
}
