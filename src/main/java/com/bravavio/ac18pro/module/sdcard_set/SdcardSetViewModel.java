/*
 * Empty view model that gives SdcardSetActivity its BaseActivity type.
 */
package com.bravavio.ac18pro.module.sdcard_set;

import com.framework.common_lib.base.BaseViewModel;

public class SdcardSetViewModel extends BaseViewModel {
}
