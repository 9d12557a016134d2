/*
 * Builds storage paths for captured media under the app's external files directory, inside a
 * subfolder named after the cached login user name. Videos, pictures and preset-point pictures
 * each get a subfolder that joins a shared prefix with a suffix, and preset pictures add one more
 * folder per iotId. Only strings are built here; no directory is created or checked.
 */
package com.bravavio.ac18pro.util.dcim;

import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DCIM_Util {

    private static final String COMPANY_NAME = "acmevision";
    private static final String VIDEO_DIR = COMPANY_NAME + "_video";
    private static final String PIC_DIR = COMPANY_NAME + "_pic";
    private static final String PRE_POINT_PIC_DIR = COMPANY_NAME + "_pre_point";
    /** 用户画面抓图存储根目录 */
    public static final String getAppMediaDir() {
        // If no login info is cached and null comes back, the getUserName call throws, so every
        // path here assumes a logged-in user.
        UserLoginInfo mLoginInfo = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);
        String mUserName = mLoginInfo.getUserName();
        String mediaPathDir = AppUtils.getApp().getExternalFilesDir(null).getAbsolutePath()+File.separator + mUserName;
        return mediaPathDir;
    }

    /** 视频存储目录 */
    public static final String getVideoPathDir() {
        String recordVideoPath =  getAppMediaDir() + File.separator + VIDEO_DIR;
        return recordVideoPath;
    }

    /** 图片存储目录 */
    public static final String getPicPathDir() {
        String screenshotPath =  getAppMediaDir() + File.separator + PIC_DIR;
        return screenshotPath;
    }

    //获取当前时间命名录像文件
    public static final String getNowVideoFilePath() {
        // The stamp has millisecond resolution, so two calls within the same millisecond return
        // the same file path.
        String recordVideoPath =  getVideoPathDir()
                + File.separator
                + new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS").format(new Date())
                + ".mp4";
        return recordVideoPath;
    }

    public static final String getNowPicFilePath() {
        String screenshotPath =  getPicPathDir()
                + File.separator
                + new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS").format(new Date())
                + ".jpg";
        return screenshotPath;
    }

    public static final String getPrePointPicPathDir(String iotId) {
        String cutPrePointPath = getAppMediaDir() + File.separator + PRE_POINT_PIC_DIR + File.separator + iotId;
        return cutPrePointPath;
    }

    /**
     * The file name is just the preset number, so saving the same preset again yields the same
     * path; for example, iotId abc and value 3 end in .../abc/3.jpg.
     */
    public static final String getNowPrePointPicFilePath(String iotId, int prePointValue) {
        String screenshotPath =  getPrePointPicPathDir(iotId)
                + File.separator
                + prePointValue
                + ".jpg";
        return screenshotPath;
    }
}
