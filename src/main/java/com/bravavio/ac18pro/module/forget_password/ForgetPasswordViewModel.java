package com.bravavio.ac18pro.module.forget_password;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.module.register.VerifyCodeViewModel;
import com.bravavio.ac18pro.module.register.bean.RespRegisterBean;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Sets a new password of an account with the verification code sent for it (resetPassword). The
 * request runs on the io scheduler, so the results reach the screen through postValue.
 */
public class ForgetPasswordViewModel extends VerifyCodeViewModel {

    public static final String TAG = ForgetPasswordViewModel.class.getSimpleName();

    /**
     * The login name whose password was changed.
     */
    public MutableLiveData<String> resetSuccess = new MutableLiveData<>();
    /**
     * Why the password was not changed: the server's message, or the network error.
     */
    public MutableLiveData<String> resetFailed = new MutableLiveData<>();

    public void resetPassword(String loginName, String password, String code) {
        Map<String, Object> body = new HashMap<>();
        body.put("loginName", loginName);
        body.put("password", password);
        body.put("code", code);
        // The keys loginName, password and code form the body of the reset request.
        httpInterface().resetPassword(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<RespRegisterBean>() {
                    @Override
                    protected void onStart(Disposable d) {
                        // The subscription is handed to the repository, which holds it with its
                        // other requests.
                        getRepository().addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(RespRegisterBean respRegisterBean) {
                        LogUtils.dTag(TAG, "resetPassword answer: " + respRegisterBean);
                        // A null answer counts as a failure, as does one whose success flag is
                        // false.
                        if (respRegisterBean != null && respRegisterBean.getSuccess()) {
                            // The name posted is the one sent, not one read from the answer.
                            resetSuccess.postValue(loginName);
                        } else {
                            // A missing message is posted as "", so observers always get a
                            // non-null string. The screen then shows the failure text followed by
                            // ": ".
                            String message = respRegisterBean == null ? null : respRegisterBean.getMessage();
                            resetFailed.postValue(message == null ? "" : message);
                        }
                    }

                    @Override
                    protected void onFail(String msg) {
                        resetFailed.postValue(msg);
                    }

                    // Nothing to do here: the screen hides its dialog in the result observers.
                    @Override
                    protected void onFinish() {
                    }
                });
    }
}
