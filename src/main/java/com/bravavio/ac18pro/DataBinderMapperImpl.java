/*
 * Maps this module's layout resource ids and root-view tags to their binding classes, as a
 * DataBinderMapper for the androidx data binding runtime. A resource id first goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a dense internal number from 1 to 92. getDataBinder then requires a
 * root tag and passes the number to one of two helper switches, split between 50 and 51. The
 * helper compares the tag with the single string it expects and constructs the matching binding.
 * getLayoutId works in the opposite direction, from a tag string to a resource id, through the
 * lazily initialized InnerLayoutIdLookup table, and collectDependencies lists two further mappers
 * to be used alongside this one.
 */
package com.bravavio.ac18pro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.databinding.ActivityAboutBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityAddDeviceBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityAddDeviceByWifiBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityAddDeviceByWifiDoubleBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityAudioSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityBindDeviceBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityCloudAuthorizationBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityConfigNetworkBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityCustomAlarmVoiceBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityDefenderAlarmTimeSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityDeviceInfoBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityDeviceScanQrBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityDeviceShareBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityEasyToolsBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityFeedbackBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityForgetPasswordBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityHomeBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityHumandetectSet2BindingImpl;
import com.bravavio.ac18pro.databinding.ActivityHumandetectSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityImgAdjustBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityLanDeviceListBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityLanDeviceRealPlayerBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityLightAlarmTimeSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityLightSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerFullScreenBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerGunBallBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityLoginBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityManageRoomsListBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityMobileNetInfoBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityMsgPushSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityNetSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityNvrAlarmPushSettingBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityNvrInfoBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityNvrMainDeviceInfoBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityNvrSafeSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityNvrSubIpcInfoBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityNvrTmpLoginPwdGenBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityOsdsettingsBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityOverStepDrawBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityOverstepSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityPermissionSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityPersonCenterBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityPhotoViewPlayerBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityPlaybackGunBallBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityPlaybackPlayer2BindingImpl;
import com.bravavio.ac18pro.databinding.ActivityPlaybackPlayerBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityPushAlarmTimeSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityRecordAudioBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityRegDeviceConnectionBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityRegionDrawBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityRegisterBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityResetDeviceTipsBindingImpl;
import com.bravavio.ac18pro.databinding.ActivitySearchDeviceByLanBindingImpl;
import com.bravavio.ac18pro.databinding.ActivitySplashBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityStepOverSet2BindingImpl;
import com.bravavio.ac18pro.databinding.ActivityToolDiskCalculatorBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityUserCenterBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityUserQrBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityVideoCameraSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityVideoEncodeBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityVideoPlayerBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityVideoRecorderSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityVoiceAlarmTimeSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityWebPlayerBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityWechatBindPhoneBindingImpl;
import com.bravavio.ac18pro.databinding.FragmentAlarmMsgBindingImpl;
import com.bravavio.ac18pro.databinding.FragmentCardPlaybackBindingImpl;
import com.bravavio.ac18pro.databinding.FragmentCloudPlaybackBindingImpl;
import com.bravavio.ac18pro.databinding.FragmentCloudWebPlayerBindingImpl;
import com.bravavio.ac18pro.databinding.FragmentLocalStorageBindingImpl;
import com.bravavio.ac18pro.databinding.FragmentMallBindingImpl;
import com.bravavio.ac18pro.databinding.FragmentMineBindingImpl;
import com.bravavio.ac18pro.databinding.FragmentMonitorBindingImpl;
import com.bravavio.ac18pro.databinding.GunBallBottomLayoutHomeBindingImpl;
import com.bravavio.ac18pro.databinding.GunBallBottomLayoutPtzBindingImpl;
import com.bravavio.ac18pro.databinding.GunBallBottomLayoutSetBindingImpl;
import com.bravavio.ac18pro.databinding.GunBallBottomLayoutTalkBindingImpl;
import com.bravavio.ac18pro.databinding.ItemDeviceBigBindingImpl;
import com.bravavio.ac18pro.databinding.ItemDeviceGunBallBigBindingImpl;
import com.bravavio.ac18pro.databinding.ItemDeviceGunBallSmallBindingImpl;
import com.bravavio.ac18pro.databinding.ItemDeviceNvrBindingImpl;
import com.bravavio.ac18pro.databinding.ItemDeviceSmallBindingImpl;
import com.bravavio.ac18pro.databinding.ItemDeviceSubBindingImpl;
import com.bravavio.ac18pro.databinding.ItemLocalStorageBindingImpl;
import com.bravavio.ac18pro.databinding.ItemMsgWarningBindingImpl;
import com.bravavio.ac18pro.databinding.ItemOfPlaybackAlarmListBindingImpl;
import com.bravavio.ac18pro.databinding.ItemOfPlaybackGunBallAlarmListBindingImpl;
import com.bravavio.ac18pro.databinding.LayoutChangeZoomBindingImpl;
import com.bravavio.ac18pro.databinding.PopLocalShowModeBindingImpl;
import com.bravavio.ac18pro.databinding.RecModeSetActivityBindingImpl;
import com.bravavio.ac18pro.databinding.SdcardSetActivityBindingImpl;
import com.bravavio.ac18pro.databinding.ToolbarNormalBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each override returns a neutral value (null or 0) when handed a layout id, tag or variable id it
 * does not know. Exceptions come only from a known layout whose root view has no tag or carries
 * the wrong one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats any value above 0 as a layout this class owns. The numbers follow the
   * alphabetical order of the layout names, up to 92.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYADDDEVICE = 2;

  private static final int LAYOUT_ACTIVITYADDDEVICEBYWIFI = 3;

  private static final int LAYOUT_ACTIVITYADDDEVICEBYWIFIDOUBLE = 4;

  private static final int LAYOUT_ACTIVITYAUDIOSET = 5;

  private static final int LAYOUT_ACTIVITYBINDDEVICE = 6;

  private static final int LAYOUT_ACTIVITYCLOUDAUTHORIZATION = 7;

  private static final int LAYOUT_ACTIVITYCONFIGNETWORK = 8;

  private static final int LAYOUT_ACTIVITYCUSTOMALARMVOICE = 9;

  private static final int LAYOUT_ACTIVITYDEFENDERALARMTIMESET = 10;

  private static final int LAYOUT_ACTIVITYDEVICEINFO = 11;

  private static final int LAYOUT_ACTIVITYDEVICESCANQR = 12;

  private static final int LAYOUT_ACTIVITYDEVICESHARE = 13;

  private static final int LAYOUT_ACTIVITYEASYTOOLS = 14;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 15;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 16;

  private static final int LAYOUT_ACTIVITYHOME = 17;

  private static final int LAYOUT_ACTIVITYHUMANDETECTSET = 18;

  /**
   * The set2 layout is a separate entry with its own number, tag and binding class. It sits right
   * after activity_humandetect_set (18) because numbering follows name order.
   */
  private static final int LAYOUT_ACTIVITYHUMANDETECTSET2 = 19;

  private static final int LAYOUT_ACTIVITYIMGADJUST = 20;

  private static final int LAYOUT_ACTIVITYLANDEVICELIST = 21;

  private static final int LAYOUT_ACTIVITYLANDEVICEREALPLAYER = 22;

  private static final int LAYOUT_ACTIVITYLIGHTALARMTIMESET = 23;

  private static final int LAYOUT_ACTIVITYLIGHTSET = 24;

  private static final int LAYOUT_ACTIVITYLIVEPLAYERFULLSCREEN = 25;

  private static final int LAYOUT_ACTIVITYLIVEPLAYERGUNBALL = 26;

  private static final int LAYOUT_ACTIVITYLOGIN = 27;

  private static final int LAYOUT_ACTIVITYMANAGEROOMSLIST = 28;

  private static final int LAYOUT_ACTIVITYMOBILENETINFO = 29;

  private static final int LAYOUT_ACTIVITYMSGPUSHSET = 30;

  private static final int LAYOUT_ACTIVITYNETSET = 31;

  private static final int LAYOUT_ACTIVITYNVRALARMPUSHSETTING = 32;

  private static final int LAYOUT_ACTIVITYNVRINFO = 33;

  private static final int LAYOUT_ACTIVITYNVRMAINDEVICEINFO = 34;

  private static final int LAYOUT_ACTIVITYNVRSAFESET = 35;

  private static final int LAYOUT_ACTIVITYNVRSUBIPCINFO = 36;

  private static final int LAYOUT_ACTIVITYNVRTMPLOGINPWDGEN = 37;

  private static final int LAYOUT_ACTIVITYOSDSETTINGS = 38;

  /**
   * activity_over_step_draw (39) and activity_overstep_set (40) are distinct layouts. Their
   * constant names drop the underscores, but the tag strings keep them, and the tags are what tell
   * the two apart at runtime.
   */
  private static final int LAYOUT_ACTIVITYOVERSTEPDRAW = 39;

  private static final int LAYOUT_ACTIVITYOVERSTEPSET = 40;

  private static final int LAYOUT_ACTIVITYPERMISSIONSET = 41;

  private static final int LAYOUT_ACTIVITYPERSONCENTER = 42;

  private static final int LAYOUT_ACTIVITYPHOTOVIEWPLAYER = 43;

  private static final int LAYOUT_ACTIVITYPLAYBACKGUNBALL = 44;

  private static final int LAYOUT_ACTIVITYPLAYBACKPLAYER = 45;

  private static final int LAYOUT_ACTIVITYPLAYBACKPLAYER2 = 46;

  private static final int LAYOUT_ACTIVITYPUSHALARMTIMESET = 47;

  private static final int LAYOUT_ACTIVITYRECORDAUDIO = 48;

  private static final int LAYOUT_ACTIVITYREGDEVICECONNECTION = 49;

  /**
   * Number 50 is the last one served by internalGetViewDataBinding0. A layout inserted earlier in
   * name order shifts every later number, so the helper ranges and the case groups in
   * getDataBinder have to be moved together.
   */
  private static final int LAYOUT_ACTIVITYREGIONDRAW = 50;

  /**
   * First number handled by internalGetViewDataBinding1, which covers 51 through 92.
   */
  private static final int LAYOUT_ACTIVITYREGISTER = 51;

  private static final int LAYOUT_ACTIVITYRESETDEVICETIPS = 52;

  private static final int LAYOUT_ACTIVITYSEARCHDEVICEBYLAN = 53;

  private static final int LAYOUT_ACTIVITYSPLASH = 54;

  private static final int LAYOUT_ACTIVITYSTEPOVERSET2 = 55;

  private static final int LAYOUT_ACTIVITYTOOLDISKCALCULATOR = 56;

  private static final int LAYOUT_ACTIVITYUSERCENTER = 57;

  private static final int LAYOUT_ACTIVITYUSERQR = 58;

  private static final int LAYOUT_ACTIVITYVIDEOCAMERASET = 59;

  private static final int LAYOUT_ACTIVITYVIDEOENCODE = 60;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 61;

  private static final int LAYOUT_ACTIVITYVIDEORECORDERSET = 62;

  private static final int LAYOUT_ACTIVITYVOICEALARMTIMESET = 63;

  private static final int LAYOUT_ACTIVITYWEBPLAYER = 64;

  private static final int LAYOUT_ACTIVITYWECHATBINDPHONE = 65;

  /**
   * Numbers from 66 on cover layouts whose names do not start with activity_. The mapper resolves
   * them exactly like the activity layouts above.
   */
  private static final int LAYOUT_FRAGMENTALARMMSG = 66;

  private static final int LAYOUT_FRAGMENTCARDPLAYBACK = 67;

  private static final int LAYOUT_FRAGMENTCLOUDPLAYBACK = 68;

  private static final int LAYOUT_FRAGMENTCLOUDWEBPLAYER = 69;

  private static final int LAYOUT_FRAGMENTLOCALSTORAGE = 70;

  private static final int LAYOUT_FRAGMENTMALL = 71;

  private static final int LAYOUT_FRAGMENTMINE = 72;

  private static final int LAYOUT_FRAGMENTMONITOR = 73;

  /**
   * Constant names copy the layout names with underscores removed and letters upper-cased; for
   * example, gun_ball_bottom_layout_home becomes GUNBALLBOTTOMLAYOUTHOME.
   */
  private static final int LAYOUT_GUNBALLBOTTOMLAYOUTHOME = 74;

  private static final int LAYOUT_GUNBALLBOTTOMLAYOUTPTZ = 75;

  private static final int LAYOUT_GUNBALLBOTTOMLAYOUTSET = 76;

  private static final int LAYOUT_GUNBALLBOTTOMLAYOUTTALK = 77;

  private static final int LAYOUT_ITEMDEVICEBIG = 78;

  private static final int LAYOUT_ITEMDEVICEGUNBALLBIG = 79;

  private static final int LAYOUT_ITEMDEVICEGUNBALLSMALL = 80;

  private static final int LAYOUT_ITEMDEVICENVR = 81;

  private static final int LAYOUT_ITEMDEVICESMALL = 82;

  private static final int LAYOUT_ITEMDEVICESUB = 83;

  private static final int LAYOUT_ITEMLOCALSTORAGE = 84;

  private static final int LAYOUT_ITEMMSGWARNING = 85;

  private static final int LAYOUT_ITEMOFPLAYBACKALARMLIST = 86;

  private static final int LAYOUT_ITEMOFPLAYBACKGUNBALLALARMLIST = 87;

  private static final int LAYOUT_LAYOUTCHANGEZOOM = 88;

  private static final int LAYOUT_POPLOCALSHOWMODE = 89;

  private static final int LAYOUT_RECMODESETACTIVITY = 90;

  private static final int LAYOUT_SDCARDSETACTIVITY = 91;

  /**
   * Highest number, equal to the entry count, which is why both INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup.sKeys start with capacity 92.
   */
  private static final int LAYOUT_TOOLBARNORMAL = 92;

  /**
   * Keyed by R.layout resource id and valued by internal number. SparseIntArray keeps its keys
   * sorted and finds them by binary search without boxing, so a lookup among 92 entries needs
   * about 7 comparisons (2^7 = 128). The 92 is only the starting capacity, and the array grows if
   * more entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(92);

  static {
    // Filled once by the static initializer when the class is initialized, so the table is
    // complete before any override reads it. Each resource id appears once; putting an existing
    // key again would replace its value rather than add a second entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device, LAYOUT_ACTIVITYADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device_by_wifi, LAYOUT_ACTIVITYADDDEVICEBYWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device_by_wifi_double, LAYOUT_ACTIVITYADDDEVICEBYWIFIDOUBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_set, LAYOUT_ACTIVITYAUDIOSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_device, LAYOUT_ACTIVITYBINDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_authorization, LAYOUT_ACTIVITYCLOUDAUTHORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_config_network, LAYOUT_ACTIVITYCONFIGNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_alarm_voice, LAYOUT_ACTIVITYCUSTOMALARMVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_defender_alarm_time_set, LAYOUT_ACTIVITYDEFENDERALARMTIMESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_info, LAYOUT_ACTIVITYDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_scan_qr, LAYOUT_ACTIVITYDEVICESCANQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_share, LAYOUT_ACTIVITYDEVICESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_easy_tools, LAYOUT_ACTIVITYEASYTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_humandetect_set, LAYOUT_ACTIVITYHUMANDETECTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_humandetect_set2, LAYOUT_ACTIVITYHUMANDETECTSET2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_img_adjust, LAYOUT_ACTIVITYIMGADJUST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lan_device_list, LAYOUT_ACTIVITYLANDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lan_device_real_player, LAYOUT_ACTIVITYLANDEVICEREALPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_light_alarm_time_set, LAYOUT_ACTIVITYLIGHTALARMTIMESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_light_set, LAYOUT_ACTIVITYLIGHTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_player_full_screen, LAYOUT_ACTIVITYLIVEPLAYERFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_player_gun_ball, LAYOUT_ACTIVITYLIVEPLAYERGUNBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_rooms_list, LAYOUT_ACTIVITYMANAGEROOMSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mobile_net_info, LAYOUT_ACTIVITYMOBILENETINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_push_set, LAYOUT_ACTIVITYMSGPUSHSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_net_set, LAYOUT_ACTIVITYNETSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nvr_alarm_push_setting, LAYOUT_ACTIVITYNVRALARMPUSHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nvr_info, LAYOUT_ACTIVITYNVRINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nvr_main_device_info, LAYOUT_ACTIVITYNVRMAINDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nvr_safe_set, LAYOUT_ACTIVITYNVRSAFESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nvr_sub_ipc_info, LAYOUT_ACTIVITYNVRSUBIPCINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nvr_tmp_login_pwd_gen, LAYOUT_ACTIVITYNVRTMPLOGINPWDGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_osdsettings, LAYOUT_ACTIVITYOSDSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_over_step_draw, LAYOUT_ACTIVITYOVERSTEPDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_overstep_set, LAYOUT_ACTIVITYOVERSTEPSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_set, LAYOUT_ACTIVITYPERMISSIONSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person_center, LAYOUT_ACTIVITYPERSONCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_view_player, LAYOUT_ACTIVITYPHOTOVIEWPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_playback_gun_ball, LAYOUT_ACTIVITYPLAYBACKGUNBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_playback_player, LAYOUT_ACTIVITYPLAYBACKPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_playback_player2, LAYOUT_ACTIVITYPLAYBACKPLAYER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_push_alarm_time_set, LAYOUT_ACTIVITYPUSHALARMTIMESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record_audio, LAYOUT_ACTIVITYRECORDAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reg_device_connection, LAYOUT_ACTIVITYREGDEVICECONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_region_draw, LAYOUT_ACTIVITYREGIONDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_device_tips, LAYOUT_ACTIVITYRESETDEVICETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_device_by_lan, LAYOUT_ACTIVITYSEARCHDEVICEBYLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_step_over_set2, LAYOUT_ACTIVITYSTEPOVERSET2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tool_disk_calculator, LAYOUT_ACTIVITYTOOLDISKCALCULATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_center, LAYOUT_ACTIVITYUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_qr, LAYOUT_ACTIVITYUSERQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_camera_set, LAYOUT_ACTIVITYVIDEOCAMERASET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_encode, LAYOUT_ACTIVITYVIDEOENCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_recorder_set, LAYOUT_ACTIVITYVIDEORECORDERSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voice_alarm_time_set, LAYOUT_ACTIVITYVOICEALARMTIMESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_player, LAYOUT_ACTIVITYWEBPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wechat_bind_phone, LAYOUT_ACTIVITYWECHATBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alarm_msg, LAYOUT_FRAGMENTALARMMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_playback, LAYOUT_FRAGMENTCARDPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_playback, LAYOUT_FRAGMENTCLOUDPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_web_player, LAYOUT_FRAGMENTCLOUDWEBPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_storage, LAYOUT_FRAGMENTLOCALSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mall, LAYOUT_FRAGMENTMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monitor, LAYOUT_FRAGMENTMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gun_ball_bottom_layout_home, LAYOUT_GUNBALLBOTTOMLAYOUTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gun_ball_bottom_layout_ptz, LAYOUT_GUNBALLBOTTOMLAYOUTPTZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gun_ball_bottom_layout_set, LAYOUT_GUNBALLBOTTOMLAYOUTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gun_ball_bottom_layout_talk, LAYOUT_GUNBALLBOTTOMLAYOUTTALK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_big, LAYOUT_ITEMDEVICEBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_gun_ball_big, LAYOUT_ITEMDEVICEGUNBALLBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_gun_ball_small, LAYOUT_ITEMDEVICEGUNBALLSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_nvr, LAYOUT_ITEMDEVICENVR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_small, LAYOUT_ITEMDEVICESMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_sub, LAYOUT_ITEMDEVICESUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_local_storage, LAYOUT_ITEMLOCALSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_warning, LAYOUT_ITEMMSGWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_of_playback_alarm_list, LAYOUT_ITEMOFPLAYBACKALARMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_of_playback_gun_ball_alarm_list, LAYOUT_ITEMOFPLAYBACKGUNBALLALARMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_change_zoom, LAYOUT_LAYOUTCHANGEZOOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_local_show_mode, LAYOUT_POPLOCALSHOWMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rec_mode_set_activity, LAYOUT_RECMODESETACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdcard_set_activity, LAYOUT_SDCARDSETACTIVITY);
    // Last of the 92 entries. A layout left out of this block gets 0 from the lookup, and
    // getDataBinder returns null for it even if a helper has a case for its number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_normal, LAYOUT_TOOLBARNORMAL);
  }

  /**
   * Builds the binding for internal numbers 1 through 50. Each case accepts exactly one tag,
   * layout/<name>_0, and calls the binding constructor with the caller's component and root view;
   * any other tag throws IllegalArgumentException naming the layout and the received value. There
   * is no null check here because getDataBinder has already rejected a null tag.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case either returns or throws, so no case falls through into the next one.
    switch(internalId) {
      case  LAYOUT_ACTIVITYABOUT: {
        // With the literal on the left, the test stays null-safe and a tag of any non-String type
        // is simply unequal. Such a tag therefore reaches the exception below instead of causing a
        // ClassCastException.
        if ("layout/activity_about_0".equals(tag)) {
          // The component argument is forwarded as given; this class neither reads nor stores it.
          return new ActivityAboutBindingImpl(component, view);
        }
        // Reached when the view was looked up under activity_about's resource id but carries a
        // different tag. The message echoes the received value, which helps spot a root view that
        // came from another layout.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDDEVICE: {
        if ("layout/activity_add_device_0".equals(tag)) {
          return new ActivityAddDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDDEVICEBYWIFI: {
        if ("layout/activity_add_device_by_wifi_0".equals(tag)) {
          return new ActivityAddDeviceByWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_device_by_wifi is invalid. Received: " + tag);
      }
      // The double variant has its own tag. layout/activity_add_device_by_wifi_0 does not match
      // here because equals compares the whole string, not a prefix.
      case  LAYOUT_ACTIVITYADDDEVICEBYWIFIDOUBLE: {
        if ("layout/activity_add_device_by_wifi_double_0".equals(tag)) {
          return new ActivityAddDeviceByWifiDoubleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_device_by_wifi_double is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDIOSET: {
        if ("layout/activity_audio_set_0".equals(tag)) {
          return new ActivityAudioSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_audio_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDDEVICE: {
        if ("layout/activity_bind_device_0".equals(tag)) {
          return new ActivityBindDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDAUTHORIZATION: {
        if ("layout/activity_cloud_authorization_0".equals(tag)) {
          return new ActivityCloudAuthorizationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cloud_authorization is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONFIGNETWORK: {
        if ("layout/activity_config_network_0".equals(tag)) {
          return new ActivityConfigNetworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_config_network is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMALARMVOICE: {
        if ("layout/activity_custom_alarm_voice_0".equals(tag)) {
          return new ActivityCustomAlarmVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_alarm_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEFENDERALARMTIMESET: {
        if ("layout/activity_defender_alarm_time_set_0".equals(tag)) {
          return new ActivityDefenderAlarmTimeSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_defender_alarm_time_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEINFO: {
        if ("layout/activity_device_info_0".equals(tag)) {
          return new ActivityDeviceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICESCANQR: {
        if ("layout/activity_device_scan_qr_0".equals(tag)) {
          return new ActivityDeviceScanQrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_scan_qr is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICESHARE: {
        if ("layout/activity_device_share_0".equals(tag)) {
          return new ActivityDeviceShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEASYTOOLS: {
        if ("layout/activity_easy_tools_0".equals(tag)) {
          return new ActivityEasyToolsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_easy_tools is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGETPASSWORD: {
        if ("layout/activity_forget_password_0".equals(tag)) {
          return new ActivityForgetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
      }
      // Worked case: getDataBinder(component, view, R.layout.activity_home) looks up 17, which
      // lies in 1–50 and comes here. A root tag of layout/activity_home_0 yields an
      // ActivityHomeBindingImpl, while a tag such as layout/activity_login_0 throws.
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHUMANDETECTSET: {
        if ("layout/activity_humandetect_set_0".equals(tag)) {
          return new ActivityHumandetectSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_humandetect_set is invalid. Received: " + tag);
      }
      // The expected tag ends in set2_0, so it never matches the activity_humandetect_set case
      // above, and each of the two layouts gets its own binding class.
      case  LAYOUT_ACTIVITYHUMANDETECTSET2: {
        if ("layout/activity_humandetect_set2_0".equals(tag)) {
          return new ActivityHumandetectSet2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_humandetect_set2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMGADJUST: {
        if ("layout/activity_img_adjust_0".equals(tag)) {
          return new ActivityImgAdjustBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_img_adjust is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLANDEVICELIST: {
        if ("layout/activity_lan_device_list_0".equals(tag)) {
          return new ActivityLanDeviceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lan_device_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLANDEVICEREALPLAYER: {
        if ("layout/activity_lan_device_real_player_0".equals(tag)) {
          return new ActivityLanDeviceRealPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lan_device_real_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIGHTALARMTIMESET: {
        if ("layout/activity_light_alarm_time_set_0".equals(tag)) {
          return new ActivityLightAlarmTimeSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_light_alarm_time_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIGHTSET: {
        if ("layout/activity_light_set_0".equals(tag)) {
          return new ActivityLightSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_light_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEPLAYERFULLSCREEN: {
        if ("layout/activity_live_player_full_screen_0".equals(tag)) {
          return new ActivityLivePlayerFullScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_player_full_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEPLAYERGUNBALL: {
        if ("layout/activity_live_player_gun_ball_0".equals(tag)) {
          return new ActivityLivePlayerGunBallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_player_gun_ball is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMANAGEROOMSLIST: {
        if ("layout/activity_manage_rooms_list_0".equals(tag)) {
          return new ActivityManageRoomsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manage_rooms_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOBILENETINFO: {
        if ("layout/activity_mobile_net_info_0".equals(tag)) {
          return new ActivityMobileNetInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mobile_net_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMSGPUSHSET: {
        if ("layout/activity_msg_push_set_0".equals(tag)) {
          return new ActivityMsgPushSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_msg_push_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNETSET: {
        if ("layout/activity_net_set_0".equals(tag)) {
          return new ActivityNetSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_net_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNVRALARMPUSHSETTING: {
        if ("layout/activity_nvr_alarm_push_setting_0".equals(tag)) {
          return new ActivityNvrAlarmPushSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nvr_alarm_push_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNVRINFO: {
        if ("layout/activity_nvr_info_0".equals(tag)) {
          return new ActivityNvrInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nvr_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNVRMAINDEVICEINFO: {
        if ("layout/activity_nvr_main_device_info_0".equals(tag)) {
          return new ActivityNvrMainDeviceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nvr_main_device_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNVRSAFESET: {
        if ("layout/activity_nvr_safe_set_0".equals(tag)) {
          return new ActivityNvrSafeSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nvr_safe_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNVRSUBIPCINFO: {
        if ("layout/activity_nvr_sub_ipc_info_0".equals(tag)) {
          return new ActivityNvrSubIpcInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nvr_sub_ipc_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNVRTMPLOGINPWDGEN: {
        if ("layout/activity_nvr_tmp_login_pwd_gen_0".equals(tag)) {
          return new ActivityNvrTmpLoginPwdGenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nvr_tmp_login_pwd_gen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOSDSETTINGS: {
        if ("layout/activity_osdsettings_0".equals(tag)) {
          return new ActivityOsdsettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_osdsettings is invalid. Received: " + tag);
      }
      // This tag and the one in the next case differ only by an underscore. A root view from one
      // of these two layouts checked against the other's id throws here instead of being bound to
      // the wrong class.
      case  LAYOUT_ACTIVITYOVERSTEPDRAW: {
        if ("layout/activity_over_step_draw_0".equals(tag)) {
          return new ActivityOverStepDrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_over_step_draw is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOVERSTEPSET: {
        if ("layout/activity_overstep_set_0".equals(tag)) {
          return new ActivityOverstepSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_overstep_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERMISSIONSET: {
        if ("layout/activity_permission_set_0".equals(tag)) {
          return new ActivityPermissionSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONCENTER: {
        if ("layout/activity_person_center_0".equals(tag)) {
          return new ActivityPersonCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_person_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHOTOVIEWPLAYER: {
        if ("layout/activity_photo_view_player_0".equals(tag)) {
          return new ActivityPhotoViewPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo_view_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYBACKGUNBALL: {
        if ("layout/activity_playback_gun_ball_0".equals(tag)) {
          return new ActivityPlaybackGunBallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_playback_gun_ball is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYBACKPLAYER: {
        if ("layout/activity_playback_player_0".equals(tag)) {
          return new ActivityPlaybackPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_playback_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYBACKPLAYER2: {
        if ("layout/activity_playback_player2_0".equals(tag)) {
          return new ActivityPlaybackPlayer2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_playback_player2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUSHALARMTIMESET: {
        if ("layout/activity_push_alarm_time_set_0".equals(tag)) {
          return new ActivityPushAlarmTimeSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_push_alarm_time_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECORDAUDIO: {
        if ("layout/activity_record_audio_0".equals(tag)) {
          return new ActivityRecordAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_record_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGDEVICECONNECTION: {
        if ("layout/activity_reg_device_connection_0".equals(tag)) {
          return new ActivityRegDeviceConnectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reg_device_connection is invalid. Received: " + tag);
      }
      // Last case of this helper; getDataBinder never passes numbers from 51 up to this method.
      case  LAYOUT_ACTIVITYREGIONDRAW: {
        if ("layout/activity_region_draw_0".equals(tag)) {
          return new ActivityRegionDrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_region_draw is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 1–50, which getDataBinder never sends here, so null comes
    // back only when this method is called directly with such a number.
    return null;
  }

  /**
   * Same pattern as internalGetViewDataBinding0 for numbers 51 through 92: one accepted tag per
   * layout, a new binding on a match and IllegalArgumentException on a mismatch. The range
   * boundary has to agree with the second case group in getDataBinder.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Number 51 opens this helper's range.
      case  LAYOUT_ACTIVITYREGISTER: {
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESETDEVICETIPS: {
        if ("layout/activity_reset_device_tips_0".equals(tag)) {
          return new ActivityResetDeviceTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_device_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHDEVICEBYLAN: {
        if ("layout/activity_search_device_by_lan_0".equals(tag)) {
          return new ActivitySearchDeviceByLanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_device_by_lan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTEPOVERSET2: {
        if ("layout/activity_step_over_set2_0".equals(tag)) {
          return new ActivityStepOverSet2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_step_over_set2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOOLDISKCALCULATOR: {
        if ("layout/activity_tool_disk_calculator_0".equals(tag)) {
          return new ActivityToolDiskCalculatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tool_disk_calculator is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERCENTER: {
        if ("layout/activity_user_center_0".equals(tag)) {
          return new ActivityUserCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERQR: {
        if ("layout/activity_user_qr_0".equals(tag)) {
          return new ActivityUserQrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_qr is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOCAMERASET: {
        if ("layout/activity_video_camera_set_0".equals(tag)) {
          return new ActivityVideoCameraSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_camera_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOENCODE: {
        if ("layout/activity_video_encode_0".equals(tag)) {
          return new ActivityVideoEncodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_encode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOPLAYER: {
        if ("layout/activity_video_player_0".equals(tag)) {
          return new ActivityVideoPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEORECORDERSET: {
        if ("layout/activity_video_recorder_set_0".equals(tag)) {
          return new ActivityVideoRecorderSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_recorder_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVOICEALARMTIMESET: {
        if ("layout/activity_voice_alarm_time_set_0".equals(tag)) {
          return new ActivityVoiceAlarmTimeSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voice_alarm_time_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBPLAYER: {
        if ("layout/activity_web_player_0".equals(tag)) {
          return new ActivityWebPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWECHATBINDPHONE: {
        if ("layout/activity_wechat_bind_phone_0".equals(tag)) {
          return new ActivityWechatBindPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wechat_bind_phone is invalid. Received: " + tag);
      }
      // Layouts whose names start with fragment_ go through the same tag check as activity
      // layouts; nothing here depends on what inflated the view.
      case  LAYOUT_FRAGMENTALARMMSG: {
        if ("layout/fragment_alarm_msg_0".equals(tag)) {
          return new FragmentAlarmMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_alarm_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARDPLAYBACK: {
        if ("layout/fragment_card_playback_0".equals(tag)) {
          return new FragmentCardPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_card_playback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLOUDPLAYBACK: {
        if ("layout/fragment_cloud_playback_0".equals(tag)) {
          return new FragmentCloudPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cloud_playback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLOUDWEBPLAYER: {
        if ("layout/fragment_cloud_web_player_0".equals(tag)) {
          return new FragmentCloudWebPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cloud_web_player is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCALSTORAGE: {
        if ("layout/fragment_local_storage_0".equals(tag)) {
          return new FragmentLocalStorageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_local_storage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMALL: {
        if ("layout/fragment_mall_0".equals(tag)) {
          return new FragmentMallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mall is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMONITOR: {
        if ("layout/fragment_monitor_0".equals(tag)) {
          return new FragmentMonitorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_monitor is invalid. Received: " + tag);
      }
      case  LAYOUT_GUNBALLBOTTOMLAYOUTHOME: {
        if ("layout/gun_ball_bottom_layout_home_0".equals(tag)) {
          return new GunBallBottomLayoutHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gun_ball_bottom_layout_home is invalid. Received: " + tag);
      }
      case  LAYOUT_GUNBALLBOTTOMLAYOUTPTZ: {
        if ("layout/gun_ball_bottom_layout_ptz_0".equals(tag)) {
          return new GunBallBottomLayoutPtzBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gun_ball_bottom_layout_ptz is invalid. Received: " + tag);
      }
      case  LAYOUT_GUNBALLBOTTOMLAYOUTSET: {
        if ("layout/gun_ball_bottom_layout_set_0".equals(tag)) {
          return new GunBallBottomLayoutSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gun_ball_bottom_layout_set is invalid. Received: " + tag);
      }
      case  LAYOUT_GUNBALLBOTTOMLAYOUTTALK: {
        if ("layout/gun_ball_bottom_layout_talk_0".equals(tag)) {
          return new GunBallBottomLayoutTalkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gun_ball_bottom_layout_talk is invalid. Received: " + tag);
      }
      // Each call constructs a fresh binding, and this class caches none, so binding the same
      // layout repeatedly yields a new object every time.
      case  LAYOUT_ITEMDEVICEBIG: {
        if ("layout/item_device_big_0".equals(tag)) {
          return new ItemDeviceBigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_big is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICEGUNBALLBIG: {
        if ("layout/item_device_gun_ball_big_0".equals(tag)) {
          return new ItemDeviceGunBallBigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_gun_ball_big is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICEGUNBALLSMALL: {
        if ("layout/item_device_gun_ball_small_0".equals(tag)) {
          return new ItemDeviceGunBallSmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_gun_ball_small is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICENVR: {
        if ("layout/item_device_nvr_0".equals(tag)) {
          return new ItemDeviceNvrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_nvr is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICESMALL: {
        if ("layout/item_device_small_0".equals(tag)) {
          return new ItemDeviceSmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_small is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICESUB: {
        if ("layout/item_device_sub_0".equals(tag)) {
          return new ItemDeviceSubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOCALSTORAGE: {
        if ("layout/item_local_storage_0".equals(tag)) {
          return new ItemLocalStorageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_local_storage is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGWARNING: {
        if ("layout/item_msg_warning_0".equals(tag)) {
          return new ItemMsgWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_warning is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOFPLAYBACKALARMLIST: {
        if ("layout/item_of_playback_alarm_list_0".equals(tag)) {
          return new ItemOfPlaybackAlarmListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_of_playback_alarm_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOFPLAYBACKGUNBALLALARMLIST: {
        if ("layout/item_of_playback_gun_ball_alarm_list_0".equals(tag)) {
          return new ItemOfPlaybackGunBallAlarmListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_of_playback_gun_ball_alarm_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHANGEZOOM: {
        if ("layout/layout_change_zoom_0".equals(tag)) {
          return new LayoutChangeZoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_change_zoom is invalid. Received: " + tag);
      }
      case  LAYOUT_POPLOCALSHOWMODE: {
        if ("layout/pop_local_show_mode_0".equals(tag)) {
          return new PopLocalShowModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_local_show_mode is invalid. Received: " + tag);
      }
      // This layout name ends with activity rather than starting with it, and the expected tag
      // follows the name exactly as it is.
      case  LAYOUT_RECMODESETACTIVITY: {
        if ("layout/rec_mode_set_activity_0".equals(tag)) {
          return new RecModeSetActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rec_mode_set_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SDCARDSETACTIVITY: {
        if ("layout/sdcard_set_activity_0".equals(tag)) {
          return new SdcardSetActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sdcard_set_activity is invalid. Received: " + tag);
      }
      // Number 92, the last case of either helper.
      case  LAYOUT_TOOLBARNORMAL: {
        if ("layout/toolbar_normal_0".equals(tag)) {
          return new ToolbarNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_normal is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers outside 51–92, which getDataBinder never passes here.
    return null;
  }

  /**
   * Turns a layout resource id into a binding for the given root view. The id is translated to the
   * internal number, the root tag is required, and the number picks which helper builds the
   * binding. A resource id not registered here gives null, which a caller holding several mappers
   * can read as "not handled by this one".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, and no internal number is 0, so 0 doubles
    // as "not one of this class's layouts".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip the tag check entirely and reach the null at the end, so only views of
    // known layouts can trigger the exceptions below.
    if(localizedLayoutId > 0) {
      // The tag read here is the root view's own tag; the helpers compare it with the expected
      // layout/<name>_0 string.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding, so this throws
      // RuntimeException instead of returning the null that unknown layouts get.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Numbers 1–50 go to the first helper and 51–92 to the second. Together the two case groups
      // cover all 92 numbers, so after a successful lookup one of the two returns always runs.
      switch(localizedLayoutId) {
        case LAYOUT_ACTIVITYABOUT:
        case LAYOUT_ACTIVITYADDDEVICE:
        case LAYOUT_ACTIVITYADDDEVICEBYWIFI:
        case LAYOUT_ACTIVITYADDDEVICEBYWIFIDOUBLE:
        case LAYOUT_ACTIVITYAUDIOSET:
        case LAYOUT_ACTIVITYBINDDEVICE:
        case LAYOUT_ACTIVITYCLOUDAUTHORIZATION:
        case LAYOUT_ACTIVITYCONFIGNETWORK:
        case LAYOUT_ACTIVITYCUSTOMALARMVOICE:
        case LAYOUT_ACTIVITYDEFENDERALARMTIMESET:
        case LAYOUT_ACTIVITYDEVICEINFO:
        case LAYOUT_ACTIVITYDEVICESCANQR:
        case LAYOUT_ACTIVITYDEVICESHARE:
        case LAYOUT_ACTIVITYEASYTOOLS:
        case LAYOUT_ACTIVITYFEEDBACK:
        case LAYOUT_ACTIVITYFORGETPASSWORD:
        case LAYOUT_ACTIVITYHOME:
        case LAYOUT_ACTIVITYHUMANDETECTSET:
        case LAYOUT_ACTIVITYHUMANDETECTSET2:
        case LAYOUT_ACTIVITYIMGADJUST:
        case LAYOUT_ACTIVITYLANDEVICELIST:
        case LAYOUT_ACTIVITYLANDEVICEREALPLAYER:
        case LAYOUT_ACTIVITYLIGHTALARMTIMESET:
        case LAYOUT_ACTIVITYLIGHTSET:
        case LAYOUT_ACTIVITYLIVEPLAYERFULLSCREEN:
        case LAYOUT_ACTIVITYLIVEPLAYERGUNBALL:
        case LAYOUT_ACTIVITYLOGIN:
        case LAYOUT_ACTIVITYMANAGEROOMSLIST:
        case LAYOUT_ACTIVITYMOBILENETINFO:
        case LAYOUT_ACTIVITYMSGPUSHSET:
        case LAYOUT_ACTIVITYNETSET:
        case LAYOUT_ACTIVITYNVRALARMPUSHSETTING:
        case LAYOUT_ACTIVITYNVRINFO:
        case LAYOUT_ACTIVITYNVRMAINDEVICEINFO:
        case LAYOUT_ACTIVITYNVRSAFESET:
        case LAYOUT_ACTIVITYNVRSUBIPCINFO:
        case LAYOUT_ACTIVITYNVRTMPLOGINPWDGEN:
        case LAYOUT_ACTIVITYOSDSETTINGS:
        case LAYOUT_ACTIVITYOVERSTEPDRAW:
        case LAYOUT_ACTIVITYOVERSTEPSET:
        case LAYOUT_ACTIVITYPERMISSIONSET:
        case LAYOUT_ACTIVITYPERSONCENTER:
        case LAYOUT_ACTIVITYPHOTOVIEWPLAYER:
        case LAYOUT_ACTIVITYPLAYBACKGUNBALL:
        case LAYOUT_ACTIVITYPLAYBACKPLAYER:
        case LAYOUT_ACTIVITYPLAYBACKPLAYER2:
        case LAYOUT_ACTIVITYPUSHALARMTIMESET:
        case LAYOUT_ACTIVITYRECORDAUDIO:
        case LAYOUT_ACTIVITYREGDEVICECONNECTION:
        // The first group ends at 50, matching the last case of internalGetViewDataBinding0.
        case LAYOUT_ACTIVITYREGIONDRAW: {
          // Passes on the tag already read, so the helper does not read it from the view again.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // The second group starts at 51, the first number after the first helper's range.
        case LAYOUT_ACTIVITYREGISTER:
        case LAYOUT_ACTIVITYRESETDEVICETIPS:
        case LAYOUT_ACTIVITYSEARCHDEVICEBYLAN:
        case LAYOUT_ACTIVITYSPLASH:
        case LAYOUT_ACTIVITYSTEPOVERSET2:
        case LAYOUT_ACTIVITYTOOLDISKCALCULATOR:
        case LAYOUT_ACTIVITYUSERCENTER:
        case LAYOUT_ACTIVITYUSERQR:
        case LAYOUT_ACTIVITYVIDEOCAMERASET:
        case LAYOUT_ACTIVITYVIDEOENCODE:
        case LAYOUT_ACTIVITYVIDEOPLAYER:
        case LAYOUT_ACTIVITYVIDEORECORDERSET:
        case LAYOUT_ACTIVITYVOICEALARMTIMESET:
        case LAYOUT_ACTIVITYWEBPLAYER:
        case LAYOUT_ACTIVITYWECHATBINDPHONE:
        case LAYOUT_FRAGMENTALARMMSG:
        case LAYOUT_FRAGMENTCARDPLAYBACK:
        case LAYOUT_FRAGMENTCLOUDPLAYBACK:
        case LAYOUT_FRAGMENTCLOUDWEBPLAYER:
        case LAYOUT_FRAGMENTLOCALSTORAGE:
        case LAYOUT_FRAGMENTMALL:
        case LAYOUT_FRAGMENTMINE:
        case LAYOUT_FRAGMENTMONITOR:
        case LAYOUT_GUNBALLBOTTOMLAYOUTHOME:
        case LAYOUT_GUNBALLBOTTOMLAYOUTPTZ:
        case LAYOUT_GUNBALLBOTTOMLAYOUTSET:
        case LAYOUT_GUNBALLBOTTOMLAYOUTTALK:
        case LAYOUT_ITEMDEVICEBIG:
        case LAYOUT_ITEMDEVICEGUNBALLBIG:
        case LAYOUT_ITEMDEVICEGUNBALLSMALL:
        case LAYOUT_ITEMDEVICENVR:
        case LAYOUT_ITEMDEVICESMALL:
        case LAYOUT_ITEMDEVICESUB:
        case LAYOUT_ITEMLOCALSTORAGE:
        case LAYOUT_ITEMMSGWARNING:
        case LAYOUT_ITEMOFPLAYBACKALARMLIST:
        case LAYOUT_ITEMOFPLAYBACKGUNBALLALARMLIST:
        case LAYOUT_LAYOUTCHANGEZOOM:
        case LAYOUT_POPLOCALSHOWMODE:
        case LAYOUT_RECMODESETACTIVITY:
        case LAYOUT_SDCARDSETACTIVITY:
        // The second group ends at 92, matching the last case of internalGetViewDataBinding1.
        case LAYOUT_TOOLBARNORMAL: {
          // Worked case: R.layout.toolbar_normal maps to 92 and lands here. With the tag
          // layout/toolbar_normal_0 it returns a ToolbarNormalBindingImpl; with any other tag it
          // throws.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for any resource id missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Array form of getDataBinder, used by the library when a layout yields several root views; only
   * the first view's tag is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view form; unknown ids go straight to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the tags of the remaining views are not checked.
      final Object tag = views[0].getTag();
      // A known layout still requires a tag on the first view and throws RuntimeException without
      // one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so no internal number leads to a binding here. Every call that
      // passes the tag check returns null, and this class builds none of its 92 layouts from a
      // view array.
      switch(localizedLayoutId) {
      }
    }
    // Common exit for empty input, unknown layouts and known layouts alike.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its layout resource id, returning 0 for a null or
   * unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so such a call does not
    // initialize that class.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static initializer, so its
    // 92 entries are built only when a tag lookup is first needed. For example,
    // layout/activity_login_0 yields R.layout.activity_login, while layout/activity_login without
    // _0 is not a key and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the ternary tests for a missing
    // key first and maps it to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding-variable id to its name through InnerBrLookup. Only id 0 is known,
   * mapping to _all; any other id yields null because SparseArray.get returns null for a missing
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The result is returned as it is, null included, so an unknown id causes no exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers for the library to consult along with this one. Each call builds a new
   * ArrayList holding new mapper instances, so changes to the returned list do not affect this
   * class or later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base-adapters mapper from the androidx data binding library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A mapper from another package of the program; this class only creates the instance and never
    // calls it itself.
    result.add(new com.framework.common_lib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table of binding variables. As a static nested class, it is initialized
   * on first use, which is the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity 1 for its single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry, and _all is the name convertBrIdToString returns for it.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-resource-id table used only by getLayoutId and built on first access. It mirrors
   * INTERNAL_LAYOUT_ID_LOOKUP with tag strings as keys, so a new layout needs an entry here, an
   * entry in that table and a case in one helper.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With initial capacity 92, HashMap rounds its table up to 128 buckets with a resize threshold
     * of 96 at the default load factor of 0.75, so all 92 entries go in without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(92);

    static {
      // Each key is the same string the helpers test against, so getLayoutId and getDataBinder
      // agree on which tag belongs to which layout.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_add_device_0", R.layout.activity_add_device);
      sKeys.put("layout/activity_add_device_by_wifi_0", R.layout.activity_add_device_by_wifi);
      sKeys.put("layout/activity_add_device_by_wifi_double_0", R.layout.activity_add_device_by_wifi_double);
      sKeys.put("layout/activity_audio_set_0", R.layout.activity_audio_set);
      sKeys.put("layout/activity_bind_device_0", R.layout.activity_bind_device);
      sKeys.put("layout/activity_cloud_authorization_0", R.layout.activity_cloud_authorization);
      sKeys.put("layout/activity_config_network_0", R.layout.activity_config_network);
      sKeys.put("layout/activity_custom_alarm_voice_0", R.layout.activity_custom_alarm_voice);
      sKeys.put("layout/activity_defender_alarm_time_set_0", R.layout.activity_defender_alarm_time_set);
      sKeys.put("layout/activity_device_info_0", R.layout.activity_device_info);
      sKeys.put("layout/activity_device_scan_qr_0", R.layout.activity_device_scan_qr);
      sKeys.put("layout/activity_device_share_0", R.layout.activity_device_share);
      sKeys.put("layout/activity_easy_tools_0", R.layout.activity_easy_tools);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_forget_password_0", R.layout.activity_forget_password);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_humandetect_set_0", R.layout.activity_humandetect_set);
      // HashMap lookup compares whole strings, so this key and layout/activity_humandetect_set_0
      // are separate entries and never match each other.
      sKeys.put("layout/activity_humandetect_set2_0", R.layout.activity_humandetect_set2);
      sKeys.put("layout/activity_img_adjust_0", R.layout.activity_img_adjust);
      sKeys.put("layout/activity_lan_device_list_0", R.layout.activity_lan_device_list);
      sKeys.put("layout/activity_lan_device_real_player_0", R.layout.activity_lan_device_real_player);
      sKeys.put("layout/activity_light_alarm_time_set_0", R.layout.activity_light_alarm_time_set);
      sKeys.put("layout/activity_light_set_0", R.layout.activity_light_set);
      sKeys.put("layout/activity_live_player_full_screen_0", R.layout.activity_live_player_full_screen);
      sKeys.put("layout/activity_live_player_gun_ball_0", R.layout.activity_live_player_gun_ball);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_manage_rooms_list_0", R.layout.activity_manage_rooms_list);
      sKeys.put("layout/activity_mobile_net_info_0", R.layout.activity_mobile_net_info);
      sKeys.put("layout/activity_msg_push_set_0", R.layout.activity_msg_push_set);
      sKeys.put("layout/activity_net_set_0", R.layout.activity_net_set);
      sKeys.put("layout/activity_nvr_alarm_push_setting_0", R.layout.activity_nvr_alarm_push_setting);
      sKeys.put("layout/activity_nvr_info_0", R.layout.activity_nvr_info);
      sKeys.put("layout/activity_nvr_main_device_info_0", R.layout.activity_nvr_main_device_info);
      sKeys.put("layout/activity_nvr_safe_set_0", R.layout.activity_nvr_safe_set);
      sKeys.put("layout/activity_nvr_sub_ipc_info_0", R.layout.activity_nvr_sub_ipc_info);
      sKeys.put("layout/activity_nvr_tmp_login_pwd_gen_0", R.layout.activity_nvr_tmp_login_pwd_gen);
      sKeys.put("layout/activity_osdsettings_0", R.layout.activity_osdsettings);
      sKeys.put("layout/activity_over_step_draw_0", R.layout.activity_over_step_draw);
      sKeys.put("layout/activity_overstep_set_0", R.layout.activity_overstep_set);
      sKeys.put("layout/activity_permission_set_0", R.layout.activity_permission_set);
      sKeys.put("layout/activity_person_center_0", R.layout.activity_person_center);
      sKeys.put("layout/activity_photo_view_player_0", R.layout.activity_photo_view_player);
      sKeys.put("layout/activity_playback_gun_ball_0", R.layout.activity_playback_gun_ball);
      sKeys.put("layout/activity_playback_player_0", R.layout.activity_playback_player);
      sKeys.put("layout/activity_playback_player2_0", R.layout.activity_playback_player2);
      sKeys.put("layout/activity_push_alarm_time_set_0", R.layout.activity_push_alarm_time_set);
      sKeys.put("layout/activity_record_audio_0", R.layout.activity_record_audio);
      sKeys.put("layout/activity_reg_device_connection_0", R.layout.activity_reg_device_connection);
      sKeys.put("layout/activity_region_draw_0", R.layout.activity_region_draw);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_reset_device_tips_0", R.layout.activity_reset_device_tips);
      sKeys.put("layout/activity_search_device_by_lan_0", R.layout.activity_search_device_by_lan);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_step_over_set2_0", R.layout.activity_step_over_set2);
      sKeys.put("layout/activity_tool_disk_calculator_0", R.layout.activity_tool_disk_calculator);
      sKeys.put("layout/activity_user_center_0", R.layout.activity_user_center);
      sKeys.put("layout/activity_user_qr_0", R.layout.activity_user_qr);
      sKeys.put("layout/activity_video_camera_set_0", R.layout.activity_video_camera_set);
      sKeys.put("layout/activity_video_encode_0", R.layout.activity_video_encode);
      sKeys.put("layout/activity_video_player_0", R.layout.activity_video_player);
      sKeys.put("layout/activity_video_recorder_set_0", R.layout.activity_video_recorder_set);
      sKeys.put("layout/activity_voice_alarm_time_set_0", R.layout.activity_voice_alarm_time_set);
      sKeys.put("layout/activity_web_player_0", R.layout.activity_web_player);
      sKeys.put("layout/activity_wechat_bind_phone_0", R.layout.activity_wechat_bind_phone);
      sKeys.put("layout/fragment_alarm_msg_0", R.layout.fragment_alarm_msg);
      sKeys.put("layout/fragment_card_playback_0", R.layout.fragment_card_playback);
      sKeys.put("layout/fragment_cloud_playback_0", R.layout.fragment_cloud_playback);
      sKeys.put("layout/fragment_cloud_web_player_0", R.layout.fragment_cloud_web_player);
      sKeys.put("layout/fragment_local_storage_0", R.layout.fragment_local_storage);
      sKeys.put("layout/fragment_mall_0", R.layout.fragment_mall);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_monitor_0", R.layout.fragment_monitor);
      sKeys.put("layout/gun_ball_bottom_layout_home_0", R.layout.gun_ball_bottom_layout_home);
      sKeys.put("layout/gun_ball_bottom_layout_ptz_0", R.layout.gun_ball_bottom_layout_ptz);
      sKeys.put("layout/gun_ball_bottom_layout_set_0", R.layout.gun_ball_bottom_layout_set);
      sKeys.put("layout/gun_ball_bottom_layout_talk_0", R.layout.gun_ball_bottom_layout_talk);
      sKeys.put("layout/item_device_big_0", R.layout.item_device_big);
      sKeys.put("layout/item_device_gun_ball_big_0", R.layout.item_device_gun_ball_big);
      sKeys.put("layout/item_device_gun_ball_small_0", R.layout.item_device_gun_ball_small);
      sKeys.put("layout/item_device_nvr_0", R.layout.item_device_nvr);
      sKeys.put("layout/item_device_small_0", R.layout.item_device_small);
      sKeys.put("layout/item_device_sub_0", R.layout.item_device_sub);
      sKeys.put("layout/item_local_storage_0", R.layout.item_local_storage);
      sKeys.put("layout/item_msg_warning_0", R.layout.item_msg_warning);
      sKeys.put("layout/item_of_playback_alarm_list_0", R.layout.item_of_playback_alarm_list);
      sKeys.put("layout/item_of_playback_gun_ball_alarm_list_0", R.layout.item_of_playback_gun_ball_alarm_list);
      sKeys.put("layout/layout_change_zoom_0", R.layout.layout_change_zoom);
      sKeys.put("layout/pop_local_show_mode_0", R.layout.pop_local_show_mode);
      sKeys.put("layout/rec_mode_set_activity_0", R.layout.rec_mode_set_activity);
      sKeys.put("layout/sdcard_set_activity_0", R.layout.sdcard_set_activity);
      // Last of the 92 entries. A repeated key would replace the earlier value, since HashMap.put
      // keeps one value per key.
      sKeys.put("layout/toolbar_normal_0", R.layout.toolbar_normal);
    }
  }
}
