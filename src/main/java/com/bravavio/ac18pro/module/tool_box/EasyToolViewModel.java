package com.bravavio.ac18pro.module.tool_box;

import com.framework.common_lib.base.BaseViewModel;

/**
 * Tool box view model with no state of its own.
 */
public class EasyToolViewModel extends BaseViewModel {
}
