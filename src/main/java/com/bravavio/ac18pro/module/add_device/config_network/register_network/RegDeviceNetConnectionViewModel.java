package com.bravavio.ac18pro.module.add_device.config_network.register_network;

import com.framework.common_lib.base.BaseViewModel;

/**
 * No state of its own; the device id comes from the intent.
 */
public class RegDeviceNetConnectionViewModel extends BaseViewModel {
}
