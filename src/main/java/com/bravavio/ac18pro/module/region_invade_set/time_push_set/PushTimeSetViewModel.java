/*
 * Empty view model paired with PushTimeSetActivity; it only extends BaseViewModel.
 */
package com.bravavio.ac18pro.module.region_invade_set.time_push_set;

import com.framework.common_lib.base.BaseViewModel;

public class PushTimeSetViewModel extends BaseViewModel {
}
