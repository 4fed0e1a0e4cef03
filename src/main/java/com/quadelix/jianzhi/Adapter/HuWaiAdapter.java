/*
 * Lists part-time jobs from InfoData. Each row shows the title, the type, and cash and rate joined
 * by a slash, so cash 150 and rate 天 read 150/天.
 */
package com.quadelix.jianzhi.Adapter;

import android.content.Context;

import com.quadelix.jianzhi.NetWork.respond.InfoData;

/**
 * The part-time jobs: title, type and cash/rate.
 */
public class HuWaiAdapter extends RowAdapter<InfoData.DataBean> {

    public HuWaiAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    protected String[] texts(InfoData.DataBean item) {
        return new String[]{item.getTitle(), item.getType(), item.getCash() + "/" + item.getRate()};
    }
}
