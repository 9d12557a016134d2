/*
 * Turns the RxJava Observer calls into four callbacks: onSubscribe goes to onStart, each onNext to
 * onSuccess, onError to onFail (with the text from describe) and then onFinish, and onComplete to
 * onFinish. The Observer methods are final, so subclasses change only the callbacks and, if they
 * need to, the failure text by overriding describe.
 */
package com.framework.common_lib.net.observer;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer of one network request. onStart gets the subscription, then either onSuccess with the
 * parsed body or onFail with a readable message, and onFinish last in both cases.
 */
public abstract class CommonObserver<T> implements Observer<T> {

    @Override
    public final void onSubscribe(Disposable d) {
        onStart(d);
    }

    @Override
    public final void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public final void onError(Throwable e) {
        onFail(describe(e));
        onFinish();
    }

    @Override
    public final void onComplete() {
        onFinish();
    }

    protected abstract void onStart(Disposable d);

    protected abstract void onSuccess(T t);

    protected abstract void onFail(String msg);

    protected abstract void onFinish();

    /**
     * The message shown for a failed request.
     */
    protected String describe(Throwable e) {
        // An HttpException is an HTTP error status turned into an error, e.g. a 502 gives "Server
        // error 502"; JSON answers that CustomResponseInterceptor rewrote to 200 never get here.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            return "Server error " + httpException.code();
        }
        if (e instanceof SocketTimeoutException) {
            return "Network timeout, please try again";
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "Network unavailable, please check the connection";
        }
        if (e instanceof JsonParseException) {
            return "Unreadable answer from the server";
        }
        // Any other error falls back to its own message, or to its simple class name when the
        // message is null or empty.
        String message = e.getMessage();
        return message == null || message.isEmpty() ? e.getClass().getSimpleName() : message;
    }
}
