package com.bravavio.ac18pro.module.permission_set;

import com.framework.common_lib.base.BaseViewModel;

/**
 * No state of its own; the states are read from the system each time the screen shows.
 */
public class PermissionSetViewModel extends BaseViewModel {
}
