/*
 * Stand-in for com.baidu.location.BDLocationListener of the Baidu location SDK, which no registry
 * serves: the callback that LocationClient calls with each location.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
