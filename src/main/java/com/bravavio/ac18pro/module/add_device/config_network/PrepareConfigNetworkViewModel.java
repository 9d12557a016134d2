package com.bravavio.ac18pro.module.add_device.config_network;

import com.framework.common_lib.base.BaseViewModel;

/**
 * No state of its own; the Wi-Fi comes from the intent.
 */
public class PrepareConfigNetworkViewModel extends BaseViewModel {
}
