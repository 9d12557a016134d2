/*
 * Estimates how much storage a list of cameras uses per day and per 30 days, and how many days a
 * chosen disk capacity lasts. The add button opens a dialog whose spinners fill in a suggested
 * bitrate. Confirming it appends an IPC_ITEM_INFO to mIpcList, rebuilds the list rows and reruns
 * both calculations. A row's delete icon removes its entry by key and triggers the same three
 * steps. Both calculations use getStorageOnDayInKB, and mCapacityIndex picks the disk size for the
 * day count.
 */
package com.bravavio.ac18pro.module.tool_disk_calculator;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityToolDiskCalculatorBinding;
import com.bravavio.ac18pro.view.setting.SettingsItem;
import com.framework.common_lib.base.BaseActivity;
import com.kongzue.dialog.v3.MessageDialog;

import java.text.DecimalFormat;
import java.util.LinkedList;

public class ToolDiskCalculatorActivity extends BaseActivity<ActivityToolDiskCalculatorBinding, ToolDiskCalculatorViewModel> implements View.OnClickListener {
    //个人设备类定义
    class IPC_ITEM_INFO {
        /**
         * Set from System.currentTimeMillis() when an entry is added, and attached to the row's
         * delete icon as its tag; deletion removes the first entry whose key matches.
         */
        public long item_magic_num = 0;   //item唯一ID
        public String item_name = "";    //设备名称
        public int num = 1;    //设备台数
        /**
         * True only when the bitrate-type spinner is at position 0; variable-rate entries are
         * scaled down in getStorageOnDayInKB.
         */
        public boolean isConstantRate = true;    //是否定码率
        /**
         * Per-device rate in kbit/s; the daily total multiplies it by num.
         */
        public int bitrate_cfg = 1000;    //码率设置
        /**
         * Holds the spinner's display string, which getStorageOnDayInKB compares with the H.265+
         * string resource to choose the variable-rate factor.
         */
        public String codec = "H265";    //编码格式
        public String resolution = "1080P";    //分辨率
        public String framerate = "15";  //帧率
    }

    //-----------------全局变量-------------------------------
    Typeface mIconFont;
    /**
     * Index into both capacityArr and the switch in calculateDaysOfCapacity, so the two lists must
     * keep the same order; position 8 is the 4T entry.
     */
    int mCapacityIndex = 8;//启动时默认当前选中存储空间为4T
    /**
     * List order is the order rows are shown; entries are appended by the dialog's OK handler and
     * removed by the row delete listener.
     */
    LinkedList<IPC_ITEM_INFO> mIpcList=new LinkedList<>(); //已添加的摄像机列表

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_tool_disk_calculator;
    }

    @Override
    protected Class<ToolDiskCalculatorViewModel> getViewModel() {
        return ToolDiskCalculatorViewModel.class;
    }

    @Override
    protected void initData() {
        viewLoad();  //初始化设置页面中的数据控件
    }

    private void viewLoad() {
        mIconFont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        mViewBinding.mainToolbarIvLeft.setTypeface(mIconFont);
        mViewBinding.mainToolbarIvRight.setTypeface(mIconFont);
        mViewBinding.mainToolbarIvLeft.setText(R.string.icon_back);
        mViewBinding.toolbarTitle.setText(R.string.disk_calculator);

        mViewBinding.mainToolbarIvLeft.setOnClickListener(this);
        mViewBinding.btnAddIpc.setOnClickListener(this);
        //------存储空间容量-------------------
        String[] capacityArr = new String[] {
                getString(R.string.capacity_16G),
                getString(R.string.capacity_32G),
                getString(R.string.capacity_64G),
                getString(R.string.capacity_128G),
                getString(R.string.capacity_256G),
                getString(R.string.capacity_512G),
                getString(R.string.capacity_1T),
                getString(R.string.capacity_2T),
                getString(R.string.capacity_4T),
                getString(R.string.capacity_8T),
                getString(R.string.capacity_16T),
                getString(R.string.capacity_32T),
                getString(R.string.capacity_64T),
                getString(R.string.capacity_128T),
                getString(R.string.capacity_256T),
                getString(R.string.capacity_512T),
        };
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item_center_in, capacityArr);
        mViewBinding.spStorageCapacity.setAdapter(adapter);
        mViewBinding.spStorageCapacity.setSelection(mCapacityIndex);
        mViewBinding.spStorageCapacity.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the day count depends on capacity, so the consumption totals are not
                // recomputed here.
                mCapacityIndex = position;
                calculateDaysOfCapacity();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the 16G entry but does not rerun the day calculation.
                mCapacityIndex = 0;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //---------------点击添加摄像机设备按钮----------------------------
            case R.id.btn_add_ipc:
                // A new view is inflated on each click, so every dialog has its own controls,
                // which the listener and OK handler below capture.
                View dialog_view = LayoutInflater.from(this).inflate(R.layout.dialog_disk_calculator_add_ipc, null);
                //初始化对话框中的规格选择下拉框--------------------------------
                //定义变量，方便控件的初始化
                EditText et_device_name=dialog_view.findViewById(R.id.et_device_name);
                EditText et_device_num=dialog_view.findViewById(R.id.et_device_num);
                Spinner sp_codec=dialog_view.findViewById(R.id.sp_codec);
                Spinner sp_resolution=dialog_view.findViewById(R.id.sp_resolution);
                Spinner sp_framerate=dialog_view.findViewById(R.id.sp_framrate);
                Spinner sp_bitrate_type=dialog_view.findViewById(R.id.sp_bitrate_type);

                EditText et_bitrate=dialog_view.findViewById(R.id.et_bitrate);
                // Starting value; the shared listener overwrites it once spinner selections are
                // delivered.
                et_bitrate.setText("2500");
                //定义--监听器
                Spinner.OnItemSelectedListener onItemSelectedListener = new Spinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        //----------------参考码率-----------------------------------------
                        int bitrate=2500;
                        // Cases follow the order of resolutionArr; a position outside 0 to 11
                        // keeps the 2500 default.
                        switch (sp_resolution.getSelectedItemPosition()){
                            case 0: bitrate = 1500; break;     //720P
                            case 1: bitrate = 2000; break;     //960P
                            case 2: bitrate = 2200; break;     //1024P
                            case 3: bitrate = 2500; break;     //1080P
                            case 4: bitrate = 2600; break;     //1200P
                            case 5: bitrate = 3000; break;     //300W
                            case 6: bitrate = 3500; break;     //300W(4:3)
                            case 7: bitrate = 4000; break;     //400W
                            case 8: bitrate = 5000; break;     //500W(1620P)
                            case 9: bitrate = 5000; break;     //500W
                            case 10: bitrate = 6000; break;    //600W
                            case 11: bitrate = 7500; break;    //4K
                        }
                        float codec_ratio = 1.0f;
                        // Positions follow codecArr: 0 H.265 keeps 1.0, 1 H.265+ uses 0.9, 2 H.264
                        // uses 1.5.
                        if(sp_codec.getSelectedItemPosition()==1){      //H.265+
                            codec_ratio=0.9f;
                        }else if(sp_codec.getSelectedItemPosition()==2){ //H.264
                            codec_ratio=1.5f;
                        }
                        // Position p means p+1 fps, scaled linearly against a 25 fps reference, so
                        // position 24 gives 1.0.
                        float framerate_ratio = (sp_framerate.getSelectedItemPosition()+1)/25.0f;

                        // Truncates twice, after the codec factor and after the frame-rate factor.
                        // Example: 1080P at 2500 with H.264 gives 3750; at 15 fps the ratio is
                        // 0.6, giving 2250.
                        bitrate=(int)((int)( bitrate * codec_ratio ) * framerate_ratio);
                        int bitrate_i=bitrate;
                        et_bitrate.setText(String.valueOf(bitrate_i));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                };
                //编码格式
                String[] codecArr = new String[] {
                        getString(R.string.codec_h265_name),
                        getString(R.string.codec_h265_smart_name),
                        getString(R.string.codec_h264_name),
                };
                sp_codec.setAdapter(new ArrayAdapter<String>(this,R.layout.simple_spinner_item_center_in,codecArr));
                sp_codec.setOnItemSelectedListener(onItemSelectedListener);
                //分辨率
                String[] resolutionArr = new String[] {
                        getString(R.string.res_720p),
                        getString(R.string.res_960P),
                        getString(R.string.res_1024P),
                        getString(R.string.res_1080p),
                        getString(R.string.res_1200p),
                        getString(R.string.res_3MP),
                        getString(R.string.res_3MP_4x3),
                        getString(R.string.res_4MP),
                        getString(R.string.res_5MP_1620),
                        getString(R.string.res_5MP),
                        getString(R.string.res_6MP),
                        getString(R.string.res_4K),
                };
                sp_resolution.setAdapter(new ArrayAdapter<String>(this,R.layout.simple_spinner_item_center_in,resolutionArr));
                sp_resolution.setOnItemSelectedListener(onItemSelectedListener);
                //默认分辨率为1080P，参考码率为：2.5Mbps
                sp_resolution.setSelection(3);
                //帧率
                String[] framerateArr= new String[30];
                for(int i=0;i<framerateArr.length;i++){
                    framerateArr[i]= String.valueOf(i+1);
                }
                sp_framerate.setAdapter(new ArrayAdapter<String>(this,R.layout.simple_spinner_item_center_in,framerateArr));
                sp_framerate.setOnItemSelectedListener(onItemSelectedListener);
                //25fps
                sp_framerate.setSelection(24);
                //码率类型，默认变码率
                String[] bitRateTypeArr= new String[]{
                        getString(R.string.tool_bitrate_constant),
                        getString(R.string.tool_bitrate_variable)};
                sp_bitrate_type.setAdapter(new ArrayAdapter<String>(this,R.layout.simple_spinner_item_center_in,bitRateTypeArr));
                // Position 1 is variable rate; only position 0 makes isConstantRate true in the OK
                // handler.
                sp_bitrate_type.setSelection(1);


                sp_bitrate_type.setOnItemSelectedListener(onItemSelectedListener);
                MessageDialog.show(this,getString(R.string.add_ipc),"",getString(R.string.ok),getString(R.string.cancel))
                        .setCustomView(dialog_view)
                        .setOnOkButtonClickListener((dialog, view) -> {
                            //执行保存命令
                            try {
                                // A parse failure here or on the device count jumps to the catch
                                // before mIpcList.add runs, so nothing is added.
                                int bitrate = Integer.parseInt(et_bitrate.getText().toString());
                                //创建变量，存取ipc设置信息
                                IPC_ITEM_INFO ipc=new IPC_ITEM_INFO();
                                ipc.item_magic_num= System.currentTimeMillis();
                                ipc.item_name=et_device_name.getText().toString();
                                ipc.num=Integer.parseInt(et_device_num.getText().toString());//设备台数
                                ipc.codec= sp_codec.getSelectedItem().toString();//编码器制式
                                ipc.resolution= sp_resolution.getSelectedItem().toString();//分辨率
                                ipc.framerate= sp_framerate.getSelectedItem().toString();//帧率
                                ipc.isConstantRate=sp_bitrate_type.getSelectedItemPosition()==0;
                                ipc.bitrate_cfg=bitrate;//码率
                                mIpcList.add(ipc);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(this, R.string.tip_out_of_range, Toast.LENGTH_SHORT).show();
                                // Returning true keeps the dialog open so the input can be
                                // corrected; returning false below lets it close.
                                return true;    //拦截对话框
                            }
                            // All three steps read the updated mIpcList, so they run only after a
                            // successful add.
                            loadIpcListToUi();
                            calculateStorageConsume();  //计算存储空间占用
                            calculateDaysOfCapacity();  //计算能够存储的天数
                            return false;
                        });
                break;
            case R.id.main_toolbar_iv_left:
                finish();
                break;
        }
    }

    /**
     * Capacity uses binary units, e.g. 4T = 4×1024³ = 4,294,967,296 KB. One constant 2500 kbps
     * camera uses 27,000,000 KB per day, giving 159.07 days, shown as "159.1". With an empty list
     * the divisor is 0, and double division yields infinity rather than throwing, so DecimalFormat
     * shows its infinity symbol.
     */
    private void calculateDaysOfCapacity(){
        DecimalFormat decimalFormat=new DecimalFormat("#.#");
        double bitrateKB_OneDay = getStorageOnDayInKB();
        double storeDeviceInKB = 0;
        switch (mCapacityIndex){
            case 0: storeDeviceInKB=1024.0*1024.0*16;break;
            case 1: storeDeviceInKB=1024.0*1024.0*32;break;
            case 2: storeDeviceInKB=1024.0*1024.0*64;break;
            case 3: storeDeviceInKB=1024.0*1024.0*128;break;
            case 4: storeDeviceInKB=1024.0*1024.0*256;break;
            case 5: storeDeviceInKB=1024.0*1024.0*512;break;
            case 6: storeDeviceInKB=1024.0*1024.0*1024;break;
            case 7: storeDeviceInKB=1024.0*1024.0*1024*2;break;
            case 8: storeDeviceInKB=1024.0*1024.0*1024*4;break;
            case 9: storeDeviceInKB=1024.0*1024.0*1024*8;break;
            case 10: storeDeviceInKB=1024.0*1024.0*1024*16;break;
            case 11: storeDeviceInKB=1024.0*1024.0*1024*32;break;
            case 12: storeDeviceInKB=1024.0*1024.0*1024*64;break;
            case 13: storeDeviceInKB=1024.0*1024.0*1024*128;break;
            case 14: storeDeviceInKB=1024.0*1024.0*1024*256;break;
            case 15: storeDeviceInKB=1024.0*1024.0*1024*512;break;
            default:break;
        }
        double storeDays = storeDeviceInKB/bitrateKB_OneDay;
        try{
            mViewBinding.tvShowRecDay.setText(decimalFormat.format(storeDays));
        }catch (Exception e){
            mViewBinding.tvShowRecDay.setText("0");
        }
    }

    /**
     * Sums rates in kbit/s: constant-rate entries count fully, variable-rate H.265+ entries at 40%
     * and other variable entries at 60%, each times the device count. The codec match compares
     * display strings, so it relies on the same string resource used to fill the spinner.
     */
    private double getStorageOnDayInKB(){
        //单位: kbit/s
        double bitrateKbps = 0;
        for ( IPC_ITEM_INFO item_info: mIpcList) {
            if (item_info.isConstantRate) {
                bitrateKbps += item_info.bitrate_cfg * item_info.num;
            } else {
                if (item_info.codec.equals(getString(R.string.codec_h265_smart_name))) {
                    bitrateKbps += item_info.bitrate_cfg * 0.40f * item_info.num;
                } else {
                    bitrateKbps += item_info.bitrate_cfg * 0.60f * item_info.num;
                }
            }
        }
        //计算-在一天中的存储量------------------------
        return 1*24*60*60*bitrateKbps/8;
    }

    /**
     * Clears the container and rebuilds one row per entry; called after every add and delete so
     * rows match mIpcList.
     */
    private void loadIpcListToUi(){
        mViewBinding.idIpcListContainer.removeAllViews();
        // One listener for all rows. The clicked view's tag carries the entry's item_magic_num,
        // set through setOnArrowClickListener, and the rebuild after removal creates a fresh
        // listener.
        SettingsItem.OnArrowClickListener onDelBtnClick = v->{
            try {
                long item_magic_num = (long) v.getTag();
                for (int i = 0; i < mIpcList.size(); i++) {
                    IPC_ITEM_INFO item_info = mIpcList.get(i);
                    if (item_info.item_magic_num == item_magic_num) {
                        mIpcList.remove(i);
                        break;
                    }
                }
                loadIpcListToUi();
                calculateStorageConsume();  //计算存储空间占用
                calculateDaysOfCapacity();  //计算能够存储的天数
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        for (int i = 0; i < mIpcList.size(); i++) {
            IPC_ITEM_INFO item_info = mIpcList.get(i);
            // Title is the name plus the device count; the sub text joins codec, resolution, frame
            // rate, bitrate and rate type with "|".
            String item_content = item_info.item_name + "(" + getString(R.string.tool_device_num) +item_info.num+")";
            SettingsItem item = new SettingsItem(this)
                    .initMine( R.drawable.camera_default, item_content, "", true)
                    .setRootPaddingTopBottom(4, 4)
                    .setLeftIconSize(32, 32)
                    .setTextContentSize(16)
                    .setSubTextContentSize(14)
                    .setSubTextContent(
                            item_info.codec+"|"+
                                    item_info.resolution+"|"+
                                    item_info.framerate+"fps|"+
                            item_info.bitrate_cfg+"kbps|"+
                                    getString(item_info.isConstantRate ?R.string.tool_bitrate_constant:R.string.tool_bitrate_variable)+"|")
                    .setOnArrowClickListener(onDelBtnClick, item_info.item_magic_num)
                    .setRightIconSize(68, 40)
                    .setIvRightIcon( R.drawable.delete_red);
            mViewBinding.idIpcListContainer.addView(item);
        }
    }

    /**
     * Converts the daily KB total to MB, then GB, and treats a month as 30 days. Example:
     * 27,000,000 KB/day is about 25.75 GB, shown as "25.7 GB", and the month is about 772.48 GB,
     * shown as "772.5 GB".
     */
    private void calculateStorageConsume() {
        DecimalFormat decimalFormat=new DecimalFormat("#.#");
        double bitrate_mb_1d = getStorageOnDayInKB()/1024.0;
        double bitrate_gb_1d = bitrate_mb_1d / 1024.0;
        // At 1024 GB per day or more, both figures switch to TB.
        if (bitrate_gb_1d >= 1024) {    //占用量以>=1TB的形式显示
            double bitrate_tb_1d = bitrate_gb_1d / 1024.0;
            double bitrate_tb_30c = bitrate_tb_1d * 30;
            mViewBinding.tvShowDayTotal.setText(decimalFormat.format(bitrate_tb_1d)+" TB");
            mViewBinding.tvShowMonthTotal.setText(decimalFormat.format(bitrate_tb_30c)+" TB");
        } else {    //占用量以<1TB的形式显示
            double bitrate_gb_30c = bitrate_gb_1d * 30;
            mViewBinding.tvShowDayTotal.setText(decimalFormat.format(bitrate_gb_1d)+" GB");

            // The month can reach 1 TB while the day stays below it, e.g. 40 GB/day gives 1200 GB,
            // shown as "1.2 TB".
            if (bitrate_gb_30c >= 1024) {
                double bitrate_tb_30c = bitrate_gb_30c / 1024.0;
                mViewBinding.tvShowMonthTotal.setText(decimalFormat.format(bitrate_tb_30c)+" TB");
            } else {
                mViewBinding.tvShowMonthTotal.setText(decimalFormat.format(bitrate_gb_30c)+" GB");
            }
        }
    }
}
