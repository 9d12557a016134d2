/*
 * Adds no fields or methods to BaseViewModel; it only supplies a distinct view model type.
 */
package com.bravavio.ac18pro.module.region_invade_set;

import com.framework.common_lib.base.BaseViewModel;

public class RegionInvadeSetViewModel extends BaseViewModel {




}
