/*
 * Empty view model that the light settings screen binds to via getViewModel.
 */
package com.bravavio.ac18pro.module.light_set;

import com.framework.common_lib.base.BaseViewModel;

public class LightSetViewModel extends BaseViewModel {
}
