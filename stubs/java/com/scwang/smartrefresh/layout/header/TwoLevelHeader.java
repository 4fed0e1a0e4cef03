// Stand-in for SmartRefreshLayout 1.x's TwoLevelHeader: a spinner shown at the top while refreshing.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class TwoLevelHeader extends ProgressBar implements RefreshHeader {

    public TwoLevelHeader(Context context) {
        super(context);
    }
}
