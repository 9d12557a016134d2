package com.framework.common_lib.base;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Holds the subscriptions of the requests a ViewModel started, so that all of them are cancelled
 * together when the ViewModel is cleared.
 */
public class BaseRepository {

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        // A null subscription is ignored.
        if (disposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }

    /**
     * Cancels every request still running; later ones can be added again.
     */
    public void clear() {
        // Unlike dispose, clear leaves the container usable: subscriptions added later are kept,
        // not disposed at once.
        mCompositeDisposable.clear();
    }
}
