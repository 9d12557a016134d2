/*
 * Empty view model with no members of its own; everything comes from BaseViewModel.
 */
package com.bravavio.ac18pro.module.nvr_sub_ipc_info;

import com.framework.common_lib.base.BaseViewModel;

public class NvrSubIpcInfoViewModel extends BaseViewModel {
}
