/*
 * Empty view model used by the drawing screens; it adds nothing to BaseViewModel.
 */
package com.bravavio.ac18pro.module.overstep_set.activity;

import com.framework.common_lib.base.BaseViewModel;

public class OverStepDrawViewModel extends BaseViewModel {
}
