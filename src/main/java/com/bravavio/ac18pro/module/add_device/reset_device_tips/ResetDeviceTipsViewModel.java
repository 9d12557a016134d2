/*
 * Empty view model; the reset tips screen keeps no state or logic of its own.
 */
package com.bravavio.ac18pro.module.add_device.reset_device_tips;

import com.framework.common_lib.base.BaseViewModel;

public class ResetDeviceTipsViewModel extends BaseViewModel {
}
