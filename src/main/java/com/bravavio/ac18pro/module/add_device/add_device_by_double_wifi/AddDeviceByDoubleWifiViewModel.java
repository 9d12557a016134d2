/*
 * An empty view model for AddDeviceByDoubleWifiActivity that adds nothing to BaseViewModel.
 */
package com.bravavio.ac18pro.module.add_device.add_device_by_double_wifi;

import com.framework.common_lib.base.BaseViewModel;

public class AddDeviceByDoubleWifiViewModel extends BaseViewModel {
}
