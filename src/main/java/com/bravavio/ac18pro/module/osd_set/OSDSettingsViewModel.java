/*
 * Declares no members of its own; all behavior comes from BaseViewModel.
 */
package com.bravavio.ac18pro.module.osd_set;

import com.framework.common_lib.base.BaseViewModel;

public class OSDSettingsViewModel extends BaseViewModel {
}
