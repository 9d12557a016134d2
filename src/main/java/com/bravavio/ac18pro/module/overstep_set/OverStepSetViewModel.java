/*
 * Empty view model for the line-crossing settings screen; it adds nothing to BaseViewModel.
 */
package com.bravavio.ac18pro.module.overstep_set;

import com.framework.common_lib.base.BaseViewModel;

public class OverStepSetViewModel extends BaseViewModel {
}
