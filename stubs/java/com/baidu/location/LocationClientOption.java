/*
 * Stand-in for com.baidu.location.LocationClientOption of the Baidu location SDK, which no
 * registry serves: holds the options the app sets; the stand-in client locates the same way
 * whatever they are.
 */
package com.baidu.location;

public class LocationClientOption {
    /**
     * Only Hight_Accuracy exists here; the SDK also has Battery_Saving and Device_Sensors.
     */
    public enum LocationMode {
        Hight_Accuracy
    }

    LocationMode mMode;
    String mCoorType;
    int mScanSpan;
    boolean mNeedAddress;
    boolean mNeedDeviceDirect;

    public void setLocationMode(LocationMode mode) {
        mMode = mode;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        mNeedAddress = needAddress;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        mNeedDeviceDirect = needDeviceDirect;
    }
}
