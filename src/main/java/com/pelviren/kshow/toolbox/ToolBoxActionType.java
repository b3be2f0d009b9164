/*
 * States that a toolbox module's action button can represent: trial, install, uninstall or open.
 */
package com.pelviren.kshow.toolbox;

public enum ToolBoxActionType {
    TRAIL,//试用
    INSTALL,//安装
    UNINSTALL,//卸载
    OPEN//打开
}
