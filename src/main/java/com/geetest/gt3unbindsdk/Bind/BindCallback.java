package com.geetest.gt3unbindsdk.Bind;

import android.os.SystemClock;

/**
 * Forwards dialog events to the app's GtListenerAdapter.
 */
class BindCallback implements GtWebDialog.Listener {
    final GT3GeetestUtilsBind owner;
    long[] timestamps;

    BindCallback(GT3GeetestUtilsBind owner) {
        this.owner = owner;
        this.timestamps = new long[5];
    }

    /**
     * Failure writes "0" to the shared gyroY slot and success writes "1", each only when a
     * listener is set. Failure passes its code to onError and buildResult, success an empty code.
     */
    public void onResult(String result, Boolean success) {
        GtLog.log("Timessss",success+"");
        if (!success) {
            if (this.owner.gtListener != null) {
                owner.sensorDataHolder.setGyroY("0");
                this.owner.gtListener.onError(result);
                this.owner.gtListener.onResponse(this.owner.buildResult(result));
            }
        } else if (this.owner.gtListener != null) {
            owner.sensorDataHolder.setGyroY("1");
            this.owner.gtListener.onStart();
            this.owner.gtListener.onResponse(this.owner.buildResult(""));
        }
    }

    /**
     * When open, a cancelable listener gets onResult; any other listener gets onUrl and the result
     * is sent by a new ResultTask. When not open, the dialog shakes.
     */
    public void onDisplay(boolean open, String result) {
        if (open) {
            if (this.owner.gtListener != null) {
                if (this.owner.gtListener.isCancelable()) {
                    this.owner.gtListener.onResult(open, result);
                    return;
                } else {
                    this.owner.gtListener.onUrl(result);
                    this.owner.resultTask = this.owner.new ResultTask();
                    this.owner.resultTask.execute(new String[]{result});
                    return;
                }
            }
            return;
        }
        if (this.owner.dialog != null) {
            this.owner.dialog.shake();
        }
    }

    public void onRetry() {
    }

    /**
     * Shifts the five-slot history left and appends the current uptime, so slot 0 holds the time
     * from four ticks earlier.
     */
    public void onTick() {
        System.arraycopy(this.timestamps, 1, this.timestamps, 0, this.timestamps.length - 1);
        this.timestamps[this.timestamps.length - 1] = SystemClock.uptimeMillis();
        long span = this.timestamps[0];
        long now = SystemClock.uptimeMillis();
    }

    public void onOpen() {
    }

    public void onHide() {
    }

    /**
     * A close from the page reports status 1.
     */
    public void onClose() {
        if (this.owner.gtListener != null) {
            this.owner.gtListener.onStatus(1);
        }
    }
}
