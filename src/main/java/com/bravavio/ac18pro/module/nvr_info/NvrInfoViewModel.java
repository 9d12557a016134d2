/*
 * Adds nothing to BaseViewModel; the class body is empty.
 */
package com.bravavio.ac18pro.module.nvr_info;

import com.framework.common_lib.base.BaseViewModel;

public class NvrInfoViewModel extends BaseViewModel {
}
