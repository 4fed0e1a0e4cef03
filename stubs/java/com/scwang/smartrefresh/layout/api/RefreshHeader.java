// Stand-in for SmartRefreshLayout 1.x's RefreshHeader: what the layout shows while it refreshes.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
