/*
 * Lists demands. The third text joins budgetMin and budgetMax with a dash and adds /月, so 9000 and
 * 13000 read 9000-13000/月. ZhiWeiAdapter and the recommended-demand lists reuse these rows.
 */
package com.quadelix.jianzhi.Adapter;

import android.content.Context;

import com.quadelix.jianzhi.NetWork.respond.SouSuoData;

/**
 * The demands: profession, area and monthly budget.
 */
public class SouSuoAdapter extends RowAdapter<SouSuoData.ListBean> {

    public SouSuoAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    protected String[] texts(SouSuoData.ListBean item) {
        return new String[]{item.getProfession(), item.getArea(), item.getBudgetMin() + "-" + item.getBudgetMax() + "/月"};
    }
}
