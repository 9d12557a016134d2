package com.bravavio.ac18pro.module.register;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.bean.CommonResponseStateBean;
import com.bravavio.ac18pro.constant.AppConstant;
import com.bravavio.ac18pro.http.BaseUrl_X_HttpInterface;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;

import java.util.Map;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Asks the account server to send a verification code (captcha) for an action: "register",
 * "resetPassword" or "bindPhone". The screens that need a code extend it.
 */
public class VerifyCodeViewModel extends BaseViewModel {

    /**
     * The action string is sent to the server with the request, so it must match exactly.
     */
    public static final String ACTION_REGISTER = "register";
    public static final String ACTION_RESET_PASSWORD = "resetPassword";
    public static final String ACTION_BIND_PHONE = "bindPhone";

    /**
     * The code was sent.
     */
    public MutableLiveData<Boolean> codeSent = new MutableLiveData<>();
    /**
     * Why no code was sent: the server's message, or the network error.
     */
    public MutableLiveData<String> codeFailed = new MutableLiveData<>();

    protected BaseUrl_X_HttpInterface httpInterface() {
        return RetrofitFactory.getHttpInterface(AppConstant.ACCOUNT_SERVER_BASE_URL, BaseUrl_X_HttpInterface.class);
    }

    /**
     * @param body the account the code is for: "loginName" or "phone"
     */
    public void getVerifyCode(String action, Map<String, Object> body) {
        httpInterface().getVerifyCode(action, body)
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<CommonResponseStateBean>() {
                    @Override
                    protected void onStart(Disposable d) {
                        // Kept by the repository, so leaving the screen can dispose the request.
                        getRepository().addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(CommonResponseStateBean response) {
                        // A missing success flag counts as failure.
                        if (response != null && Boolean.TRUE.equals(response.getSuccess())) {
                            codeSent.postValue(true);
                        } else {
                            String message = response == null ? null : response.getMessage();
                            // A missing message is posted as "", so observers always get a
                            // failure.
                            codeFailed.postValue(message == null ? "" : message);
                        }
                    }

                    @Override
                    protected void onFail(String msg) {
                        codeFailed.postValue(msg);
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }
}
