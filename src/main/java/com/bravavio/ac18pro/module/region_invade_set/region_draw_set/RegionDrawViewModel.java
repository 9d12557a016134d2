package com.bravavio.ac18pro.module.region_invade_set.region_draw_set;

import com.framework.common_lib.base.BaseViewModel;

/**
 * Adds no fields or methods to BaseViewModel; it only supplies a distinct view model type.
 */
public class RegionDrawViewModel extends BaseViewModel {




}
