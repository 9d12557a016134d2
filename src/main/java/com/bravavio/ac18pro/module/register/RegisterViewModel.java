package com.bravavio.ac18pro.module.register;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.module.register.bean.RespRegisterBean;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Creates an account on the account server with the verification code sent for it. The request runs on the io scheduler, so the results
 * reach the screen through postValue.
 */
public class RegisterViewModel extends VerifyCodeViewModel {

    public static final String TAG = RegisterViewModel.class.getSimpleName();

    /**
     * The login name of the new account.
     */
    public MutableLiveData<String> registerSuccess = new MutableLiveData<>();
    /**
     * Why the account was not created: the server's message, or the network error.
     */
    public MutableLiveData<String> registerFailed = new MutableLiveData<>();

    /**
     * There is no observeOn, so the callbacks run on an io thread and results go out with
     * postValue.
     */
    public void register(String loginName, String password, String verifyCode) {
        Map<String, Object> body = new HashMap<>();
        body.put("loginName", loginName);
        body.put("password", password);
        body.put("verifyCode", verifyCode);
        httpInterface().register(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<RespRegisterBean>() {
                    @Override
                    protected void onStart(Disposable d) {
                        // Kept by the repository, so the request can be disposed with the view
                        // model.
                        getRepository().addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(RespRegisterBean respRegisterBean) {
                        LogUtils.dTag(TAG, "register answer: " + respRegisterBean);
                        if (respRegisterBean != null && respRegisterBean.getSuccess()) {
                            // Posts the name that was sent, not the data of the answer.
                            registerSuccess.postValue(loginName);
                        } else {
                            String message = respRegisterBean == null ? null : respRegisterBean.getMessage();
                            // A missing message is posted as "", so the failure still reaches the
                            // screen.
                            registerFailed.postValue(message == null ? "" : message);
                        }
                    }

                    @Override
                    protected void onFail(String msg) {
                        // The network error from CommonObserver, passed on as it is.
                        registerFailed.postValue(msg);
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }
}
