/*
 * Stand-in for com.baidu.location.BDLocation of the Baidu location SDK, which no registry serves.
 * The located city is a setting of this machine: the JVM system property "bdlocation.city"
 * (for example "深圳市"); unset, the location has no city.
 */
package com.baidu.location;

public class BDLocation {
    public String getCity() {
        return System.getProperty("bdlocation.city");
    }
}
