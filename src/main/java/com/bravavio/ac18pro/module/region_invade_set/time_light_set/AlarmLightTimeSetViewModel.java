/*
 * Empty view model that the alarm light screen supplies to its base activity.
 */
package com.bravavio.ac18pro.module.region_invade_set.time_light_set;

import com.framework.common_lib.base.BaseViewModel;

public class AlarmLightTimeSetViewModel extends BaseViewModel {
}
