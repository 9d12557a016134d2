/*
 * Groups several per-device parameter sets into one object; toString prints the list, which
 * renders each element through DCAlibabaConfigParams.toString.
 */
package com.aliyun.alink.business.devicecenter.config.model;

import java.util.List;

public class DCAlibabaConcurrentConfigParams extends DCConfigParams {
    public List<DCAlibabaConfigParams> configParamsList;

    @Override
    public String toString() {
        return "DCAlibabaConcurrentConfigParams{" +
                "configParamsList=" + configParamsList +
                '}';
    }
}
