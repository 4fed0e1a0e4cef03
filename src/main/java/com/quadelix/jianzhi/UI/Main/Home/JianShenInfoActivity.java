/*
 * Shows one fitness entry from four string extras of the launching Intent: the title, a tag, a
 * view count and an HTML body, each set on its own TextView. The back icon closes the screen.
 */
package com.quadelix.jianzhi.UI.Main.Home;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.quadelix.jianzhi.R;
import com.quadelix.jianzhi.UI.Basic.BasicActivity;

/*健身详情*/
public class JianShenInfoActivity extends BasicActivity {

    private TextView tvTitle,tv_text,tv_renshu,tv_pao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jian_shen_info);
        // Passing this compiles only because BasicActivity is a View.OnClickListener, so taps
        // reach the onClick below.
        findViewById(R.id.iv_back).setOnClickListener(this);
        String title = getIntent().getStringExtra("title");
        String biaoqian = getIntent().getStringExtra("biaoqian");
        String renshu = getIntent().getStringExtra("renshu");
        String text = getIntent().getStringExtra("text");
        tvTitle = findViewById(R.id.tvTitle);
        tv_renshu = findViewById(R.id.tv_renshu);
        tv_pao = findViewById(R.id.tv_pao);
        tv_text = findViewById(R.id.tv_text);
        tvTitle.setText(title);
        // A missing "renshu" extra is null, and string concatenation turns it into the text "null"
        // before the suffix.
        tv_renshu.setText(renshu+"人看过");
        // Html.fromHtml turns the body's markup into styled text, so tags in the extra are
        // rendered, not shown.
        tv_text.setText(Html.fromHtml(text));
        tv_pao.setText(biaoqian);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is wired to this listener, so no other id reaches this switch.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
