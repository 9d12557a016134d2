/*
 * Declares no members of its own; all behavior comes from BaseViewModel.
 */
package com.bravavio.ac18pro.module.nvr_tmp_login_pwd;

import com.framework.common_lib.base.BaseViewModel;

public class NvrTmpLoginPwdGenViewModel extends BaseViewModel {
}
