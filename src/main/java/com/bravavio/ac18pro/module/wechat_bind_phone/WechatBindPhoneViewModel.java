/*
 * Sends the WeChat authorization code, login name, password, phone and verification code in one
 * thirdLogin request. The answer arrives on an io thread. The code turns it into either
 * bindSuccess, carrying the login data, or bindFailed, carrying a message for the screen's
 * observers. Verification-code sending comes from VerifyCodeViewModel.
 */
package com.bravavio.ac18pro.module.wechat_bind_phone;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.register.VerifyCodeViewModel;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Binds a phone (proven by its verification code) and an account to the WeChat user of a WeChat
 * authorization code, signing in (thirdLogin). Results are posted from the io thread.
 */
public class WechatBindPhoneViewModel extends VerifyCodeViewModel {

    public static final String TAG = WechatBindPhoneViewModel.class.getSimpleName();

    /**
     * Observed by the binding screen; values are set with postValue because they are produced off
     * the main thread.
     */
    public MutableLiveData<RespLoginData> bindSuccess = new MutableLiveData<>();
    public MutableLiveData<String> bindFailed = new MutableLiveData<>();

    public void bindPhone(String wxCode, String loginName, String password, String phone, String verifyCode) {
        Map<String, Object> body = new HashMap<>();
        // The key "code" carries the WeChat authorization code, not the phone verification code,
        // which travels as "verifyCode".
        body.put("code", wxCode);
        body.put("loginName", loginName);
        body.put("password", password);
        body.put("phone", phone);
        body.put("verifyCode", verifyCode);
        // An empty map is passed as the first argument. There is subscribeOn(io) but no observeOn,
        // so every observer callback below runs on an io thread.
        httpInterface().thirdLogin(new HashMap<>(), body)
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<RespLoginData>() {
                    @Override
                    protected void onStart(Disposable d) {
                        // Hands the subscription to the repository's disposable collection as soon
                        // as it starts.
                        getRepository().addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(RespLoginData respLoginData) {
                        LogUtils.dTag(TAG, "thirdLogin answer: " + respLoginData);
                        // Counts as a bind only when the answer exists, success is true, data
                        // exists and an access token is present. A true success without a token
                        // still goes to bindFailed.
                        if (respLoginData != null && respLoginData.getSuccess()
                                && respLoginData.getData() != null
                                && respLoginData.getData().getAccessToken() != null) {
                            bindSuccess.postValue(respLoginData);
                        } else {
                            String message = respLoginData == null ? null : respLoginData.getMessage();
                            // A null answer or a null message becomes an empty string, so the
                            // screen never formats the text "null".
                            bindFailed.postValue(message == null ? "" : message);
                        }
                    }

                    @Override
                    protected void onFail(String msg) {
                        // Network or parsing failures pass the observer's message through
                        // unchanged.
                        bindFailed.postValue(msg);
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }
}
