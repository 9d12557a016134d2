/*
 * Empty view model that gives the light-time screen its BaseViewModel type.
 */
package com.bravavio.ac18pro.module.overstep_set.time_light_set;

import com.framework.common_lib.base.BaseViewModel;

public class OverStepLightTimeSetViewModel extends BaseViewModel {
}
