/*
 * Empty view model for the LAN search screen; it holds no state.
 */
package com.bravavio.ac18pro.module.add_device.search_device_by_lan;

import com.framework.common_lib.base.BaseViewModel;

public class SearchDeviceByLanViewModel extends BaseViewModel {
}
