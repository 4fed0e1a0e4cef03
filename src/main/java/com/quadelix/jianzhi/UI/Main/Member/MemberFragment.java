/*
 * Builds the member tab in code, with no layout file: one padded TextView inside a LinearLayout.
 * The fragment is that row's only click listener, so onClick opens PrivacyActivity without
 * checking which view was tapped. reShow does nothing, so showing the tab again changes nothing.
 */
package com.quadelix.jianzhi.UI.Main.Member;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadelix.jianzhi.UI.Basic.BasicFragment;

/**
 * Member tab: a 用户协议 row that opens PrivacyActivity.
 */
public class MemberFragment extends BasicFragment {

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView tv_user_agreement = new TextView(getActivity());
        tv_user_agreement.setText("用户协议");
        // Text size is in sp. The padding set on the next line is in raw pixels, so its on-screen
        // size varies with density.
        tv_user_agreement.setTextSize(16);
        tv_user_agreement.setPadding(40, 40, 40, 40);
        tv_user_agreement.setOnClickListener(this);
        LinearLayout page = new LinearLayout(getActivity());
        page.addView(tv_user_agreement, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return page;
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(getActivity(), PrivacyActivity.class));
    }

    @Override
    public void reShow() {
    }
}
