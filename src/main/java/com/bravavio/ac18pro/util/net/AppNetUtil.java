package com.bravavio.ac18pro.util.net;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.constant.AppConstant;
import com.bravavio.ac18pro.module.web_player.WebPlayerActivity;

/**
 * Opens the shop's paid-service pages for a device in the in-app web player: the mobile data
 * top-up of a 4G camera (by its SIM's ICCID) and the cloud storage plans (by the device's iotId).
 * Buying happens on the shop's side; the app only shows the page.
 */
public class AppNetUtil {

    private AppNetUtil() {
    }

    /** The 4G data top-up page of the device's SIM card. */
    public static void startMobileNet(Context context, CommonDevice device) {
        // appendPath and appendQueryParameter percent-encode their values, so an ICCID or iotId
        // cannot break the URL.
        Uri.Builder builder = Uri.parse(AppConstant.MALL_URL).buildUpon().appendPath("flow");
        // With a null device or empty values the page still opens, just without those parameters.
        if (device != null && !TextUtils.isEmpty(device.getIccId())) {
            builder.appendQueryParameter("iccid", device.getIccId());
        }
        if (device != null && !TextUtils.isEmpty(device.getIotId())) {
            builder.appendQueryParameter("iotId", device.getIotId());
        }
        WebPlayerActivity.startActivity(context, "Mobile data", builder.build().toString());
    }

    /** The cloud storage plans page of the device. */
    public static void startBuyCloud(Context context, CommonDevice device) {
        // The cloud page is given only the iotId, even for a 4G device.
        Uri.Builder builder = Uri.parse(AppConstant.MALL_URL).buildUpon().appendPath("cloud");
        if (device != null && !TextUtils.isEmpty(device.getIotId())) {
            builder.appendQueryParameter("iotId", device.getIotId());
        }
        WebPlayerActivity.startActivity(context, "Cloud storage", builder.build().toString());
    }
}
