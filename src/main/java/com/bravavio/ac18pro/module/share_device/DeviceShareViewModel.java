package com.bravavio.ac18pro.module.share_device;

import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.lifecycle.MutableLiveData;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClient;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.constant.AppConstant;
import com.bravavio.ac18pro.http.BaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.share_device.bean.AddFriendResponse;
import com.bravavio.ac18pro.module.share_device.bean.DevicePermissionRequest;
import com.bravavio.ac18pro.module.share_device.bean.DevicePermissionResponse;
import com.bravavio.ac18pro.module.share_device.bean.ShareDeviceBeanResponse;
import com.bravavio.ac18pro.module.share_device.bean.ShareInfoResponse;
import com.bravavio.ac18pro.receiver.LoginTokenExpiredReceiver;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * ViewModel of the device share screen. Friends and what they may do with the device are kept by
 * the account server (BaseUrl_X_HttpInterface); the device itself is shared with, listed by its
 * bindings, and taken back from a friend's account in the IoT cloud.
 */
public class DeviceShareViewModel extends BaseViewModel {
    public static final String TAG = DeviceShareViewModel.class.getSimpleName();

    /** Account server code of an expired access token. */
    private static final int CODE_TOKEN_EXPIRED = 100000004;

    /** The friends the device is shared with. */
    public MutableLiveData<List<ShareDeviceBeanResponse.DataDTO>> getFriendListByAliSuccess = new MutableLiveData<>();
    public MutableLiveData<String> getFriendListByAliFailed = new MutableLiveData<>();
    /** The friend just added, whose permissions are to be set next. */
    public MutableLiveData<AddFriendResponse.FriendBean> addFriendSuccess = new MutableLiveData<>();
    public MutableLiveData<String> addFriendFailed = new MutableLiveData<>();
    public MutableLiveData<String> setFriendPermissionSuccess = new MutableLiveData<>();
    public MutableLiveData<String> setFriendPermissionFailed = new MutableLiveData<>();
    public MutableLiveData<String> unbindByManagerSuccess = new MutableLiveData<>();
    public MutableLiveData<String> unbindByManagerFailed = new MutableLiveData<>();
    public MutableLiveData<String> shareDeviceSuccess = new MutableLiveData<>();
    public MutableLiveData<String> shareDeviceFailed = new MutableLiveData<>();

    /**
     * Loads the accounts the device iotId is shared with: its bindings in the IoT cloud
     * (/uc/listBindingByDev), page pageNo (from 1) of pageSize, but the owner's, each with the
     * privileges the account server keeps for that friend. The list goes to
     * {@link #getFriendListByAliSuccess}, an error to {@link #getFriendListByAliFailed}.
     */
    public void listBindingByDev(String iotId, int pageNo, int pageSize) {
        // Parameters for the IoT API client, which sends them in the request body.
        Map<String, Object> params = new ArrayMap<>();
        params.put("iotId", iotId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // Each cloud path is called with its own API version.
        sendToCloud("/uc/listBindingByDev", "1.0.8", params, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                getFriendListByAliFailed.postValue(e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                // Only code 200 counts as success; any other code posts the SDK's localized
                // message.
                if (ioTResponse.getCode() != 200) {
                    getFriendListByAliFailed.postValue(ioTResponse.getLocalizedMsg());
                    return;
                }
                // A null data becomes the text "null", which Gson reads as null, so the list below
                // is just empty.
                ShareDeviceBeanResponse bindings = new Gson().fromJson(String.valueOf(ioTResponse.getData()), ShareDeviceBeanResponse.class);
                List<ShareDeviceBeanResponse.DataDTO> friends = new ArrayList<>();
                if (bindings != null && bindings.getData() != null) {
                    for (ShareDeviceBeanResponse.DataDTO binding : bindings.getData()) {
                        // A binding with owned 1 is the owner's own; a null or any other value is
                        // treated as a friend.
                        if (binding.getOwned() == null || binding.getOwned() != 1) {
                            friends.add(binding);
                        }
                    }
                }
                // The list is posted only after the privileges arrive. A failure there fails the
                // whole list, even when bindings were found.
                addPrivileges(iotId, friends);
            }
        });
    }

    /** Gives each friend the privileges the account server keeps, then posts the list. */
    private void addPrivileges(String iotId, List<ShareDeviceBeanResponse.DataDTO> friends) {
        // Without a signed-in account, nothing is sent to the account server.
        Map<String, String> headers = tokenHeader();
        if (headers == null) {
            getFriendListByAliFailed.postValue("not signed in");
            return;
        }
        Map<String, String> body = new HashMap<>();
        body.put("iotId", iotId);
        Observable<ShareInfoResponse> observable = httpInterface().sharedInfo(headers, body);
        observable.subscribeOn(Schedulers.io()).subscribe(new CommonObserver<ShareInfoResponse>() {
            @Override
            protected void onStart(Disposable d) {
                getRepository().addDisposable(d);
            }

            @Override
            protected void onSuccess(ShareInfoResponse response) {
                // Checked before the success flag, because isTokenExpired also sends the
                // sign-in-again broadcast.
                if (isTokenExpired(response == null ? null : response.getCode())) {
                    getFriendListByAliFailed.postValue("token expired");
                    return;
                }
                if (response == null || !Boolean.TRUE.equals(response.getSuccess())) {
                    getFriendListByAliFailed.postValue(response == null ? "no answer" : response.getMessage());
                    return;
                }
                // Changes the binding objects themselves, which are then posted to the screen.
                for (ShareDeviceBeanResponse.DataDTO friend : friends) {
                    // The cloud's identity of an account is its openId on the account server.
                    friend.setFriendOpenId(friend.getIdentityId());
                    // The screen parses the privileges as a JSON list, so a friend without any
                    // gets an empty one.
                    friend.setPrivilege("[]");
                    if (response.getData() != null) {
                        for (ShareInfoResponse.FriendInfo info : response.getData()) {
                            // When several entries match, the last one wins. A friend with a null
                            // identityId keeps "[]".
                            if (friend.getIdentityId() != null && friend.getIdentityId().equals(info.getFriendOpenId()) && info.getPrivilege() != null) {
                                friend.setPrivilege(info.getPrivilege());
                            }
                        }
                    }
                }
                LogUtils.dTag(TAG, "listBindingByDev " + iotId + ": " + friends.size() + " friends");
                getFriendListByAliSuccess.postValue(friends);
            }

            @Override
            protected void onFail(String msg) {
                getFriendListByAliFailed.postValue(msg);
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    /**
     * Makes the account of a scanned user QR code (its text, "name;A9") a friend. The friend goes
     * to {@link #addFriendSuccess}, an error to {@link #addFriendFailed}.
     */
    public void addFriend(String qrText) {
        Map<String, String> headers = tokenHeader();
        if (headers == null) {
            addFriendFailed.postValue("not signed in");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        // The whole scanned text is sent as the account name, unparsed.
        body.put("friendAccountName", qrText);
        Observable<AddFriendResponse> observable = httpInterface().addFriend(headers, body);
        observable.subscribeOn(Schedulers.io()).subscribe(new CommonObserver<AddFriendResponse>() {
            @Override
            protected void onStart(Disposable d) {
                getRepository().addDisposable(d);
            }

            @Override
            protected void onSuccess(AddFriendResponse response) {
                if (isTokenExpired(response == null ? null : response.getCode())) {
                    addFriendFailed.postValue("token expired");
                    return;
                }
                // A success without a friend in data is reported as a failure.
                if (response != null && Boolean.TRUE.equals(response.getSuccess()) && response.getData() != null) {
                    addFriendSuccess.postValue(response.getData());
                } else {
                    addFriendFailed.postValue(response == null ? "no answer" : response.getMessage());
                }
            }

            @Override
            protected void onFail(String msg) {
                addFriendFailed.postValue(msg);
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    /**
     * Stores what the friend of request may do with the device. For a friend just added
     * (isModify false) the device is then shared with the friend's account in the IoT cloud, an
     * NVR together with its channels, so that it shows in the friend's device list.
     */
    public void setDeviceSharePermission(DevicePermissionRequest request, CommonDevice device, boolean isModify) {
        Map<String, String> headers = tokenHeader();
        if (headers == null) {
            setFriendPermissionFailed.postValue("not signed in");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("friendOpenId", request.getFriendOpenId());
        body.put("iotId", request.getIotId());
        body.put("privilege", request.getPrivilege());
        Observable<DevicePermissionResponse> observable = httpInterface().setDeviceSharePermission(headers, body);
        observable.subscribeOn(Schedulers.io()).subscribe(new CommonObserver<DevicePermissionResponse>() {
            @Override
            protected void onStart(Disposable d) {
                getRepository().addDisposable(d);
            }

            @Override
            protected void onSuccess(DevicePermissionResponse response) {
                if (isTokenExpired(response == null ? null : response.getCode())) {
                    setFriendPermissionFailed.postValue("token expired");
                    return;
                }
                if (response == null || !Boolean.TRUE.equals(response.getSuccess())) {
                    setFriendPermissionFailed.postValue(response == null ? "no answer" : response.getMessage());
                    return;
                }
                // Posted before sharing starts; the sharing outcome comes separately through
                // shareDevice*, and a failed share does not undo the permission.
                setFriendPermissionSuccess.postValue(response.getMessage());
                if (!isModify) {
                    // friendOpenId is used as the cloud identity, the same mapping
                    // listBindingByDev makes from identityId.
                    shareDevice(request.getFriendOpenId(), deviceIotIds(request.getIotId(), device));
                }
            }

            @Override
            protected void onFail(String msg) {
                setFriendPermissionFailed.postValue(msg);
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    /**
     * Takes the devices iotList back from the account targetIdentityId (the device owner's
     * unbinding of a user it shared them with).
     */
    public void unbindShareDeviceByManager(String targetIdentityId, ArrayList<String> iotList) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("targetIdentityId", targetIdentityId);
        // The list is sent as it is, so an empty list asks for nothing to be unbound.
        params.put("iotIdList", iotList);
        sendToCloud("/uc/unbindByManager", "1.0.2", params, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                unbindByManagerFailed.postValue("删除分享失败：" + e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtils.dTag(TAG, "unbindByManager: " + ioTResponse.getCode() + " " + ioTResponse.getMessage());
                if (ioTResponse.getCode() == 200) {
                    unbindByManagerSuccess.postValue("删除分享成功");
                } else {
                    unbindByManagerFailed.postValue("删除分享失败：" + ioTResponse.getLocalizedMsg());
                }
            }
        });
    }

    /**
     * Shares the devices iotIds with the account targetIdentityId in the IoT cloud.
     */
    private void shareDevice(String targetIdentityId, ArrayList<String> iotIds) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("targetIdentityId", targetIdentityId);
        params.put("iotIdList", iotIds);
        sendToCloud("/uc/shareDevicesAndScenes", "1.0.7", params, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                shareDeviceFailed.postValue("分享失败：" + e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtils.dTag(TAG, "shareDevicesAndScenes: " + ioTResponse.getCode() + " " + ioTResponse.getMessage());
                if (ioTResponse.getCode() == 200) {
                    shareDeviceSuccess.postValue("分享成功");
                } else {
                    shareDeviceFailed.postValue("分享失败：" + ioTResponse.getLocalizedMsg());
                }
            }
        });
    }

    /**
     * Every call uses HTTPS and iotAuth, which signs it with the IoT session of the signed-in
     * account.
     */
    private void sendToCloud(String path, String apiVersion, Map<String, Object> params, IoTCallback callback) {
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath(path)
                .setApiVersion(apiVersion)
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();
        ioTAPIClient.send(request, callback);
    }

    /** The device and, for an NVR, each of its channels. */
    private static ArrayList<String> deviceIotIds(String iotId, CommonDevice device) {
        ArrayList<String> iotIds = new ArrayList<>();
        // The device itself always comes first; channels are added only when not already in the
        // list.
        iotIds.add(iotId);
        if (device != null && device.isNVR() && device.getChannelList() != null) {
            for (CommonDevice channel : device.getChannelList()) {
                // A channel without a camera has an empty iotId.
                if (!TextUtils.isEmpty(channel.getIotId()) && !iotIds.contains(channel.getIotId())) {
                    iotIds.add(channel.getIotId());
                }
            }
        }
        return iotIds;
    }

    private static BaseUrl_X_HttpInterface httpInterface() {
        return RetrofitFactory.getHttpInterface(AppConstant.ACCOUNT_SERVER_BASE_URL, BaseUrl_X_HttpInterface.class);
    }

    /** The header carrying the signed-in account's access token, or null when signed out. */
    private static Map<String, String> tokenHeader() {
        // The key must match the one the login screen stores its data under.
        RespLoginData loginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        if (loginData == null || loginData.getData() == null) {
            return null;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("AnjToken", loginData.getData().getAccessToken());
        return headers;
    }

    /** Sends the sign-in-again broadcast when the account server says the token has expired. */
    private static boolean isTokenExpired(Integer code) {
        // The null check comes first, so unboxing code cannot throw.
        if (code != null && code == CODE_TOKEN_EXPIRED) {
            LoginTokenExpiredReceiver.sendLoginTokenExpiredReceiver();
            return true;
        }
        return false;
    }
}
