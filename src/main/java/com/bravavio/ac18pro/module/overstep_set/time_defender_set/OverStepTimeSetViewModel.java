/*
 * An empty view model bound to OverStepTimeSetActivity through its getViewModel method.
 */
package com.bravavio.ac18pro.module.overstep_set.time_defender_set;

import com.framework.common_lib.base.BaseViewModel;

public class OverStepTimeSetViewModel extends BaseViewModel {

}
