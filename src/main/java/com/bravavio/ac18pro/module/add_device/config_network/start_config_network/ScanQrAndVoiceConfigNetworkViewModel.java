/*
 * Empty view model that only supplies the activity's BaseViewModel type.
 */
package com.bravavio.ac18pro.module.add_device.config_network.start_config_network;

import com.framework.common_lib.base.BaseViewModel;

public class ScanQrAndVoiceConfigNetworkViewModel extends BaseViewModel {
}
