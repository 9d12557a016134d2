/*
 * Declares no members of its own; all behavior comes from BaseViewModel.
 */
package com.bravavio.ac18pro.module.mtu_set;

import com.framework.common_lib.base.BaseViewModel;

public class MtuSetViewModel extends BaseViewModel {
}
