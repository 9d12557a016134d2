/*
 * Declares no members of its own; all its behavior comes from BaseViewModel.
 */
package com.bravavio.ac18pro.module.home.fragment.mall;

import com.framework.common_lib.base.BaseViewModel;

public class MallViewModel extends BaseViewModel {
}
