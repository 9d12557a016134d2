package com.bravavio.ac18pro.module.home;

import androidx.lifecycle.MutableLiveData;

import com.framework.common_lib.base.BaseViewModel;

/**
 * Keeps the selected tab of home across configuration changes.
 */
public class HomeViewModel extends BaseViewModel {

    /**
     * Starts at TAB_MONITOR, so a fresh home opens on the monitor tab.
     */
    public final MutableLiveData<Integer> selectedTab = new MutableLiveData<>(HomeActivity.TAB_MONITOR);
}
