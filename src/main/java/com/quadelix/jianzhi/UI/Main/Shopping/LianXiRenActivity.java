/*
 * Shows a contact screen. It uses the title_bar layout as its whole content and puts the caller's
 * title extra into tv_title, so job and demand details can both open it with their own title. Only
 * the back icon is wired, and it finishes the screen.
 */
package com.quadelix.jianzhi.UI.Main.Shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quadelix.jianzhi.R;
import com.quadelix.jianzhi.UI.Basic.BasicActivity;

/**
 * The contact screen of a job: shows the job's "title" extra.
 */
public class LianXiRenActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.title_bar);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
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
