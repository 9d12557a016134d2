/*
 * Empty view model for the LAN device list; it only inherits BaseViewModel.
 */
package com.bravavio.ac18pro.module.lan_device;

import com.framework.common_lib.base.BaseViewModel;

public class LanDeviceListViewModel extends BaseViewModel {

}
