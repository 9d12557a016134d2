package com.bravavio.ac18pro.module.device_4g_config;

import com.framework.common_lib.base.BaseViewModel;

/**
 * No state of its own; the status is read through the device's panel.
 */
public class DeviceMobileNetConfigViewModel extends BaseViewModel {
}
