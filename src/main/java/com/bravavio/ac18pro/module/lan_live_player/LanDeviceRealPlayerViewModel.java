/*
 * Empty view model for the LAN live player screen that adds no members to BaseViewModel.
 */
package com.bravavio.ac18pro.module.lan_live_player;

import com.framework.common_lib.base.BaseViewModel;

public class LanDeviceRealPlayerViewModel extends BaseViewModel {
}
