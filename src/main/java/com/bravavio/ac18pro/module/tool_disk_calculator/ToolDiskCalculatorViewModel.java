/*
 * Empty view model passed to the disk calculator activity's base class.
 */
package com.bravavio.ac18pro.module.tool_disk_calculator;

import com.framework.common_lib.base.BaseViewModel;

public class ToolDiskCalculatorViewModel extends BaseViewModel {
}
