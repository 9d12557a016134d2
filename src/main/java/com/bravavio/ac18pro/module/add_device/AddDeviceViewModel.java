/*
 * Empty view model for AddDeviceActivity, relying entirely on inherited BaseViewModel behaviour.
 */
package com.bravavio.ac18pro.module.add_device;

import com.framework.common_lib.base.BaseViewModel;

public class AddDeviceViewModel extends BaseViewModel {
}
