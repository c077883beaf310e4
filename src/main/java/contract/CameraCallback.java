/*
 * Camera permission outcome that the picker's host reports back to the picker.
 */
package contract;

/**
 * Told by the picker's host whether the camera may be used: onRequestCamera once it may, onCancel
 * when the user refused.
 */
public interface CameraCallback {
    void onRequestCamera();

    void onCancel();
}
