/*
 * Makes the network calls behind the profile screen and reports each outcome through a pair of
 * LiveData fields, one for success and one for failure. logout sends the access token in a header
 * to a Retrofit endpoint, and once the server confirms it also logs out of the IoT SDK session.
 * The two notice-setting calls go through the IoT API client and map the switch to and from a
 * notice mode string. Every result uses postValue, which can be called from any thread.
 */
package com.bravavio.ac18pro.module.home.fragment.mine;

import android.util.ArrayMap;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.bean.CommonResponseStateBean;
import com.bravavio.ac18pro.http.BaseUrl_X_HttpInterface;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClient;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.aliyun.iot.aep.sdk.login.ILogoutCallback;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.util.LogUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MineViewModel extends BaseViewModel {

    public static final String TAG = MineViewModel.class.getSimpleName();

    /**
     * Observed by MineFragment; true is posted only when the server response reports success.
     */
    public MutableLiveData<Boolean> logoutSuccess = new MutableLiveData<>();
    public MutableLiveData<String> logoutFailed = new MutableLiveData<>();

    public MutableLiveData<Boolean> getUserNoticeSettingsSuccess = new MutableLiveData<>();
    public MutableLiveData<Boolean> setUserNoticeSettingsSuccess = new MutableLiveData<>();


    public MutableLiveData<String> getUserNoticeSettingsFailed = new MutableLiveData<>();
    public MutableLiveData<String> setUserNoticeSettingsFailed = new MutableLiveData<>();

    /**
     * Builds the HTTP interface on every call with a fixed base address and sends the token under
     * the AnjToken header.
     */
    public void logout(String accessToken) {
        BaseUrl_X_HttpInterface httpInterface = RetrofitFactory.getHttpInterface("https://api.example", BaseUrl_X_HttpInterface.class);
        Map<String,String> headers = new HashMap<>();
        headers.put("AnjToken",accessToken);
        Observable<CommonResponseStateBean> observable = httpInterface.logout(headers);
        // subscribeOn moves the request to the IO scheduler and no observeOn follows, so the
        // callbacks below run there too, which is why they post rather than set values.
        observable.subscribeOn(Schedulers.io()).subscribe(new CommonObserver<CommonResponseStateBean>() {

            @Override
            protected void onStart(Disposable d) {
                // Registering the subscription with the repository lets it be disposed along with
                // the other subscriptions the repository holds.
                getRepository().addDisposable(d);
            }

            @Override
            protected void onSuccess(CommonResponseStateBean commonResponseStateBean) {
                if (commonResponseStateBean.getSuccess()) {
                    // Success is posted before the SDK logout below completes, so the screen moves
                    // on without waiting; that logout's outcome is only logged.
                    logoutSuccess.postValue(true);
                    LoginBusiness.logout(new ILogoutCallback() {
                        @Override
                        public void onLogoutSuccess() {
                            LogUtils.dTag(TAG,"-----onLogoutSuccess----");
                        }

                        @Override
                        public void onLogoutFailed(int i, String s) {
                            LogUtils.dTag(TAG,"-----onLogoutFailed----"+i+",msg:"+s);
                        }
                    });
                } else {
                    // A response that arrives but reports failure sends the server's message to
                    // the same failure field that transport errors use.
                    logoutFailed.postValue(commonResponseStateBean.getMessage());
                }
            }

            @Override
            protected void onFail(String msg) {
                logoutFailed.postValue(msg);
            }

            @Override
            protected void onFinish() {

            }
        });

    }

    /**
     * 获取用户的推送开关
     */
    public void getUserNoticeSettings(){
        // The get request needs no parameters; it is sent over HTTPS with the iotAuth
        // authentication type.
        Map<String, Object> params = new ArrayMap<>();
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/living/message/device/notice/user/config/get")
                .setApiVersion("1.0.0")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();
        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtils.dTag(TAG,"getUserNoticeSettings request:"+ioTRequest);
                getUserNoticeSettingsFailed.postValue("获取全局推送消息开关状态失败!"+e.getLocalizedMessage());
            }
            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtils.dTag(TAG,"getUserNoticeSettings response:"+ioTResponse.getLocalizedMsg()+",code:"+ioTResponse.getCode());
                if (ioTResponse.getCode() == 200) {
                    // Only this exact string turns the switch on: a data value of MESSAGE or null
                    // gives false, and calling equals on the literal means null raises no
                    // exception.
                    boolean isPushEnable = "MESSAGE_AND_NOTICE".equals(ioTResponse.getData());
                    getUserNoticeSettingsSuccess.postValue(isPushEnable);
                } else {
                    // A reply with any code other than 200 reports its localized message.
                    getUserNoticeSettingsFailed.postValue(ioTResponse.getLocalizedMsg());
                }
            }
        });
    }

    /**
     * 设置用户的推送开关
     */
    public void setUserNoticeSettings(boolean isPushEnable){

        Log.d(TAG,"SetUserNoticeSettings:设置全局推送："+isPushEnable);

        Map<String, Object> params = new ArrayMap<>();
        // Maps the switch to the two modes the get call reads back: true sends MESSAGE_AND_NOTICE
        // and false sends MESSAGE, so a value set here returns the same switch state on the next
        // get.
        params.put("noticeMode", isPushEnable ? "MESSAGE_AND_NOTICE" : "MESSAGE");
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/living/message/device/notice/user/config/set")
                .setApiVersion("1.0.0")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        Log.d(TAG,"SetUserNoticeSettings:设置全局推送2："+request.getParams().toString());

        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();
        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                Log.w(TAG,ioTRequest.getPath()+"setUserNoticeSettings onFail: " + e.getMessage());
                // Transport failures get a fixed prefix followed by the exception's localized
                // message, while non-200 replies pass only the server's message.
                setUserNoticeSettingsFailed.postValue("设置全局消息推送失败！"+e.getLocalizedMessage());

            }
            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                Log.w(TAG,"setUserNoticeSettings onResponse: " + ioTResponse.getMessage()+",code:"+ioTResponse.getCode());
                if (ioTResponse.getCode() == 200) {
                    // Posts true regardless of which mode was set, and the fragment's observer
                    // ignores the value.
                    setUserNoticeSettingsSuccess.postValue(true);
                }else{
                    setUserNoticeSettingsFailed.postValue(ioTResponse.getLocalizedMsg());
                }
            }
        });
    }


}
