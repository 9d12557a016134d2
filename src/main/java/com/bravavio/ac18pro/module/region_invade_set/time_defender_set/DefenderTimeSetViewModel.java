/*
 * Empty ViewModel subclass adding nothing beyond BaseViewModel.
 */
package com.bravavio.ac18pro.module.region_invade_set.time_defender_set;

import com.framework.common_lib.base.BaseViewModel;

public class DefenderTimeSetViewModel extends BaseViewModel {
}
