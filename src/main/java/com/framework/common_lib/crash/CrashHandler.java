/*
 * Catches uncaught exceptions for the whole app once init installs it as the default handler, then
 * writes a crash report and restarts the app. On a crash it shows a toast on a separate executor
 * thread and gathers the package version and Build fields into mInfo. It writes them, plus the
 * stack trace, to a timestamped file in crashDir. It then finishes all activities, starts the
 * package's launch activity and kills its own process. init must run first, because the handler
 * relies on the context and directory it stores.
 */
package com.framework.common_lib.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;

import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.activity_util.ActivityUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = CrashHandler.class.getSimpleName();
    private static final CrashHandler crashHandler = new CrashHandler();
    /**
     * Read when the class is initialised, before init replaces the default, so it holds whatever
     * handler was installed earlier; it is used only when the throwable is null.
     */
    private static final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler =
            Thread.getDefaultUncaughtExceptionHandler();//系统默认的UncaughtException处理类 
    /**
     * Key/value lines for the report header; collectErrorInfo fills it and saveErrorInfo reads it,
     * and a repeated key overwrites its earlier value.
     */
    private Map<String, String> mInfo = new HashMap<>();
    private String crashDir;
    private Context context; //程序的Context对象
    private ExecutorService executors = Executors.newSingleThreadExecutor();
    /**
     * Pattern year_month_day-hour_minute_second, which keeps spaces and colons out of the file
     * name.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd-HH_mm_ss"); //用于格式化日期,作为日志文件名的一部分

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return crashHandler;
    }

    /**
     * 初始化
     */
    public void init(Context context, String crashDir) {
        LogUtils.eTag(TAG, "-----------CrashHandler init---------crashDir:" + crashDir);
        this.context = context;
        this.crashDir = crashDir;

        // With no directory or no mounted external storage the handler is never installed, though
        // context and crashDir are still stored.
        if (TextUtils.isEmpty(crashDir) || !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        File dir = new File(crashDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        LogUtils.eTag(TAG, "-----------uncaughtException---------" + t.getName());

        if (ex == null) {
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(t, ex);
            }
        } else {
            // The toast runs on the executor's thread after giving it a Looper; Looper.loop blocks
            // that thread, which keeps it alive until the process is killed below.
            executors.execute(() -> {
                Looper.prepare();
                ToastUtil.showShort("哎呀~应用出现了问题！");
                Looper.loop();
            });
            // Info is gathered first because saveErrorInfo writes whatever mInfo holds at that
            // moment.
            collectErrorInfo();
            saveErrorInfo(ex);

            ActivityUtils.finishAllActivities();
            // The launch intent is started before this process is killed, so the app comes back up
            // in a new process; System.exit follows as a second way to end it.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * 保存错误信息到文件中
     *
     * @param ex 异常信息
     */
    private void saveErrorInfo(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        Iterator<String> iterator = mInfo.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = mInfo.get(key);
            sb.append(key + "=" + value + "\n");
        }
        String formatTimeStr = dateFormat.format(new Date());
        sb.append("\n------------Crash Log Begin[" + formatTimeStr + "]--------------\n");
        String errorStr = ThrowableUtils.getFullStackTrace(ex);
        sb.append(errorStr);
        sb.append("\n------------Crash Log End--------------\n");


        // Every existing entry in the directory is deleted first, so only the report written next
        // remains.
        File crashDirFile = new File(this.crashDir);
        if (crashDirFile.isDirectory()) {
            File files[] = crashDirFile.listFiles();
            for (int i = 0; i < files.length; i++) {
                files[i].delete();
            }
        }
        // Produces crash-<timestamp>.txt, using the same timestamp printed in the Begin marker.
        String fileName = "crash-" + formatTimeStr + ".txt";
        FileOutputStream fou = null;
        try {
            fou = new FileOutputStream(new File(this.crashDir, fileName));
            fou.write(sb.toString().getBytes());
            fou.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fou != null) {
                try {
                    fou.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 收集错误信息
     */
    private void collectErrorInfo() {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            // The package is read for its version fields, and an empty versionName is replaced by
            // placeholder text.
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = TextUtils.isEmpty(pi.versionName) ? "未设置版本名称" : pi.versionName;
                String versionCode = pi.versionCode + "";
                mInfo.put("versionName", versionName);
                mInfo.put("versionCode", versionCode);
            }
            // Each public field of Build is read with a null receiver, which works for static
            // fields, and is stored under its field name; any exception stops the loop but keeps
            // the keys already stored.
            Field[] fields = Build.class.getFields();
            if (fields != null && fields.length > 0) {
                for (Field field : fields) {
                    field.setAccessible(true);
                    mInfo.put(field.getName(), field.get(null).toString());
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
