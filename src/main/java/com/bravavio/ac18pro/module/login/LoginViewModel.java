/*
 * Both sign-in methods build a Retrofit interface for the account server, send a map body, and
 * sort the answer into one of the LiveData fields the login screen observes. login ends in
 * loginSuccess or loginFailed; thirdLogin ends in thirdLoginSuccess, bindPhoneNeeded or
 * loginFailed. Each subscription's Disposable is handed to the repository through addDisposable.
 * Nothing stops a second request while one is pending, so whichever answer arrives last posts
 * last.
 */
package com.bravavio.ac18pro.module.login;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.constant.AppConstant;
import com.bravavio.ac18pro.http.BaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Signs an account in against the account server, with its name and password or with a WeChat
 * authorization code (thirdLogin). The request runs on the io scheduler, so the
 * results reach the screen through postValue.
 */
public class LoginViewModel extends BaseViewModel {

    /**
     * Tag for the debug logs of the raw answers.
     */
    public static final String TAG = LoginViewModel.class.getSimpleName();

    /**
     * The session of a successful sign-in (success true, data with a token).
     */
    public MutableLiveData<RespLoginData> loginSuccess = new MutableLiveData<>();
    /**
     * Why the sign-in failed: the server's message, or the network error.
     */
    public MutableLiveData<String> loginFailed = new MutableLiveData<>();
    /**
     * The session of a WeChat sign-in whose account has a phone.
     */
    public MutableLiveData<RespLoginData> thirdLoginSuccess = new MutableLiveData<>();
    /**
     * The WeChat code of a sign-in whose WeChat user has no account with a phone yet.
     */
    public MutableLiveData<String> bindPhoneNeeded = new MutableLiveData<>();

    public void thirdLogin(String wxCode) {
        BaseUrl_X_HttpInterface httpInterface = RetrofitFactory.getHttpInterface(AppConstant.ACCOUNT_SERVER_BASE_URL, BaseUrl_X_HttpInterface.class);
        Map<String, Object> body = new HashMap<>();
        body.put("code", wxCode);
        // Sends an empty header map; the body carries only the WeChat code.
        httpInterface.thirdLogin(new HashMap<>(), body)
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<RespLoginData>() {
                    @Override
                    protected void onStart(Disposable d) {
                        getRepository().addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(RespLoginData respLoginData) {
                        // Logs through RespLoginData.toString, whose DataBean part leaves out
                        // accessToken and phone.
                        LogUtils.dTag(TAG, "thirdLogin answer: " + respLoginData);
                        // getSuccess already turns a missing key into false, so the negation
                        // cannot unbox null. A null answer, success false or missing data all
                        // count as failure.
                        if (respLoginData == null || !respLoginData.getSuccess() || respLoginData.getData() == null) {
                            String message = respLoginData == null ? null : respLoginData.getMessage();
                            // A missing message becomes an empty string, so loginFailed never
                            // carries null from this branch.
                            loginFailed.postValue(message == null ? "" : message);
                        } else if (TextUtils.isEmpty(respLoginData.getData().getPhone())
                                || TextUtils.isEmpty(respLoginData.getData().getAccessToken())) {
                            // Either value being empty sends the call here: an answer with token
                            // "t" but phone "" lands in this branch. The observer receives the
                            // same code that was sent.
                            bindPhoneNeeded.postValue(wxCode);
                        } else {
                            thirdLoginSuccess.postValue(respLoginData);
                        }
                    }

                    @Override
                    protected void onFail(String msg) {
                        // Network or framework errors arrive here as text from CommonObserver and
                        // reach the screen unchanged.
                        loginFailed.postValue(msg);
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

    public void login(String userName, String password) {
        BaseUrl_X_HttpInterface httpInterface = RetrofitFactory.getHttpInterface(AppConstant.ACCOUNT_SERVER_BASE_URL, BaseUrl_X_HttpInterface.class);
        Map<String, String> headers = new HashMap<>();
        Map<String, Object> body = new HashMap<>();
        body.put("loginName", userName);
        body.put("password", password);
        // Sends an empty header map too, with loginName and password in the body.
        httpInterface.login(headers, body)
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<RespLoginData>() {
                    @Override
                    protected void onStart(Disposable d) {
                        getRepository().addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(RespLoginData respLoginData) {
                        LogUtils.dTag(TAG, "login answer: " + respLoginData);
                        // Unlike thirdLogin, this tests the token only for null. An empty token
                        // still counts as success, and a missing phone does not matter.
                        if (respLoginData != null && respLoginData.getSuccess()
                                && respLoginData.getData() != null
                                && respLoginData.getData().getAccessToken() != null) {
                            loginSuccess.postValue(respLoginData);
                        } else {
                            String message = respLoginData == null ? null : respLoginData.getMessage();
                            // Same fallback as in thirdLogin: a null message becomes an empty
                            // string.
                            loginFailed.postValue(message == null ? "" : message);
                        }
                    }

                    @Override
                    protected void onFail(String msg) {
                        loginFailed.postValue(msg);
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }
}
