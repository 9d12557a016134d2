/*
 * Empty view model that gives the QR screen its base view model type.
 */
package com.bravavio.ac18pro.module.user_qr;

import com.framework.common_lib.base.BaseViewModel;

public class UserQrViewModel extends BaseViewModel {
}
