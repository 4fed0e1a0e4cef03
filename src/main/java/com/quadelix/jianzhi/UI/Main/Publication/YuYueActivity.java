/*
 * Shows a booking confirmation. It sets a fixed 预约成功 title and fills four text views straight from
 * the starting intent's extras; a missing extra leaves its view blank. The extras do not match the
 * views by name: banqiu goes to tv_text and weizhi to tv_address. The back icon is the only
 * listened view, and it finishes the screen.
 */
package com.quadelix.jianzhi.UI.Main.Publication;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quadelix.jianzhi.R;
import com.quadelix.jianzhi.UI.Basic.BasicActivity;

/**
 * The booking that HuWaiInfoActivity made: the "name", "jianjie", "weizhi" and "banqiu" extras.
 */
public class YuYueActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_yue);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("预约成功");
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_text)).setText(getIntent().getStringExtra("banqiu"));
        ((TextView) findViewById(R.id.tv_address)).setText(getIntent().getStringExtra("weizhi"));
        ((TextView) findViewById(R.id.tv_jianjie)).setText(getIntent().getStringExtra("jianjie"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
