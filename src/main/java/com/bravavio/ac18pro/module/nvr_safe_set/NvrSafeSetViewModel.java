/*
 * Empty view model with no members of its own; everything comes from BaseViewModel.
 */
package com.bravavio.ac18pro.module.nvr_safe_set;

import com.framework.common_lib.base.BaseViewModel;

public class NvrSafeSetViewModel extends BaseViewModel {
}
