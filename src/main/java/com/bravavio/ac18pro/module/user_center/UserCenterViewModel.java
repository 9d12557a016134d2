/*
 * Empty view model that gives the user center screen its base view model type.
 */
package com.bravavio.ac18pro.module.user_center;

import com.framework.common_lib.base.BaseViewModel;

public class UserCenterViewModel extends BaseViewModel {
}
