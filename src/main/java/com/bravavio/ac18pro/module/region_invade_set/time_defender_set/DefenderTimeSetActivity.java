/*
 * Edits the arming schedule of a person-detection alarm. A radio group picks all day, day, night
 * or custom, and a WeekHourDrawView shows the custom choice as a grid with one cell per week row
 * and hour. The alarm object is not passed in the intent but shared by reference through
 * RegionInvadeSetActivity2.personDetectAlarm. initData reads it and hands it to loadConfigToUI and
 * showCustomTimeView, which turn each day's 24-bit mask in TimeSpanCfg into cells. onPause writes
 * the choice back into the same object, so edits take effect when the screen leaves the
 * foreground, with no separate save step.
 */
package com.bravavio.ac18pro.module.region_invade_set.time_defender_set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityDefenderAlarmTimeSetBinding;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity2;
import com.bravavio.ac18pro.module.region_invade_set.time_light_set.AlarmLightTimeSetViewModel;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_PersonDetectAlarm;
import com.bravavio.ac18pro.view.week_hour_draw.WeekHourDrawView;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class DefenderTimeSetActivity extends BaseActivity<ActivityDefenderAlarmTimeSetBinding, AlarmLightTimeSetViewModel> {

    private CommonDevice mCommonDevice;

    private PanelDevice panelDevice;

    /**
     * Same object as RegionInvadeSetActivity2.personDetectAlarm, so every write here to Enable,
     * arming_flag or TimeSpanCfg is seen by that screen without any copying back.
     */
    private NetSDK_PersonDetectAlarm personDetectAlarm;

    public static final String TAG = DefenderTimeSetActivity.class.getSimpleName();

    /**
     * Extra keys shared by startActivity and initData; both sides must use the same strings.
     */
    private static final String intent_key_device = "device";
    private static final String intent_key_title = "title";


    /**
     * Only the device and title go through the intent; the alarm config is read from
     * RegionInvadeSetActivity2.personDetectAlarm, so that must be set before this screen opens.
     */
    public static void startActivity(Context context, CommonDevice commonDevice, String title) {
        Intent intent = new Intent(context, DefenderTimeSetActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        intent.putExtra(intent_key_title, title);
        context.startActivity(intent);
    }


    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_defender_alarm_time_set;
    }

    @Override
    protected Class<AlarmLightTimeSetViewModel> getViewModel() {
        return AlarmLightTimeSetViewModel.class;
    }

    @Override
    protected void initData() {
        // Reads the shared static rather than an extra; if it is null, loadConfigToUI and onPause
        // throw when they dereference it.
        personDetectAlarm = RegionInvadeSetActivity2.personDetectAlarm;
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        String title = getIntent().getStringExtra(intent_key_title);
        // Concatenating turns a missing title into the text "null".
        mViewBinding.toolbar.toolbarTitle.setText("" + title);
        checkDeviceState();

        // Only a device with status 1 and non-empty extra capabilities gets its saved schedule
        // loaded. Otherwise the radios keep their layout defaults, and onPause still writes back
        // whatever is checked.
        if (mCommonDevice.getStatus() != 1 || TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
            return;
        }
        loadConfigToUI(personDetectAlarm);
    }

    @Override
    protected void initListener() {
        //返回
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
        //选择时间类型
        mViewBinding.rgTimeSelectType.setOnCheckedChangeListener((group, checkedId) -> {
            //先隐藏自定义时间段选择框
            hideCustomTimeLayout(true);
            // Every change first hides the grid and its buttons, then shows them again only for
            // the custom choice, so switching away from custom always hides the grid.
            if (checkedId == R.id.rbCustom) {
                //恢复自定义时间段选择框
                hideCustomTimeLayout(false);
            }
        });
        // All, reverse and clear change the grid's cells directly; the result is read back only in
        // onPause.
        mViewBinding.btnAll.setOnClickListener(v -> mViewBinding.timeDrawView.all());
        mViewBinding.btnReverse.setOnClickListener(v -> mViewBinding.timeDrawView.reverse());
        //清除
        mViewBinding.btnClear.setOnClickListener(v -> mViewBinding.timeDrawView.clear());
    }

    /**
     * When hidden, the grid and buttons are removed from layout (GONE), while the tips only turn
     * INVISIBLE and keep their space.
     */
    private void hideCustomTimeLayout(boolean isHide) {
        mViewBinding.llCustomTime.setVisibility(isHide ? View.GONE : View.VISIBLE);
        mViewBinding.llButtons.setVisibility(!isHide ? View.VISIBLE : View.GONE);
        mViewBinding.llDrawTips.setVisibility(isHide ? View.INVISIBLE : View.VISIBLE);
    }

    private void checkDeviceState() {


    }

    private void loadConfigToUI(NetSDK_PersonDetectAlarm personDetectAlarm) {

        // Marks the alarm enabled on the shared object as soon as its config is loaded into the
        // screen.
        personDetectAlarm.Enable = "1";

        if (!TextUtils.isEmpty(personDetectAlarm.arming_flag)) {
            // A non-numeric flag throws NumberFormatException here. Values outside 0 to 4 fall
            // through the switch and leave no radio checked.
            int flag = Integer.parseInt(personDetectAlarm.arming_flag);
            switch (flag) {
                case 0:
                    break;
                case 1://全天
                    mViewBinding.rbAllDay.setChecked(true);
                    break;
                case 2://白天
                    mViewBinding.rbDay.setChecked(true);
                    break;
                case 3://夜晚
                    mViewBinding.rbLight.setChecked(true);
                    break;
                case 4://自定义
                    mViewBinding.rbCustom.setChecked(true);
                    hideCustomTimeLayout(false);
                    break;
            }
            // Runs for every parsed flag, not only custom, so the grid holds the saved masks even
            // while hidden and shows them when the user switches to custom.
            showCustomTimeView();
        }
    }

    private void showCustomTimeView() {
        // Expected keys are day0 to day6, each an int whose low 24 bits are the hours; any other
        // key is skipped by the chain below.
        HashMap<String, Integer> cfgMap = personDetectAlarm.TimeSpanCfg;
        if (cfgMap.size() > 0) {
            ArrayList<WeekHourDrawView.Ceil> ceilArrayTmp = new ArrayList<>();

            //进入软件界面算出对应的week和hour
            Iterator<String> ite = cfgMap.keySet().iterator();
            while (ite.hasNext()) {
                String key = ite.next();
                // Unboxing throws if a key maps to null, which getIntValue can store for a row
                // with no cells.
                int intTmp = (int) cfgMap.get(key);

                String b = Integer.toBinaryString(intTmp);

                // Keeps only the low 24 bits (a negative value yields 32 digits) and left-pads
                // shorter strings, so b always has exactly 24 chars. For example, 5 becomes
                // twenty-one zeros followed by 101.
                if (b.length() > 24) {
                    b = b.substring(b.length() - 24);
                }
                if (b.length() < 24) {
                    int size = 24 - b.length();
                    for (int i = 0; i < size; i++) {
                        b = "0" + b;
                    }
                }
                LogUtils.dTag("gun", "==>key=" + key + ",value=" + intTmp + ",b=" + b);

                // Rows are Monday-first: day0 goes to row 6 and dayN to row N-1, which is the
                // inverse of the mapping in onPause.
                if (key.equals("day0")) {//周日

                    for (int i = b.length() - 1; i >= 0; i--) {
                        String bt = b.charAt(i) + "";
                        WeekHourDrawView.Ceil ceil = new WeekHourDrawView.Ceil(null, null);
                        ceil.week = 6;
                        // Reading from the right makes the least significant bit hour 0. For b
                        // ending in 101, i=23 gives hour 0 checked, i=22 hour 1 unchecked and i=21
                        // hour 2 checked, so cells are added in ascending hour order.
                        ceil.hour = b.length() - 1 - i;//位序要反过来 0变23 23变0
                        if (bt.trim().equals("1")) {
                            ceil.isCheck = true;
                        } else {
                            ceil.isCheck = false;
                        }
                        ceilArrayTmp.add(ceil);
                    }
                } else if (key.equals("day1")) {//星期一

                    for (int i = b.length() - 1; i >= 0; i--) {
                        String bt = b.charAt(i) + "";
                        WeekHourDrawView.Ceil ceil = new WeekHourDrawView.Ceil(null, null);
                        ceil.week = 0;
                        ceil.hour = b.length() - 1 - i;//位序要反过来 0变23 23变0
                        boolean is1 = bt.trim().equals("1");
                        Log.d("gun", b + ",week=" + ceil.week + "hour=" + ceil.hour + ",isCheck:" + is1 + ",binaryString.length():" + b.length());
                        if (is1) {
                            ceil.isCheck = true;
                        } else {
                            ceil.isCheck = false;
                        }
                        ceilArrayTmp.add(ceil);
                    }
                } else if (key.equals("day2")) {//星期二
                    for (int i = b.length() - 1; i >= 0; i--) {
                        String bt = b.charAt(i) + "";
                        WeekHourDrawView.Ceil ceil = new WeekHourDrawView.Ceil(null, null);
                        ceil.week = 1;
                        ceil.hour = b.length() - 1 - i;//位序要反过来 0变23 23变0
                        if (bt.trim().equals("1")) {
                            ceil.isCheck = true;
                        } else {
                            ceil.isCheck = false;
                        }
                        ceilArrayTmp.add(ceil);
                    }
                } else if (key.equals("day3")) {//星期三
                    for (int i = b.length() - 1; i >= 0; i--) {
                        String bt = b.charAt(i) + "";
                        WeekHourDrawView.Ceil ceil = new WeekHourDrawView.Ceil(null, null);
                        ceil.week = 2;
                        ceil.hour = b.length() - 1 - i;//位序要反过来 0变23 23变0
                        if (bt.trim().equals("1")) {
                            ceil.isCheck = true;
                        } else {
                            ceil.isCheck = false;
                        }
                        ceilArrayTmp.add(ceil);
                    }
                } else if (key.equals("day4")) {//星期四
                    for (int i = b.length() - 1; i >= 0; i--) {
                        String bt = b.charAt(i) + "";
                        WeekHourDrawView.Ceil ceil = new WeekHourDrawView.Ceil(null, null);
                        ceil.week = 3;
                        ceil.hour = b.length() - 1 - i;//位序要反过来 0变23 23变0
                        if (bt.trim().equals("1")) {
                            ceil.isCheck = true;
                        } else {
                            ceil.isCheck = false;
                        }
                        ceilArrayTmp.add(ceil);
                    }
                } else if (key.equals("day5")) {//星期五
                    for (int i = b.length() - 1; i >= 0; i--) {
                        String bt = b.charAt(i) + "";
                        WeekHourDrawView.Ceil ceil = new WeekHourDrawView.Ceil(null, null);
                        ceil.week = 4;
                        ceil.hour = b.length() - 1 - i;//位序要反过来 0变23 23变0
                        if (bt.trim().equals("1")) {
                            ceil.isCheck = true;
                        } else {
                            ceil.isCheck = false;
                        }
                        ceilArrayTmp.add(ceil);
                    }
                } else if (key.equals("day6")) {//星期六
                    for (int i = b.length() - 1; i >= 0; i--) {
                        String bt = b.charAt(i) + "";
                        WeekHourDrawView.Ceil ceil = new WeekHourDrawView.Ceil(null, null);
                        ceil.week = 5;
                        ceil.hour = b.length() - 1 - i;//位序要反过来 0变23 23变0
                        if (bt.trim().equals("1")) {
                            ceil.isCheck = true;
                        } else {
                            ceil.isCheck = false;
                        }
                        ceilArrayTmp.add(ceil);
                    }
                }


            }


            // The list replaces the grid's cells; a day missing from the map contributes no cells
            // for its row.
            mViewBinding.timeDrawView.setDataCeilList(ceilArrayTmp);
            // The 200 ms delay is posted on the toolbar button's view and re-applies whatever list
            // the grid holds at that moment.
            mViewBinding.toolbar.mainToolbarIvLeft.postDelayed(() -> {
                //延迟后用当前数据刷新一次绘制
                ArrayList<WeekHourDrawView.Ceil> dataCeilList = mViewBinding.timeDrawView.getDataCeilList();
                mViewBinding.timeDrawView.setDataCeilList(dataCeilList);
            }, 200L);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //提交时间配置修改
        String arming_flag = "0";
        // Radios are tested in order and the first checked one wins; with none checked, the flag
        // is saved as 0.
        if (mViewBinding.rbAllDay.isChecked()) {
            arming_flag = "1";
        } else if (mViewBinding.rbDay.isChecked()) {
            arming_flag = "2";
        } else if (mViewBinding.rbLight.isChecked()) {
            arming_flag = "3";
        } else if (mViewBinding.rbCustom.isChecked()) {
            arming_flag = "4";

            // Masks are rebuilt from the grid only for flag 4; for any other flag, TimeSpanCfg
            // keeps its earlier values.
            ArrayList<WeekHourDrawView.Ceil> ceilAry = mViewBinding.timeDrawView.getDataCeilList();
            StringBuilder week0HourString = new StringBuilder();
            StringBuilder week1HourString = new StringBuilder();
            StringBuilder week2HourString = new StringBuilder();
            StringBuilder week3HourString = new StringBuilder();
            StringBuilder week4HourString = new StringBuilder();
            StringBuilder week5HourString = new StringBuilder();
            StringBuilder week6HourString = new StringBuilder();
            for (int i = 0; i < ceilAry.size(); i++) {
                WeekHourDrawView.Ceil currentCeil = ceilAry.get(i);
                if (currentCeil.week == 0) {//星期一
                    Log.e(RegionInvadeSetActivity2.TAG, "week0==" + currentCeil.hour);

                    String s = currentCeil.isCheck ? "1" : "0";

                    // Inserting at the front puts the first cell seen for a row in the lowest bit,
                    // so the list must hold each row's cells in ascending hour order, as
                    // showCustomTimeView builds it. With hours 0 and 2 checked out of 24, the
                    // string is twenty-one zeros followed by 101, which parses to 5.
                    week0HourString.insert(0, s);

                } else if (currentCeil.week == 1) {//星期二
                    String s = currentCeil.isCheck ? "1" : "0";
                    week1HourString.insert(0, s);

                } else if (currentCeil.week == 2) {//星期三
                    String s = currentCeil.isCheck ? "1" : "0";
                    week2HourString.insert(0, s);

                } else if (currentCeil.week == 3) {//星期四
                    String s = currentCeil.isCheck ? "1" : "0";
                    week3HourString.insert(0, s);

                } else if (currentCeil.week == 4) {//星期五
                    String s = currentCeil.isCheck ? "1" : "0";
                    week4HourString.insert(0, s);

                } else if (currentCeil.week == 5) {//星期六
                    String s = currentCeil.isCheck ? "1" : "0";
                    week5HourString.insert(0, s);

                } else if (currentCeil.week == 6) {//星期日
                    String s = currentCeil.isCheck ? "1" : "0";
                    week6HourString.insert(0, s);

                }
            }
            Log.e(RegionInvadeSetActivity2.TAG, "week0HourString==" + week0HourString);
            Log.e(RegionInvadeSetActivity2.TAG, "week1HourString==" + week1HourString);
            // Row 6 goes back to day0 and row N to dayN+1, undoing the mapping used when loading.
            personDetectAlarm.TimeSpanCfg.put("day0", getIntValue(week6HourString));
            personDetectAlarm.TimeSpanCfg.put("day1", getIntValue(week0HourString));
            personDetectAlarm.TimeSpanCfg.put("day2", getIntValue(week1HourString));
            personDetectAlarm.TimeSpanCfg.put("day3", getIntValue(week2HourString));
            personDetectAlarm.TimeSpanCfg.put("day4", getIntValue(week3HourString));
            personDetectAlarm.TimeSpanCfg.put("day5", getIntValue(week4HourString));
            personDetectAlarm.TimeSpanCfg.put("day6", getIntValue(week5HourString));
        }
        // Written last and for every choice, so leaving the screen always overwrites the shared
        // flag.
        personDetectAlarm.arming_flag = arming_flag;

    }

    /**
     * Parses the bits as base 2. An empty builder, meaning the grid had no cells for that row,
     * gives null, and that null is stored in TimeSpanCfg. Up to 31 digits fit in an int, and 24
     * hour cells give at most 16777215.
     */
    private Integer getIntValue(StringBuilder sbValue) {
        if (!TextUtils.isEmpty(sbValue)) {
            int i = Integer.parseInt(sbValue.toString(), 2);
            return i;
        }
        return null;
    }
}
