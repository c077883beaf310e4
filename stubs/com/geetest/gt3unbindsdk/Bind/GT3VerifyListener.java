package com.geetest.gt3unbindsdk.Bind;

/*
 * Stand-in for the listener of the Geetest captcha SDK (not served): GtUtils subclasses it.
 */
public abstract class GT3VerifyListener {

    /**
     * The captcha's end: on success, result is a JSON object with geetest_challenge,
     * geetest_validate and geetest_seccode, which the app posts with its own request.
     */
    public void onDialogResult(boolean success, String result) {
    }

    public void onError(String error) {
    }

    /**
     * @return true when the app sends the result itself
     */
    public boolean isCustom() {
        return false;
    }
}
