/*
 * Stand-in for the Reyun TrackingIO SDK (com.reyun.tracking.sdk, vendor jar, not served by any
 * registry): the init settings. Plain: kept only.
 */
package com.reyun.tracking.sdk;

public class InitParameters {

    public String appKey;
    public String channelId;
}
