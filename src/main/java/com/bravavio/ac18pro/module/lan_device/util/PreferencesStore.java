/*
 * Keeps small pieces of app state in Android SharedPreferences, with each group of settings in its
 * own private preferences file. Each group has a static setter that writes every field of a plain
 * holder object under fixed keys and commits with apply(), and a static getter that builds a fresh
 * holder and fills any absent key with a hard-coded fallback. A few groups (camera capabilities,
 * NVR status) are keyed by a caller-supplied device id rather than fixed keys. The device-control
 * group is stored as one Gson JSON string. Every method opens its preferences file anew from the
 * given Context, so nothing is cached between calls and the disk state is the only shared state.
 */
package com.bravavio.ac18pro.module.lan_device.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.util.device.LanSettingCtrl;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * A stateless collection of static helpers and nested holder classes. A getter and its setter must
 * use the same file-name constant and the same key constants, or values written by one are never
 * seen by the other.
 */
public class PreferencesStore {
	
	/**
	 * Each of these string constants is the name of a separate SharedPreferences file, not a key
	 * inside one. The exception is LastLoginUsername, which is used as a key inside the
	 * LastLoginInfo file.
	 */
	public static final String InitApp = "InitApp";//初始化app
	public static final String LastLoginInfo = "LastLoginInfo";
	public static final String LastLoginUsername = "LastLoginUsername";
	
	public static final String AutoLoginInfoName = "AutoLoginInfo";
	
	public static final String AlarmConfigName = "AlarmConfig";

	public static final String LanUserCfgName = "LanUserCfg";//用户账号上次登陆admin

	public static final String AppLoginInfo = "AppLoginInfo";//open info
	public static final String AreaInfo = "AreaInfo";//area

    public static final String AppConfigName = "AppConfig";
    
    public static final String IpcVideoPlayCfg = "IpcVideoPlayCfg";//ipc视频播放配置


	//初始化
	public static void setInitApp(Context context,String initApp){
		// MODE_PRIVATE keeps the file readable only by this app's uid.
		SharedPreferences sharePreferences = context.getSharedPreferences(PreferencesStore.InitApp,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharePreferences.edit();
		String application_init = "application_init";
		editor.putString(application_init, initApp);
		// apply() updates the in-memory copy at once, so a following getInitApp sees the new
		// value. The disk write happens asynchronously and reports no failure.
		editor.apply();
	}
	public static String getInitApp(Context context){
		SharedPreferences sharePreferences = context.getSharedPreferences(PreferencesStore.InitApp,Context.MODE_PRIVATE);
		String application_init = "application_init";
		// Returns an empty string when the app has never been marked as initialised.
		String appinit =sharePreferences.getString(application_init, "");
		return appinit;
	}

	/**
	 * Always returns 0. The int result carries no error information, and the same holds for every
	 * other Set* method here.
	 */
	public static int SetLastLoginInfo(Context context, String username)
	{
		SharedPreferences sharePreferences = context.getSharedPreferences(PreferencesStore.LastLoginInfo,Context.MODE_PRIVATE);
		Editor edit = sharePreferences.edit();

		edit.putString(LastLoginUsername, username);

		edit.apply();
		
		return 0;
	}

	public static String GetLastLoginName(Context context)
	{
		SharedPreferences sharePreferences = context.getSharedPreferences(PreferencesStore.LastLoginInfo,Context.MODE_PRIVATE);
		String name = sharePreferences.getString(LastLoginUsername, "");
		return name;
	}

    //自动登录
    public static class CAutoLoginInfo
    {
    	public static final String isAutoLogKey = "isAutoLog";
        public static final String userNameKey = "username";
    	public static final String passwordKey = "password";
        public static final String logTypeKey = "logType";
    	
    	public boolean isAutoLog;
    	public String username;
    	public String password;
        public int logType;
    	public String lastuser;

    	/**
    	 * logType starts at 0, which matches the fallback GetAutoLoginInfo uses when nothing has
    	 * been stored.
    	 */
    	public CAutoLoginInfo() {
            logType = 0;
		}

    }
    
    /**
     * Writes all four fields in one editor transaction. A later read never sees a mix of old and
     * new values from a single call.
     */
    public static int SetAutoLoginInfo(Context context, boolean isAutoLog, int logType, String username, String password)
    {
    	SharedPreferences sharePreferences = context.getSharedPreferences(PreferencesStore.AutoLoginInfoName,Context.MODE_PRIVATE);
    	Editor edit = sharePreferences.edit();
    	
    	edit.putBoolean(CAutoLoginInfo.isAutoLogKey, isAutoLog);
        edit.putInt(CAutoLoginInfo.logTypeKey, logType);
    	edit.putString(CAutoLoginInfo.userNameKey, username);
    	edit.putString(CAutoLoginInfo.passwordKey, password);

    	edit.apply();
    	
    	return 0;
    }
    
    public static CAutoLoginInfo GetAutoLoginInfo(Context context)
    {
    	SharedPreferences sharePreferences = context.getSharedPreferences(PreferencesStore.AutoLoginInfoName,Context.MODE_PRIVATE);
    	
    	CAutoLoginInfo info = new CAutoLoginInfo();

    	// When nothing has been saved yet, auto-login is off, logType is 0 and the credentials are
    	// empty strings.
    	info.isAutoLog = sharePreferences.getBoolean(CAutoLoginInfo.isAutoLogKey, false);
        info.logType = sharePreferences.getInt(CAutoLoginInfo.logTypeKey, 0);
    	info.username = sharePreferences.getString(CAutoLoginInfo.userNameKey, "");
    	info.password = sharePreferences.getString(CAutoLoginInfo.passwordKey, "");

    	return info;
    }
    
    /**
     * Judging by their values (1M = 60, 1H = 3600), the ALARM_DURATION_* constants are lengths in
     * seconds. For example, ALARM_DURATION_5M is 300.
     */
    public static class CAlarmConfig
    {
    	public static final int ALARM_DURATION_30S = 30;
    	public static final int ALARM_DURATION_1M  = 60;
    	public static final int ALARM_DURATION_2M  = 120;
    	public static final int ALARM_DURATION_5M  = 300;
    	public static final int ALARM_DURATION_10M  = 600;
    	public static final int ALARM_DURATION_20M  = 1200;
    	public static final int ALARM_DURATION_30M  = 1800;
    	public static final int ALARM_DURATION_1H  = 3600;
    	public static final int ALARM_DURATION_2H  = 7200;

    	/**
    	 * These keys are package-private, so only code in this package can read the alarm file by
    	 * key directly.
    	 */
    	static final String enableKey = "enable";
    	static final String soundKey = "sound";
    	static final String vibratorKey = "vibrator";
    	static final String popupKey = "popup";
    	static final String alarmDurationKey = "alarmDuration";//移动侦测的间隔时间
    	static final String wakeupDurationKey = "wakeupDuration";
    	static final String auxChnKey = "auxChn";//辅助通道开关
    	
    	public boolean enable;
    	public boolean sound;
    	public boolean vibrator;
    	public boolean popup;
    	public int alarmDuration;//移动侦测的间隔时间
    	/**
    	 * A freshly constructed CAlarmConfig holds 60 here, but GetAlarmConfig falls back to 300
    	 * when the key is absent. The two defaults differ, so a new object and a first read do not
    	 * agree.
    	 */
    	public int wakeupDuration = 60;
        public boolean auxChnEnable;
    }
    
    //设备报警设置
    public static int SetAlarmConfig(Context context, CAlarmConfig alarmConfig)
    {
    	SharedPreferences sharePreferences =  context.getSharedPreferences(PreferencesStore.AlarmConfigName,Context.MODE_PRIVATE);
    	Editor editor = sharePreferences.edit();
    	
    	editor.putBoolean(CAlarmConfig.enableKey, alarmConfig.enable);
    	editor.putBoolean(CAlarmConfig.soundKey, alarmConfig.sound);
    	editor.putBoolean(CAlarmConfig.vibratorKey, alarmConfig.vibrator);
    	editor.putBoolean(CAlarmConfig.popupKey, alarmConfig.popup);
    	// Both durations are stored as plain ints with no range check. Any value the caller sets,
    	// including 0 or a negative number, is persisted as is.
    	editor.putInt(CAlarmConfig.alarmDurationKey, alarmConfig.alarmDuration);
    	editor.putInt(CAlarmConfig.wakeupDurationKey, alarmConfig.wakeupDuration);
        editor.putBoolean(CAlarmConfig.auxChnKey, alarmConfig.auxChnEnable);

    	editor.apply();
    	
    	return 0;
    }
    
    //设备报警设置
    public static CAlarmConfig GetAlarmConfig(Context context)
    {
    	SharedPreferences sharePreferences = context.getSharedPreferences(PreferencesStore.AlarmConfigName,Context.MODE_PRIVATE);
    	
    	CAlarmConfig info = new CAlarmConfig();

     	// First-read defaults: alarms enabled, popup on, sound and vibration off, and
     	// alarmDuration 30 (the same as ALARM_DURATION_30S).
     	info.enable = sharePreferences.getBoolean(CAlarmConfig.enableKey, true);
     	info.sound = sharePreferences.getBoolean(CAlarmConfig.soundKey, false);
     	info.vibrator = sharePreferences.getBoolean(CAlarmConfig.vibratorKey, false);
     	info.popup = sharePreferences.getBoolean(CAlarmConfig.popupKey, true);
     	info.alarmDuration = sharePreferences.getInt(CAlarmConfig.alarmDurationKey, 30) ;
     	info.wakeupDuration = sharePreferences.getInt(CAlarmConfig.wakeupDurationKey, 300);
        // The fallback is read from GlobalVariable.isAuxChnSupport each time this runs. Until a
        // value is saved, the result follows whatever that global holds at call time.
        info.auxChnEnable = sharePreferences.getBoolean(CAlarmConfig.auxChnKey, GlobalVariable.isAuxChnSupport);

    	return info;
    }
    
    /**
     * Holds general app flags. The constructor defaults are not the defaults a first read returns:
     * isFirstUsage and isAnouncementWillShow are false here but true from GetAppConfig.
     */
    public static class CAppConfig
    {
    	public boolean isFirstUsage;//是否第一次打开app   登录界面
    	public boolean isAnouncementWillShow;//是否显示公告  login界面
    	public int homePageIconMode;//主页面展示icon形式
    	public long lastCheckUpgradeTime;//最近一次检查升级APP的时间
        public boolean isUdpRelayMode;//是否是中继模式摄像
        public String weChatAppId;

    	public static final String isFirstUsageKey = "isFirstUsage";
    	public static final String isAnouncementWillShowKey = "isAnouncementWillShow";
    	public static final String homePageIconModeKey = "homePageIconMode";
    	public static final String LastCheckUpgradeTimeKey = "lastCheckUpgradeTime";
        public static final String isUdpRelayModeKey = "isUdpRelayMode";
        public static final String weChatAppIdKey = "weChatAppId";

    	public CAppConfig()
    	{
            isFirstUsage = false;
            isAnouncementWillShow = false;
            homePageIconMode = 0;
            lastCheckUpgradeTime = 0;
            isUdpRelayMode = false;
            weChatAppId = "";
		}
    }
    
    public static CAppConfig GetAppConfig(Context context)
    {
    	SharedPreferences sharePreferences = context.getSharedPreferences(PreferencesStore.AppConfigName,Context.MODE_PRIVATE);
    	
    	CAppConfig cfg = new CAppConfig();
    	// With an empty file this yields isFirstUsage = true and isAnouncementWillShow = true, so
    	// the first launch is reported as a first usage until SetAppConfig stores false.
    	cfg.isFirstUsage = sharePreferences.getBoolean(CAppConfig.isFirstUsageKey, true);
    	cfg.isAnouncementWillShow = sharePreferences.getBoolean(CAppConfig.isAnouncementWillShowKey, true);
    	cfg.homePageIconMode = sharePreferences.getInt(CAppConfig.homePageIconModeKey, 0);
    	// lastCheckUpgradeTime is stored as a long with 0 as the "never checked" fallback. Its
    	// unit is whatever the caller supplies.
    	cfg.lastCheckUpgradeTime = sharePreferences.getLong(CAppConfig.LastCheckUpgradeTimeKey, 0);
        cfg.isUdpRelayMode = sharePreferences.getBoolean(CAppConfig.isUdpRelayModeKey, false);
        cfg.weChatAppId = sharePreferences.getString(CAppConfig.weChatAppIdKey, "");
    	return cfg;
    }
    
    /**
     * Overwrites all six keys from appConfig. To change one flag, a caller should first load the
     * current values with GetAppConfig, edit that object, and pass it back.
     */
    public static int SetAppConfig(Context context, CAppConfig appConfig)
    {
    	SharedPreferences sharePreferences = context.getSharedPreferences(PreferencesStore.AppConfigName,Context.MODE_PRIVATE);
    	Editor edit = sharePreferences.edit();
    	
    	edit.putBoolean(CAppConfig.isFirstUsageKey, appConfig.isFirstUsage);
    	edit.putBoolean(CAppConfig.isAnouncementWillShowKey, appConfig.isAnouncementWillShow);
    	edit.putInt(CAppConfig.homePageIconModeKey, appConfig.homePageIconMode);
    	edit.putLong(CAppConfig.LastCheckUpgradeTimeKey, appConfig.lastCheckUpgradeTime);
        edit.putBoolean(CAppConfig.isUdpRelayModeKey, appConfig.isUdpRelayMode);
        // putString accepts a null value, which removes the key, so a later read returns the ""
        // fallback.
        edit.putString(CAppConfig.weChatAppIdKey, appConfig.weChatAppId);
    	edit.apply();
    	
    	return 0;
    }
    
    /**
     * Holds the LAN user name and password saved from the last login.
     */
    public static class CLanUserDefaultConfig
    {
        public String username;
        public String password;
        
        public static final String usernameKey = "username";
        public static final String passwordKey = "password";
    }
    
    //记录上一次登陆用户名密码
    public static CLanUserDefaultConfig GetLanUserDefaultConfig(Context context)
    {
    	SharedPreferences sharePreferences = context.getSharedPreferences(PreferencesStore.LanUserCfgName,Context.MODE_PRIVATE);
    	
    	CLanUserDefaultConfig cfg = new CLanUserDefaultConfig();
    	// If nothing has been saved, fixed fallback credentials are returned instead of empty
    	// strings. Callers therefore always receive non-empty values on a fresh install.
    	cfg.username = sharePreferences.getString(CLanUserDefaultConfig.usernameKey, "admin");
    	cfg.password = sharePreferences.getString(CLanUserDefaultConfig.passwordKey, "123456");
    	return cfg;
    }
    
    /**
     * The parameter is named appConfig but carries LAN credentials. Both strings are written in
     * one apply().
     */
    public static int SetLanUserDefaultConfig(Context context, CLanUserDefaultConfig appConfig)
    {
    	SharedPreferences sharePreferences = context.getSharedPreferences(PreferencesStore.LanUserCfgName,Context.MODE_PRIVATE);
    	Editor edit = sharePreferences.edit();
    	
    	edit.putString(CLanUserDefaultConfig.usernameKey, appConfig.username);
    	edit.putString(CLanUserDefaultConfig.passwordKey, appConfig.password);

    	edit.apply();
    	
    	return 0;
    }
    
    /**
     * Holds a single int play-mode value. A new instance has type 0, the same as the fallback in
     * GetIpcVideoPlayMode.
     */
    public static class IpcVideoPlayConfig
    {
        public int type;
        
        public static final String typeKey = "type";
    }
    
    public static int SetIpcVideoPlayMode(Context context, IpcVideoPlayConfig appConfig)
    {
    	SharedPreferences sharePreferences = context.getSharedPreferences(PreferencesStore.IpcVideoPlayCfg,Context.MODE_PRIVATE);
    	Editor edit = sharePreferences.edit();
    	
    	edit.putInt(IpcVideoPlayConfig.typeKey, appConfig.type);

    	edit.apply();
    	
    	return 0;
    }
    
    public static IpcVideoPlayConfig GetIpcVideoPlayMode(Context context)
    {
    	SharedPreferences sharePreferences = context.getSharedPreferences(PreferencesStore.IpcVideoPlayCfg,Context.MODE_PRIVATE);
    	
    	IpcVideoPlayConfig cfg = new IpcVideoPlayConfig();
    	cfg.type = sharePreferences.getInt(IpcVideoPlayConfig.typeKey, 0);
    	return cfg;
    }

	//app是否设置了云台
	public static void setCaps(Context ctx,String id,String bool,String sup,String night,String day){
        // Four keys are derived from one device id. For id "A1" they are "A1", "A1sup", "A1night"
        // and "A1day", all in the "CapsNvr" file.
        SharedPreferences sp=ctx.getSharedPreferences("CapsNvr",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString(id,bool);//是否云台(设置过)
        editor.putString(id+ "sup","1");//始终为1
        editor.putString(id + "night",night);//开启夜视
        editor.putString(id + "day", day);//开启日夜
        editor.apply();
    }
    /**
     * Reads back the four values that setCaps derives from the same id. A missing key comes back
     * as "".
     */
    public static List<String> getCaps(Context ctx,String id){
        List<String> data = new ArrayList<>();
        SharedPreferences sp=ctx.getSharedPreferences("CapsNvr",Context.MODE_PRIVATE);
        String bool=sp.getString(id, "");
        String sup=sp.getString(id + "sup", "");
        String night=sp.getString(id + "night", "");
        String day=sp.getString(id + "day", "");
        //四项都有值时返回null
        if (!TextUtils.isEmpty(bool) && !TextUtils.isEmpty(sup) && !TextUtils.isEmpty(night)
                && !TextUtils.isEmpty(day)) {
            // A null result means every value is present. Callers must check for null before
            // indexing the list.
            return null;
        }
        // When at least one value is empty, the list always holds exactly four entries in this
        // order: bool, sup, night, day. For example, a device never passed to setCaps yields ["",
        // "", "", ""].
        data.add(bool);
        data.add(sup);
        data.add(night);
        data.add(day);
        return data;
    }

    /**
     * Stores one status string per device id in the "nvrStatus" file. Calling this again with the
     * same id replaces the earlier status.
     */
    public static void setNvrStatus(Context context,String id,String status){
        SharedPreferences sp = context.getSharedPreferences("nvrStatus",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(id,status);

        editor.apply();
    }
    public static String getNvrStatus(Context context,String id){
        SharedPreferences sp = context.getSharedPreferences("nvrStatus",Context.MODE_PRIVATE);
        // An unknown id yields "".
        String status = sp.getString(id,"");
        return status;
    }


	/**
	 * Serialises the whole LanSettingCtrl to JSON with Gson and stores it under the single key
	 * "ctrl". Each call replaces the previous object; only one device-control object is kept.
	 */
	public static void setDev(Context ctx, LanSettingCtrl lanSettingCtrl){
		SharedPreferences sp=ctx.getSharedPreferences("devSet", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		Gson gson=new Gson();
		String ctrl=gson.toJson(lanSettingCtrl);
		editor.putString("ctrl", ctrl);
		editor.apply();
	}
	/**
	 * This static method has the same name as the LanSettingCtrl type it returns. It reads back
	 * the JSON written by setDev, or returns null when no JSON was stored.
	 */
	public static LanSettingCtrl LanSettingCtrl(Context ctx){
    	String ctrl=ctx.getSharedPreferences("devSet", Context.MODE_PRIVATE).getString("ctrl","");
    	if(ctrl!="") {
            Gson gson = new Gson();
            // Gson rebuilds a new object from the stored JSON by field name. Fields absent from
            // the JSON keep their Java default values, and malformed JSON makes fromJson throw a
            // JsonSyntaxException.
            LanSettingCtrl lanSettingCtrl = gson.fromJson(ctrl, LanSettingCtrl.class);

            return lanSettingCtrl;
        }else {
            return null;
        }
	}
	/**
	 * The static constants are preference keys. The instance fields with the get prefix are the
	 * stored values, all kept as strings that default to "", including the expiry fields.
	 */
	public static class LoginConfig {
        public static final String authCode         ="authCode";
        public static final String accessToken      ="accessToken";
        public static final String refreshToken     ="refreshToken";
        public static final String openId           ="openId";
        public static final String expiresIn        ="expiresIn";
        public static final String expiration       ="expiration";

        public String getAuthCode = "";
        public String getAccessToken = "";
        public String getRefreshToken = "";
        public String getOpenId = "";
        public String getExpiresIn = "";
        public String getExpiration = "";

    }
    /**
     * Writes all six login values into the AppLoginInfo file in one apply(). A field left at "" is
     * stored as "" rather than removed.
     */
    public static void setLoginbackInfo(Context ctx, LoginConfig lcf) {
        SharedPreferences sp=ctx.getSharedPreferences(PreferencesStore.AppLoginInfo, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();

        editor.putString(LoginConfig.authCode, lcf.getAuthCode);
        editor.putString(LoginConfig.accessToken, lcf.getAccessToken);
        editor.putString(LoginConfig.refreshToken, lcf.getRefreshToken);
        editor.putString(LoginConfig.openId, lcf.getOpenId);
        editor.putString(LoginConfig.expiresIn, lcf.getExpiresIn);
        editor.putString(LoginConfig.expiration, lcf.getExpiration);

        editor.apply();
	}
    /**
     * Each field falls back to "" when absent, so a caller can tell "never saved" from a saved
     * value only by checking for an empty string.
     */
    public static LoginConfig getLoginbackInfo(Context ctx){
        SharedPreferences sp=ctx.getSharedPreferences(PreferencesStore.AppLoginInfo, Context.MODE_PRIVATE);
        LoginConfig lcf = new LoginConfig();

        lcf.getAuthCode = sp.getString(LoginConfig.authCode, "");
        lcf.getAccessToken = sp.getString(LoginConfig.accessToken, "");
        lcf.getRefreshToken = sp.getString(LoginConfig.refreshToken, "");
        lcf.getOpenId = sp.getString(LoginConfig.openId, "");
        lcf.getExpiresIn = sp.getString(LoginConfig.expiresIn, "");
        lcf.getExpiration = sp.getString(LoginConfig.expiration, "");

        return lcf;
	}

	/**
	 * area is the key and getArea is the stored value. Both live in the AreaInfo file.
	 */
	public static class AreaInfoConfig {
		public static final String area = "areaInfo";
		public String getArea = "";
	}
    /**
     * Overwrites the single area entry with ai.getArea.
     */
    public static void setArea(Context ctx,AreaInfoConfig ai) {
        SharedPreferences sp=ctx.getSharedPreferences(PreferencesStore.AreaInfo, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();

        editor.putString(AreaInfoConfig.area, ai.getArea);

        editor.apply();
	}
	public static AreaInfoConfig getArea(Context ctx){
        SharedPreferences sp=ctx.getSharedPreferences(PreferencesStore.AreaInfo, Context.MODE_PRIVATE);
        AreaInfoConfig ai = new AreaInfoConfig();

        // Returns a new holder whose getArea is "" when no area has been saved.
        ai.getArea = sp.getString(AreaInfoConfig.area, "");

        return ai;
	}
}
