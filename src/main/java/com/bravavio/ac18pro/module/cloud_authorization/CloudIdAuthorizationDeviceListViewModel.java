package com.bravavio.ac18pro.module.cloud_authorization;

import com.framework.common_lib.base.BaseViewModel;

/**
 * No state of its own; the devices come from the loaded device list.
 */
public class CloudIdAuthorizationDeviceListViewModel extends BaseViewModel {
}
