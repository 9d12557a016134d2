/*
 * Shows a device's per-event push notification switches and sends each toggle back through the
 * view model. The device arrives as a serializable intent extra. initData reads it, derives
 * capability flags from the global ability string for its iotId, and requests the notice list. A
 * gun-ball device with exactly two channels is queried once per channel. Each list the view model
 * delivers is turned into switch rows, and a row is attached only if its event name matches a
 * supported capability. Toggling a row sends the new state for that row's iotId and event id, and
 * a failed write shows a toast.
 */
package com.bravavio.ac18pro.module.message_push_set;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityMsgPushSetBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.message_push_set.bean.NoticeSetBean;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.WaitDialog;
import com.suke.widget.SwitchButton;

import ipc.android.sdk.com.NetSDK_SysControlString;

import java.util.ArrayList;

/**
 * The capability flags below are filled by checkDeviceState, which initData runs before requesting
 * any notice list, so they are set before the list observer reads them.
 */
public class MessagePushSetActivity extends BaseActivity<ActivityMsgPushSetBinding, MessagePushSetViewModel> {
    public static final String TAG = MessagePushSetActivity.class.getSimpleName();
    private CommonDevice mCommonDevice;
    private boolean activeCallSupport;
    private boolean pdSuppport;

    private static final String intent_key_device = "device";
    private boolean mdSupport;
    private boolean alarmCoverSupport;
    private boolean bycycleSupport;
    private boolean carSupport;
    private boolean motoSupport;
    private boolean isToxicGasSupport;
    private boolean scooterSupport;
    private boolean isPowerDisplaySupport;
    private boolean isMtuValue;

    /**
     * The device must be Serializable, because initData reads it back with getSerializableExtra
     * under the same key.
     */
    public static void startActivity(Context context, CommonDevice commonDevice) {
        Intent intent = new Intent(context, MessagePushSetActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_msg_push_set;
    }

    @Override
    protected Class<MessagePushSetViewModel> getViewModel() {
        return MessagePushSetViewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.toolbar.toolbarTitle.setText("消息推送");
        // This must run before checkDeviceState, which dereferences mCommonDevice; a missing extra
        // leaves it null.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        // Sets the capability flags that the list observer later uses to filter rows.
        checkDeviceState();

        // A gun-ball device with exactly two channels is queried per channel, index 0 and index 1.
        // Each channel's list arrives as a separate observer call that appends rows. Any other
        // device, including a gun-ball without exactly two channels, is queried by its own iotId.
        if (mCommonDevice.isGunBall() && mCommonDevice.getChannelList() != null && mCommonDevice.getChannelList().size() == 2) {
            mViewModel.getDeviceNoticeList(mCommonDevice.getChannelList().get(0).getIotId());
            mViewModel.getDeviceNoticeList(mCommonDevice.getChannelList().get(1).getIotId());
        } else {
            mViewModel.getDeviceNoticeList(mCommonDevice.getIotId());
        }
    }

    private void checkDeviceState() {
        // Status 1 counts as online. Any other value shows the offline message, closes the screen
        // after 1500 ms and skips the capability lookup.
        boolean online = mCommonDevice.getStatus() == 1;
        if (!online) {
            WaitDialog.show(this, "设备离线，请检查设备网络！");
            // Posting to the main looper keeps dismiss and finish on the UI thread after the
            // delay.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                WaitDialog.dismiss();
                finish();
            }, 1500);
            return;
        }

        // The ability string comes from a global map keyed by this device's iotId; null or empty
        // means no capabilities are known.
        String DeviceAbility = GlobalVariable.sAbilityDeviceMap.get(mCommonDevice.getIotId());
        if (TextUtils.isEmpty(DeviceAbility)) {
            WaitDialog.show(this, "设备不支持！");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                WaitDialog.dismiss();
                finish();
            }, 1500);
        } else {
            // Each flag is true when the ability string contains that capability constant as a
            // substring. When the string is empty this branch is skipped and every flag stays
            // false.
            activeCallSupport = DeviceAbility.contains(NetSDK_SysControlString.FUNCTION_ACTIVE_CALL);
            pdSuppport = DeviceAbility.contains(NetSDK_SysControlString.FUNCTION_ALARM_PD);
            mdSupport = DeviceAbility.contains(NetSDK_SysControlString.FUNCTION_MD_18X22);
            alarmCoverSupport = DeviceAbility.contains(NetSDK_SysControlString.FUNCTION_ALARM_COVER);
            bycycleSupport = DeviceAbility.contains(NetSDK_SysControlString.FUNCTION_ALARM_VEHICLE_BICYCLE);
            carSupport = DeviceAbility.contains(NetSDK_SysControlString.FUNCTION_ALARM_VEHICLE_CAR);
            motoSupport = DeviceAbility.contains(NetSDK_SysControlString.FUNCTION_ALARM_VEHICLE_MOTO);
            scooterSupport = DeviceAbility.contains(NetSDK_SysControlString.FUNCTION_ALARM_VEHICLE_ELECTRICBICYCLE);

            isMtuValue = DeviceAbility.contains(NetSDK_SysControlString.FUNCTION_SET_MTU);
            isToxicGasSupport = DeviceAbility.contains(NetSDK_SysControlString.FUNCTION_ALARM_TOXIC_GAS);
            isPowerDisplaySupport = DeviceAbility.contains(NetSDK_SysControlString.FUNCTION_POWER_DISPLAY);
        }

        // Stores the ability string on the device object, whether or not it was empty.
        mCommonDevice.setExtraCapabilities(DeviceAbility);
    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
    }

    @Override
    protected void registerViewModelObserver() {
        // Runs once per delivered list. With two channels it fires for each channel's list, and
        // rows build up in the container in the order the lists arrive.
        mViewModel.getNoticeSetBeanSuccess.observe(this, noticeSetBeans -> {
            // A null or empty list only shows a toast and adds no rows.
            if (noticeSetBeans == null || noticeSetBeans.size() == 0) {
                Toast.makeText(MessagePushSetActivity.this, "该设备暂无推送设置", Toast.LENGTH_SHORT).show();
                return;
            }
            for (int i = 0; i < noticeSetBeans.size(); i++) {
                NoticeSetBean item = noticeSetBeans.get(i);
                // Each bean gets its own inflated row. Inflation happens before the capability
                // filter below, so rows for unsupported events are built but never attached.
                View subView = LayoutInflater.from(this).inflate(R.layout.item_title_switch_, null);
                TextView titleTv = subView.findViewById(R.id.tv_title);
                SwitchButton switchButton = subView.findViewById(R.id.sb_switch);
                // With two channels, the title prefix depends on which channel's iotId the bean
                // carries, index 1 or index 0. A bean matching neither keeps the layout's own
                // title text.
                if (mCommonDevice.isGunBall() && mCommonDevice.getChannelList() != null && mCommonDevice.getChannelList().size() == 2) {
                    ArrayList<CommonDevice> channelList = mCommonDevice.getChannelList();
                    if (item.getIotId().equals(channelList.get(1).getIotId())) {
                        titleTv.setText("枪-" + item.getEventName());
                    } else if (item.getIotId().equals(channelList.get(0).getIotId())) {
                        titleTv.setText("球-" + item.getEventName());
                    }
                } else {
                    titleTv.setText(item.getEventName());
                }

                // The checked state is set before the listener is attached, so the initial value
                // does not send a write.
                switchButton.setChecked(item.getNoticeEnabled());
                // The bean is stored as the switch's tag, so the listener reads this row's own
                // event id and iotId.
                switchButton.setTag(item);
                switchButton.setOnCheckedChangeListener((sb, isChecked) -> {
                    NoticeSetBean noticeSetBeanTag = (NoticeSetBean) sb.getTag();
                    LogUtils.dTag(TAG, "====>开关：eventId:" + noticeSetBeanTag.getEventId() + ",check:" + isChecked + ",iotId:" + noticeSetBeanTag.getIotId());
                    // With two channels, the write goes to whichever channel's iotId equals the
                    // bean's. The view model stamps each bean with the iotId it was requested for,
                    // so beans from either channel request match one of them.
                    if (mCommonDevice.isGunBall() && mCommonDevice.getChannelList() != null && mCommonDevice.getChannelList().size() == 2) {
                        CommonDevice deviceGun = mCommonDevice.getChannelList().get(1);
                        CommonDevice deviceBall = mCommonDevice.getChannelList().get(0);

                        if (deviceGun.getIotId().equals(noticeSetBeanTag.getIotId())) {
                            mViewModel.setDeviceNotice(deviceGun.getIotId(), noticeSetBeanTag.getEventId(), isChecked);
                        } else if (deviceBall.getIotId().equals(noticeSetBeanTag.getIotId())) {
                            mViewModel.setDeviceNotice(deviceBall.getIotId(), noticeSetBeanTag.getEventId(), isChecked);
                        }
                    } else {
                        mViewModel.setDeviceNotice(mCommonDevice.getIotId(), noticeSetBeanTag.getEventId(), isChecked);
                    }
                });

                // A row is attached only when its event name equals one of these string resources
                // and the matching capability flag is set. For example, a motion row with
                // mdSupport false is dropped. The first matching branch wins, so each row is added
                // at most once.
                if (activeCallSupport && item.getEventName().equals(getString(R.string.push_active_call))) {
                    mViewBinding.noticeListContainer.addView(subView);
                } else if (pdSuppport && item.getEventName().equals(getString(R.string.push_human))) {
                    mViewBinding.noticeListContainer.addView(subView);
                } else if (mdSupport && item.getEventName().equals(getString(R.string.push_motion))) {
                    mViewBinding.noticeListContainer.addView(subView);
                } else if (alarmCoverSupport && item.getEventName().equals(getString(R.string.push_video_blocking))) {
                    mViewBinding.noticeListContainer.addView(subView);
                } else if (bycycleSupport && item.getEventName().equals(getString(R.string.push_bike))) {
                    mViewBinding.noticeListContainer.addView(subView);
                } else if (scooterSupport && item.getEventName().equals(getString(R.string.push_ebike))) {
                    mViewBinding.noticeListContainer.addView(subView);
                } else if (motoSupport && item.getEventName().equals(getString(R.string.push_moto))) {
                    mViewBinding.noticeListContainer.addView(subView);
                } else if (carSupport && item.getEventName().equals(getString(R.string.push_car))) {
                    mViewBinding.noticeListContainer.addView(subView);
                }
            }
        });
        mViewModel.getNoticeSetBeanFailed.observe(this, s -> {

        });
        // Shows a toast with the failure text posted by setDeviceNotice, wrapped in brackets.
        mViewModel.setDeviceNoticeFailed.observe(this, s -> {
            Toast.makeText(MessagePushSetActivity.this, "设置推送失败[" + s + "]", Toast.LENGTH_SHORT).show();
        });
    }
}
