// Stand-in for the device network-config SDK (com.aliyun.alink.business.devicecenter): a plain stand-in that lets the project's code run.
package com.aliyun.alink.business.devicecenter.api.add;

/** Region a device is configured for (short region id, e.g. for a mainland or overseas site). */
public class RegionInfo {
    public int shortRegionId = -1;

    @Override
    public String toString() {
        return "RegionInfo{shortRegionId=" + shortRegionId + "}";
    }
}
