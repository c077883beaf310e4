package com.geetest.gt3unbindsdk.Bind;

/**
 * Every field is static, so all instances share one set of values; a setter called on any instance
 * changes what every other instance reads. Defaults are "0", and "" for sensorData.
 */
public class SensorDataHolder {
    private static String accelX = "0";
    private static String accelY = "0";
    private static String accelZ = "0";
    private static String rotationX = "0";
    private static String rotationY = "0";
    private static String rotationZ = "0";
    private static String gyroX = "0";
    private static String gyroY = "0";
    private static String sensorData = "";

    public String getAccelX() {
        return accelX;
    }

    public void setAccelX(String accelX) {
        this.accelX = accelX;
    }

    public String getAccelY() {
        return accelY;
    }

    public void setAccelY(String accelY) {
        this.accelY = accelY;
    }

    public String getAccelZ() {
        return accelZ;
    }

    public void setAccelZ(String accelZ) {
        this.accelZ = accelZ;
    }

    public String getRotationX() {
        return rotationX;
    }

    public void setRotationX(String rotationX) {
        this.rotationX = rotationX;
    }

    public String getRotationY() {
        return rotationY;
    }

    public void setRotationY(String rotationY) {
        this.rotationY = rotationY;
    }

    public String getRotationZ() {
        return rotationZ;
    }

    public void setRotationZ(String rotationZ) {
        this.rotationZ = rotationZ;
    }

    public String getGyroX() {
        return gyroX;
    }

    public void setGyroX(String gyroX) {
        this.gyroX = gyroX;
    }

    public String getGyroY() {
        return gyroY;
    }

    /**
     * BindCallback writes "1" here on success and "0" on failure.
     */
    public void setGyroY(String gyroY) {
        this.gyroY = gyroY;
    }

    public String getSensorData() {
        return sensorData;
    }

    public void setSensorData(String sensorData) {
        this.sensorData = sensorData;
    }
}
