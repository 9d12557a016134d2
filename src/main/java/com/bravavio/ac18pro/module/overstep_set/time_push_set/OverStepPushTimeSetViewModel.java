/*
 * Empty view model that OverStepPushTimeSetActivity names through getViewModel.
 */
package com.bravavio.ac18pro.module.overstep_set.time_push_set;

import com.framework.common_lib.base.BaseViewModel;

public class OverStepPushTimeSetViewModel extends BaseViewModel {
}
