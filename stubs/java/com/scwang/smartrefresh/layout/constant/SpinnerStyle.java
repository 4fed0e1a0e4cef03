// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle: how a footer moves; this one only shows it.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
