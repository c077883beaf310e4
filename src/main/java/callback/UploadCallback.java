/*
 * Failure and success share one method, so a receiver must test the url for empty.
 */
package callback;

/**
 * Receives the address of an uploaded file, or "" when the upload failed.
 */
public interface UploadCallback {

    void onUploaded(String url);
}
