package com.quadelix.jianzhi.Adapter;

import android.content.Context;

/**
 * The recommended demands, shown as the search results are.
 */
public class ZhiWeiAdapter extends SouSuoAdapter {

    public ZhiWeiAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }
}
