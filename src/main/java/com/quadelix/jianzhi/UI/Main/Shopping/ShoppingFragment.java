/*
 * Builds the 消息 tab as one centred TextView created in code. That view is the fragment's root,
 * which JobsTest reads the title from. reShow and onClick are empty, so the tab does nothing
 * beyond showing its name.
 */
package com.quadelix.jianzhi.UI.Main.Shopping;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadelix.jianzhi.UI.Basic.BasicFragment;

/**
 * The 消息 tab: a page with its title.
 */
public class ShoppingFragment extends BasicFragment {

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView page = new TextView(getActivity());
        page.setText("消息");
        page.setGravity(Gravity.CENTER);
        return page;
    }

    @Override
    public void reShow() {
    }

    @Override
    public void onClick(View v) {
    }
}
