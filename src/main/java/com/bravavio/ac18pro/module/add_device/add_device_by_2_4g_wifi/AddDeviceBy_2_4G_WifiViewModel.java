/*
 * An empty view model for AddDeviceBy_2_4G_WifiActivity that adds nothing to BaseViewModel.
 */
package com.bravavio.ac18pro.module.add_device.add_device_by_2_4g_wifi;

import com.framework.common_lib.base.BaseViewModel;

public class AddDeviceBy_2_4G_WifiViewModel extends BaseViewModel {
}
