/*
 * Holds one item's version and build fields as public strings, plus two locally set flags for
 * selection and latest-version status.
 */
package com.bravavio.ac18pro.module.nvr_sub_ipc_info.bean;

public class IpcItemInfo {
    public String file_sys_ver;
    public String product_type;
    public String build_time;   //日期
    public String version;// 大版本号
    /**
     * 自定义数据，标记item是否被选中
     */
    public boolean isChecked = false;
    /**
     * 自定义数据，已经是最新版本
     */
    public boolean latest_ver = false;
}
