/*
 * Edits the arming schedule of the VideoGate object held in OverStepSetActivity2.videoGate.
 * initData takes that object and, for a device with status 1 and non-empty extra capabilities,
 * loadConfigToUI checks the radio button that matches arming_flag, and showCustomTimeView turns
 * timeSpanCfg into week/hour cells of the WeekHourDrawView. The user edits the mode and the grid.
 * onPause writes arming_flag back to the same object, and in custom mode it also writes
 * timeSpanCfg, so the results stay in that object and are not returned through an Intent. Each
 * timeSpanCfg entry is a 24-bit mask in which bit k stands for hour k.
 */
package com.bravavio.ac18pro.module.overstep_set.time_defender_set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityDefenderAlarmTimeSetBinding;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity2;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity2;
import com.bravavio.ac18pro.util.protocol.bean.VideoGate;
import com.bravavio.ac18pro.view.week_hour_draw.WeekHourDrawView;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * func:越界时间设置
 */
public class OverStepTimeSetActivity extends BaseActivity<ActivityDefenderAlarmTimeSetBinding, OverStepTimeSetViewModel>{

    /**
     * These keys tie the extras written by startActivity to the reads in initData.
     */
    private static final String intent_key_device = "device";
    private static final String intent_key_title = "title";
    public static final String TAG = OverStepTimeSetActivity.class.getSimpleName();
    private CommonDevice mCommonDevice;
    private PanelDevice panelDevice;
    /**
     * This is the same reference as OverStepSetActivity2.videoGate, so each write made here
     * changes that activity's object directly.
     */
    private VideoGate videoGate;

    /**
     * The device is put in the Intent as a Serializable, so its runtime class must implement
     * Serializable for the extra to be stored.
     */
    public static void startActivity(Context context, CommonDevice device, String title){
        Intent intent=new Intent(context,OverStepTimeSetActivity.class);
        intent.putExtra(intent_key_device,(Serializable) device);
        intent.putExtra(intent_key_title,title);
        context.startActivity(intent);
    }


    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_defender_alarm_time_set;
    }

    @Override
    protected Class<OverStepTimeSetViewModel> getViewModel() {
        return OverStepTimeSetViewModel.class;
    }

    @Override
    protected void initData() {
        // Precondition: OverStepSetActivity2.videoGate must already hold the gate to edit, because
        // loadConfigToUI, showCustomTimeView and onPause all dereference it.
        videoGate = OverStepSetActivity2.videoGate;
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        String title=getIntent().getStringExtra(intent_key_title);
        // Because of the concatenation, a missing title extra is shown as the text "null" and not
        // left blank.
        mViewBinding.toolbar.toolbarTitle.setText(""+title);
        checkDeviceState();
        // Stored settings are loaded only for status 1 with non-empty extra capabilities; in every
        // other case the radio group and the grid keep their layout defaults.
        if(mCommonDevice.getStatus() == 1){
            if(!TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())){
                loadConfigToUI(videoGate);
            }
        }

    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> {
            finish();
        });

        mViewBinding.rgTimeSelectType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any choice hides the custom blocks first, and only rbCustom shows them again, so
                // moving away from custom always hides the grid; INVISIBLE keeps their space in
                // the layout.
                hideCustomTimeLayout(true);
                switch (checkedId) {
                    case R.id.rbCustom://自定义
                        hideCustomTimeLayout(false);

                        break;
                }
            }
        });
        // The All, Reverse and Clear buttons only forward to the draw view; onPause later reads
        // the changed cells from it.
        mViewBinding.btnAll.setOnClickListener(v -> {
            mViewBinding.timeDrawView.all();
        });

        mViewBinding.btnReverse.setOnClickListener(v -> {
            mViewBinding.timeDrawView.reverse();
        });

        mViewBinding.btnClear.setOnClickListener(v -> {
            mViewBinding.timeDrawView.clear();
        });
    }


    private void hideCustomTimeLayout(boolean isHide){
        //有两个布局 一个是默认 布局一个是 周时间表
        mViewBinding.llCustomTime.setVisibility(isHide?View.INVISIBLE:View.VISIBLE);
        mViewBinding.llButtons.setVisibility(isHide?View.INVISIBLE:View.VISIBLE);
        mViewBinding.llDrawTips.setVisibility(isHide?View.INVISIBLE:View.VISIBLE);
    }


    //加载配置显示到ui 展示
    private void loadConfigToUI(VideoGate videoGate){

        // Enable is forced to 1 on the shared object whenever stored settings are loaded.
        videoGate.Enable = 1;
        if( TextUtils.isEmpty(videoGate.arming_flag + "") &&  TextUtils.isEmpty(videoGate.arming_flag + "")){
           return;
        }
        //筛选展示具体时间段 最先判断1开始 1：全天、2：白天、3、晚上、4、自定义
        switch (videoGate.arming_flag){
            case 0:

                break;
            case 1:
                mViewBinding.rbAllDay.setChecked(true);
                break;
            case 2:
                mViewBinding.rbDay.setChecked(true);
                break;
            case 3:
                mViewBinding.rbLight.setChecked(true);
                break;
            case 4:
                mViewBinding.rbCustom.setChecked(true);
                // The custom blocks are shown directly here, so the grid appears even if the group
                // listener is not attached yet when setChecked runs.
                hideCustomTimeLayout(false);
                break;

        }
        // The grid is filled for every flag value, so switching to custom later shows the stored
        // hours.
        showCustomTimeView();

    }


    private void checkDeviceState(){
    }


    /**
     * This method decodes every timeSpanCfg mask into 24 Ceil objects for its weekday and hands
     * the whole list to the draw view.
     */
    private void showCustomTimeView(){
        /**
         * 将后台传递过来的数据 进行处理 显示
         */
        LinkedHashMap<String,Integer> maps = new LinkedHashMap<>();
        // LinkedHashMap keeps the insertion order, so the keys are visited as day0, day1 and so
        // on, in index order.
        for (int i = 0; i < videoGate.timeSpanCfg.length; i++) {
            maps.put("day"+i,videoGate.timeSpanCfg[i]);
        }

        if(maps.size() > 0){
            ArrayList<WeekHourDrawView.Ceil> ceilArrayTmp = new ArrayList<>();

            Iterator<String> iterator = maps.keySet().iterator();
            while (iterator.hasNext()){
                String key = iterator.next();
                int value = maps.get(key);
                // Example: value 5 gives "101", which the padding below turns into 21 zeros
                // followed by "101".
                String b = Integer.toBinaryString(value);
                // A negative int gives 32 binary digits, and only the low 24 bits, one per hour,
                // are kept.
                if(b.length() > 24){
                    b = b.substring(b.length() - 24);
                }
                if(b.length() < 24){
                    int diff = 24 - b.length();
                    if(diff != 0)
                        for (int i = 0; i < diff; i++) {
                            b = "0" + b;
                        }
                }
                LogUtils.dTag("gun","==>key="+key+",value="+value+",b="+b);
                // Key day0 maps to week 6, and day1 to day6 map to weeks 0 to 5; keys past day6
                // produce no cells.
                if(key.equals("day" + 0)){//周一至周日


                    // The scan runs from the rightmost character, which is the least significant
                    // bit, so i=23 gives hour 0. For value 5, hours 0 and 2 are checked and the
                    // rest are not.
                    for (int i = b.length()-1; i >= 0; i--) {
                        char num_char = b.charAt(i);
                        String num_str = num_char + "";

                        WeekHourDrawView.Ceil ceil = new WeekHourDrawView.Ceil(null,null);
                        ceil.week = 6;
                        //i:0 1 ——— 23
                        ceil.hour = (b.length()-1) - i;
                        boolean isCheck = num_str.trim().equals("1");
                        if(isCheck){
                            ceil.isCheck = true;
                        }else {
                             ceil.isCheck = false;
                         }


                        ceilArrayTmp.add(ceil);

                    }
                }else   if(key.equals("day" + 1)){
                    // The decoding is the same as above; only the week index differs (day1 maps to
                    // week 0).
                    for (int i = b.length()-1; i >= 0; i--) {
                        char num_char = b.charAt(i);
                        String num_str = num_char + "";

                        WeekHourDrawView.Ceil ceil = new WeekHourDrawView.Ceil(null,null);
                        ceil.week = 0;
                        //i:0 1 ——— 23
                        ceil.hour = (b.length()-1) - i;
                        boolean isCheck = num_str.trim().equals("1");
                        Log.d("gun",b +",week="+ceil.week + "hour="+ceil.hour +",isCheck:"+isCheck+",binaryString.length():"+b.length());
                        if(isCheck) {
                            ceil.isCheck = true;
                        }else{
                            ceil.isCheck = false;
                        }


                        ceilArrayTmp.add(ceil);

                    }
                }else   if(key.equals("day" + 2)){
                    for (int i = b.length()-1; i >= 0; i--) {
                        char num_char = b.charAt(i);
                        String num_str = num_char + "";

                        WeekHourDrawView.Ceil ceil = new WeekHourDrawView.Ceil(null,null);
                        ceil.week = 1;
                        //i:0 1 ——— 23
                        ceil.hour = (b.length()-1) - i;
                        boolean isCheck = num_str.trim().equals("1");

                        if(isCheck){
                            ceil.isCheck = true;
                        }else {
                            ceil.isCheck = false;
                        }


                        ceilArrayTmp.add(ceil);

                    }
                }else   if(key.equals("day" + 3)){
                    for (int i = b.length()-1; i >= 0; i--) {
                        char num_char = b.charAt(i);
                        String num_str = num_char + "";

                        WeekHourDrawView.Ceil ceil = new WeekHourDrawView.Ceil(null,null);
                        ceil.week = 2;
                        //i:0 1 ——— 23
                        ceil.hour = (b.length()-1) - i;
                        boolean isCheck = num_str.trim().equals("1");

                        if(isCheck){
                            ceil.isCheck = true;
                        }else {
                            ceil.isCheck = false;
                        }


                        ceilArrayTmp.add(ceil);

                    }
                }else   if(key.equals("day" + 4)){
                    for (int i = b.length()-1; i >= 0; i--) {
                        char num_char = b.charAt(i);
                        String num_str = num_char + "";

                        WeekHourDrawView.Ceil ceil = new WeekHourDrawView.Ceil(null,null);
                        ceil.week = 3;
                        //i:0 1 ——— 23
                        ceil.hour = (b.length()-1) - i;
                        boolean isCheck = num_str.trim().equals("1");

                        if(isCheck){
                            ceil.isCheck = true;
                        }else {
                            ceil.isCheck = false;
                        }


                        ceilArrayTmp.add(ceil);

                    }
                }else   if(key.equals("day" + 5)){
                    for (int i = b.length()-1; i >= 0; i--) {
                        char num_char = b.charAt(i);
                        String num_str = num_char + "";

                        WeekHourDrawView.Ceil ceil = new WeekHourDrawView.Ceil(null,null);
                        ceil.week = 4;
                        //i:0 1 ——— 23
                        ceil.hour = (b.length()-1) - i;
                        boolean isCheck = num_str.trim().equals("1");

                        if(isCheck){
                            ceil.isCheck = true;
                        }else {
                            ceil.isCheck = false;
                        }


                        ceilArrayTmp.add(ceil);

                    }
                }else   if(key.equals("day" + 6)){
                    for (int i = b.length()-1; i >= 0; i--) {
                        char num_char = b.charAt(i);
                        String num_str = num_char + "";

                        WeekHourDrawView.Ceil ceil = new WeekHourDrawView.Ceil(null,null);
                        ceil.week = 5;
                        //i:0 1 ——— 23
                        ceil.hour = (b.length()-1) - i;
                        boolean isCheck = num_str.trim().equals("1");

                        if(isCheck){
                            ceil.isCheck = true;
                        }else {
                            ceil.isCheck = false;
                        }


                        ceilArrayTmp.add(ceil);

                    }
                }

            }


            // The list is set once now, then read back from the view and set again 200 ms later
            // through the toolbar icon's handler.
            mViewBinding.timeDrawView.setDataCeilList(ceilArrayTmp);
            mViewBinding.toolbar.mainToolbarIvLeft.postDelayed(()->{
                ArrayList<WeekHourDrawView.Ceil> dataCeilList1 = mViewBinding.timeDrawView.getDataCeilList();
                mViewBinding.timeDrawView.setDataCeilList(dataCeilList1);
            }, 200);


        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // The value stays 0 when no mode button is checked, and that 0 is still written to
        // arming_flag below.
        int armingFlag = 0;
        if(mViewBinding.rbAllDay.isChecked()){
            armingFlag = 1;
        }else if(mViewBinding.rbDay.isChecked()){
            armingFlag = 2;
        }else if(mViewBinding.rbLight.isChecked()){
            armingFlag = 3;
        }else if(mViewBinding.rbCustom.isChecked()){
            armingFlag = 4;

            // Only custom mode changes timeSpanCfg; the other modes leave the stored masks as they
            // were.
            ArrayList<WeekHourDrawView.Ceil> dataCeilList = mViewBinding.timeDrawView.getDataCeilList();

            StringBuilder week_0_data = new StringBuilder();
            StringBuilder week_1_data = new StringBuilder();
            StringBuilder week_2_data = new StringBuilder();
            StringBuilder week_3_data = new StringBuilder();
            StringBuilder week_4_data = new StringBuilder();
            StringBuilder week_5_data = new StringBuilder();
            StringBuilder week_6_data = new StringBuilder();

            // Each cell is prepended to its week's string, so the last cell seen for a week
            // becomes the most significant bit. Cells listed in ascending hour order, as
            // showCustomTimeView adds them, produce a string with hour 0 in the rightmost
            // position, which matches the decoding.
            for (int i = 0; i < dataCeilList.size(); i++) {
                WeekHourDrawView.Ceil ceil = dataCeilList.get(i);
                if(ceil.week == 0){
                    Log.e(RegionInvadeSetActivity2.TAG, "week0==" + ceil.hour);
                    week_0_data.insert(0,ceil.isCheck?"1":"0");
                }else if(ceil.week == 1){
                    week_1_data.insert(0,ceil.isCheck?"1":"0");
                } else if(ceil.week == 2){
                    week_2_data.insert(0,ceil.isCheck?"1":"0");
                } else if(ceil.week == 3){
                    week_3_data.insert(0,ceil.isCheck?"1":"0");
                }else if(ceil.week == 4){
                    week_4_data.insert(0,ceil.isCheck?"1":"0");
                }else if(ceil.week == 5){
                    week_5_data.insert(0,ceil.isCheck?"1":"0");
                }else if(ceil.week == 6){
                    week_6_data.insert(0,ceil.isCheck?"1":"0");
                }
            }

            Log.e(RegionInvadeSetActivity2.TAG, "week0HourString==" + week_0_data);

            // This reverses the mapping used in showCustomTimeView: week 6 goes back to index 0,
            // and weeks 0 to 5 go to indexes 1 to 6.
            videoGate.timeSpanCfg[0] = getIntValue(week_6_data);
            videoGate.timeSpanCfg[1] = getIntValue(week_0_data);
            videoGate.timeSpanCfg[2] = getIntValue(week_1_data);
            videoGate.timeSpanCfg[3] = getIntValue(week_2_data);
            videoGate.timeSpanCfg[4] = getIntValue(week_3_data);
            videoGate.timeSpanCfg[5] = getIntValue(week_4_data);
            videoGate.timeSpanCfg[6] = getIntValue(week_5_data);
        }
        LogUtils.dTag(OverStepSetActivity2.TAG,"===============>armingFlagString:"+ armingFlag);
        // arming_flag is written on every pause, not only when the screen closes.
        videoGate.arming_flag = armingFlag;
    }

    /**
     * This parses the string as base 2; 24 digits at most fit in an int, for example "101" becomes
     * 5. An empty builder returns null.
     */
    private Integer getIntValue(StringBuilder date){
        Integer ret = null;
        if(!TextUtils.isEmpty(date)){
            ret = Integer.parseInt(date.toString(),2);
        }
        return ret;
    }

}
