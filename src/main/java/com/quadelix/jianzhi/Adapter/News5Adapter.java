package com.quadelix.jianzhi.Adapter;

import android.content.Context;

import com.quadelix.jianzhi.NetWork.respond.JianShenData;

/**
 * The fitness guidance: title, tag and how many have seen it.
 */
public class News5Adapter extends RowAdapter<JianShenData.DataBean> {

    public News5Adapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    protected String[] texts(JianShenData.DataBean item) {
        return new String[]{item.getFitguidanceTitle(), item.getMajorTermName(), item.getBrowseNum() + "人看过"};
    }
}
