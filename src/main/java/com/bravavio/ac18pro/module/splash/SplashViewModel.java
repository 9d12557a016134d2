package com.bravavio.ac18pro.module.splash;

import com.framework.common_lib.base.BaseViewModel;

/**
 * Splash screen view model with no state of its own.
 */
public class SplashViewModel extends BaseViewModel {
}
