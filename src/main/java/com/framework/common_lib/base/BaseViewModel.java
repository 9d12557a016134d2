package com.framework.common_lib.base;

import androidx.lifecycle.ViewModel;

/**
 * ViewModel of a screen. The requests it starts register their subscriptions with
 * {@link #getRepository()} and are cancelled when the screen goes away for good.
 */
public class BaseViewModel extends ViewModel {

    private final BaseRepository mRepository = new BaseRepository();

    public BaseRepository getRepository() {
        return mRepository;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // onCleared runs only when the owner is gone for good, not on rotation, so requests
        // survive configuration changes.
        mRepository.clear();
    }
}
