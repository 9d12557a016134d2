/*
 * Sends the account deletion request to the account server with the access token as a header and
 * the user name in the body. The outcome comes back through two LiveData fields, one for success
 * and one carrying the failure message.
 */
package com.bravavio.ac18pro.module.person_center;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.bean.CommonResponseStateBean;
import com.bravavio.ac18pro.constant.AppConstant;
import com.bravavio.ac18pro.http.BaseUrl_X_HttpInterface;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Deleting the signed-in account on the account server. Results arrive through LiveData (posted
 * from the io thread).
 */
public class PersonCenterViewModel extends BaseViewModel {

    public MutableLiveData<Boolean> unRegisterSuccess = new MutableLiveData<>();
    public MutableLiveData<String> unRegisterFailed = new MutableLiveData<>();

    /** Deletes the account userName, authorised by the session's access token. */
    public void unRegister(String accessToken, String userName) {
        BaseUrl_X_HttpInterface httpInterface = RetrofitFactory.getHttpInterface(AppConstant.ACCOUNT_SERVER_BASE_URL, BaseUrl_X_HttpInterface.class);
        Map<String, String> headers = new HashMap<>();
        headers.put(AppConstant.HEADER_TOKEN, accessToken);
        Map<String, Object> body = new HashMap<>();
        body.put("user", userName);
        Observable<CommonResponseStateBean> observable = httpInterface.unRegister(headers, body);
        // No observeOn follows subscribeOn, so the callbacks below run off the main thread and
        // must use postValue rather than setValue.
        observable.subscribeOn(Schedulers.io()).subscribe(new CommonObserver<CommonResponseStateBean>() {
            @Override
            protected void onStart(Disposable d) {
                // The subscription is handed to the repository's disposable list.
                getRepository().addDisposable(d);
            }

            @Override
            protected void onSuccess(CommonResponseStateBean response) {
                // Success needs the flag to be exactly true; a false or null flag counts as
                // failure and posts the server's message, which may itself be null.
                if (Boolean.TRUE.equals(response.getSuccess())) {
                    unRegisterSuccess.postValue(true);
                } else {
                    unRegisterFailed.postValue(response.getMessage());
                }
            }

            @Override
            protected void onFail(String msg) {
                unRegisterFailed.postValue(msg);
            }

            // Nothing to clean up here; the screen hides its loading dialog from the result
            // observers.
            @Override
            protected void onFinish() {
            }
        });
    }
}
