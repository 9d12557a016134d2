/*
 * Carries the values a device provisioning flow uses as public mutable fields that callers set
 * directly: network credentials, device identity, cloud region, user data and access keys. copy()
 * builds a new instance and assigns it this one's field values. toString() renders the values as a
 * JSON-like string and prints only the length of key and secret fields. ssid, password,
 * protocolVersion and linkType are not declared here; they come from DCConfigParams.
 */
package com.aliyun.alink.business.devicecenter.config.model;

import com.aliyun.alink.business.devicecenter.api.add.RegionInfo;

import datasource.bean.ConfigurationData;

import java.util.Map;

public class DCAlibabaConfigParams extends DCConfigParams {
    public String userId;
    public String platform;
    public String icon;
    public String brand;
    public String flowId;
    public long time;
    public String timeTmp;
    public String productName;
    public String image;
    public String netType;
    public String nodeType;
    public String categoryKey;
    public String categoryName;
    public String categoryId;

    /**
     * These account and credential fields start as null, so toString prints the text null for any
     * that callers leave unset.
     */
    public String linkUserType = null;
    public String accessKeyId = null;
    public String accessKeySecret = null;
    public String extUserId = null;
    public String encodeType = null;
    public String encodeKey = null;

    public boolean authFlag;
    public String authDevice;
    public String random;
    public String confirmCloud;
    /**
     * The identity strings from here down start as null; copy carries each one over, and toString
     * prints each under its own name.
     */
    public String productKey = null;
    public String deviceName = null;
    public String productId = null;
    public String id = null;
    public String iotId = null;
    public String subDeviceId = null;
    public String deviceId = null;

    public String regIoTId = null;
    public String regProductKey = null;
    public String regDeviceName = null;
    public int rssi;

    public int genieProvisionModel;
    public String productEncryptKey = null; // 产品加密密钥
    public String securityRandom = null; // 随机数
    public String bindToken = null; // 绑定token
    public String devType = null;
    public RegionInfo regionInfo = null; // region
    /**
     * The default of 60 survives copy and prints as "timeout":"60" when left unchanged.
     */
    public int timeout = 60; // 超时时间
    public String deviceApSsid = null; // 设备ssid wifi模式
    public String mac = null; // 设备mac
    /**
     * A raw Map with no type arguments, so its entries are unchecked; copy passes on this same map
     * object rather than building a new one.
     */
    public Map extraInfoMap = null; // 一些混杂添加信息

    public ConfigurationData configurationInfo;

    /**
     * Each field of the new object is assigned from this one. Object fields such as regionInfo,
     * extraInfoMap and configurationInfo end up shared by reference. Changing the map's contents
     * through one instance therefore shows in the other, while reassigning a field on one instance
     * does not.
     */
    public DCAlibabaConfigParams copy() {
        DCAlibabaConfigParams alibabaConfigParams = new DCAlibabaConfigParams();
        alibabaConfigParams.ssid = ssid;
        alibabaConfigParams.password = password;
        alibabaConfigParams.protocolVersion = protocolVersion;
        alibabaConfigParams.productKey = productKey;
        alibabaConfigParams.deviceName = deviceName;
        alibabaConfigParams.productId = productId;
        alibabaConfigParams.iotId = iotId;
        alibabaConfigParams.subDeviceId = subDeviceId;

        alibabaConfigParams.regIoTId = regIoTId;
        alibabaConfigParams.id = id;
        alibabaConfigParams.regProductKey = regProductKey;
        alibabaConfigParams.regDeviceName = regDeviceName;
        alibabaConfigParams.productEncryptKey = productEncryptKey;
        alibabaConfigParams.securityRandom = securityRandom;
        alibabaConfigParams.linkType = linkType;
        alibabaConfigParams.bindToken = bindToken;
        alibabaConfigParams.regionInfo = regionInfo;
        alibabaConfigParams.timeout = timeout;
        alibabaConfigParams.deviceApSsid = deviceApSsid;
        alibabaConfigParams.devType = devType;
        alibabaConfigParams.mac = mac;
        alibabaConfigParams.extraInfoMap = extraInfoMap;
        alibabaConfigParams.deviceId = deviceId;
        alibabaConfigParams.userId = userId;
        alibabaConfigParams.platform = platform;
        alibabaConfigParams.icon = icon;

        alibabaConfigParams.brand = brand;
        alibabaConfigParams.flowId = flowId;
        alibabaConfigParams.timeTmp = timeTmp;
        alibabaConfigParams.genieProvisionModel = genieProvisionModel;
        alibabaConfigParams.productName = productName;
        alibabaConfigParams.image = image;
        alibabaConfigParams.netType = netType;
        alibabaConfigParams.nodeType = nodeType;
        alibabaConfigParams.categoryKey = categoryKey;
        alibabaConfigParams.categoryName = categoryName;
        alibabaConfigParams.categoryId = categoryId;


        alibabaConfigParams.linkUserType = linkUserType;
        alibabaConfigParams.extUserId = extUserId;
        alibabaConfigParams.accessKeyId = accessKeyId;
        alibabaConfigParams.accessKeySecret = accessKeySecret;
        alibabaConfigParams.encodeType = encodeType;
        alibabaConfigParams.encodeKey = encodeKey;

        // authFlag and rssi are primitives, so the copy gets its own values that later changes to
        // this object do not touch.
        alibabaConfigParams.authFlag = authFlag;
        alibabaConfigParams.authDevice = authDevice;
        alibabaConfigParams.random = random;
        alibabaConfigParams.confirmCloud = confirmCloud;
        alibabaConfigParams.rssi = rssi;
        alibabaConfigParams.configurationInfo = configurationInfo;
        return alibabaConfigParams;
    }

    /**
     * Every value is wrapped in quotes, numbers and booleans included: timeout 60 becomes
     * "timeout":"60" and authFlag false becomes "authFlag":"false". A null field prints as "null"
     * in quotes. regionInfo, extraInfoMap and configurationInfo are written through their own
     * toString by string concatenation.
     */
    @Override
    public String toString() {
        // For productEncryptKey, bindToken, accessKeySecret and encodeKey, only the length is
        // written, under a key ending in Len. A bindToken of "abc" gives "bindTokenLen":"3", and a
        // null one gives "bindTokenLen":"0". configurationInfo is written under the key
        // configResultMap.
        return "{" +
                "\"productKey\":" + "\"" + productKey + "\"" +
                ",\"deviceName\":" + "\"" + deviceName + "\"" +
                ",\"productId\":" + "\"" + productId + "\"" +
                ",\"id\":" + "\"" + id + "\"" +
                ",\"deviceId\":" + "\"" + deviceId + "\"" +
                ",\"subDeviceId\":" + "\"" + subDeviceId + "\"" +
                ",\"userId\":" + "\"" + userId + "\"" +
                ",\"genieProvisionModel\":" + "\"" + genieProvisionModel + "\"" +
                ",\"regProductKey\":" + "\"" + regProductKey + "\"" +
                ",\"regDeviceName\":" + "\"" + regDeviceName + "\"" +
                ",\"ssid\":" + "\"" + ssid + "\"" +
                ",\"linkType\":" + "\"" + linkType + "\"" +
                ",\"productEncryptKeyLen\":" + "\"" + (productEncryptKey == null ? 0 : productEncryptKey.length()) + "\"" +
                ",\"securityRandom\":" + "\"" + securityRandom + "\"" +
                ",\"bindTokenLen\":" + "\"" + (bindToken == null ? 0 : bindToken.length()) + "\"" +
                ",\"regionInfo\":" + "\"" + regionInfo + "\"" +
                ",\"timeout\":" + "\"" + timeout + "\"" +
                ",\"deviceApSsid\":" + "\"" + deviceApSsid + "\"" +
                ",\"devType\":" + "\"" + devType + "\"" +
                ",\"mac\":" + "\"" + mac + "\"" +
                ",\"protocolVersion\":" + "\"" + protocolVersion + "\"" +
                ",\"regIoTId\":" + "\"" + regIoTId + "\"" +
                ",\"iotId\":" + "\"" + iotId + "\"" +
                ",\"extraInfoMap\":" + "\"" + extraInfoMap + "\"" +
                ",\"platform\":" + "\"" + platform + "\"" +
                ",\"icon\":" + "\"" + icon + "\"" +

                ",\"brand\":" + "\"" + brand + "\"" +
                ",\"flowId\":" + "\"" + flowId + "\"" +
                ",\"timeTmp\":" + "\"" + timeTmp + "\"" +
                ",\"time\":" + "\"" + time + "\"" +

                ",\"linkUserType\":" + "\"" + linkUserType + "\"" +
                ",\"extUserId\":" + "\"" + extUserId + "\"" +
                ",\"accessKeyId\":" + "\"" + accessKeyId + "\"" +
                ",\"accessKeySecretLen\":" + "\"" + (accessKeySecret == null ? 0 : accessKeySecret.length()) + "\"" +
                ",\"encodeType\":" + "\"" + encodeType + "\"" +
                ",\"encodeKeyLen\":" + "\"" + (encodeKey == null ? 0 : encodeKey.length()) + "\"" +
                ",\"authFlag\":" + "\"" + authFlag + "\"" +
                ",\"authDevice\":" + "\"" + authDevice + "\"" +
                ",\"random\":" + "\"" + random + "\"" +
                ",\"confirmCloud\":" + "\"" + confirmCloud + "\"" +
                ",\"rssi\":" + "\"" + rssi + "\"" +

                ",\"configResultMap\":" + "\"" + configurationInfo + "\"" +
                '}';
    }
}
