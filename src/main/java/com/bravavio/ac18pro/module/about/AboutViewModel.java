/*
 * Empty view model for AboutActivity; all behaviour is inherited from BaseViewModel.
 */
package com.bravavio.ac18pro.module.about;

import com.framework.common_lib.base.BaseViewModel;

public class AboutViewModel extends BaseViewModel {
}
