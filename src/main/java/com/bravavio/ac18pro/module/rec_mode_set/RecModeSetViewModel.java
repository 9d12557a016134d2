/*
 * Declares a view model type that adds no members to BaseViewModel.
 */
package com.bravavio.ac18pro.module.rec_mode_set;

import com.framework.common_lib.base.BaseViewModel;

public class RecModeSetViewModel extends BaseViewModel {
}
