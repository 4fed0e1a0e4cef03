/*
 * Shows a list of JianShenData entries under the title 健身指导. onCreate sets the title, prepares the
 * refresh wrapper and the adapter, then requests one page of entries. The response is parsed with
 * Gson on an OkHttp worker thread, appended to datas, and handed to the adapter on the main
 * thread. Tapping a row opens JianShenInfoActivity with that entry's title, tag, browse count and
 * introduction, read from datas by position. Refresh and load-more gestures only close their
 * indicators after a delay and fetch nothing.
 */
package com.quadelix.jianzhi.UI.Main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.quadelix.jianzhi.Adapter.News5Adapter;
import com.quadelix.jianzhi.NetWork.respond.JianShenData;
import com.quadelix.jianzhi.R;
import com.quadelix.jianzhi.UI.Basic.BasicActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class JianShenActivity extends BasicActivity {
    private TextView tv_title;
    private RecyclerView rv_jianshen;
    private News5Adapter adapter;
    private SmartRefreshLayout srf_content;

    /**
     * Filled only by getJianShenInfo's callback; the adapter and the click handler both read it,
     * so an adapter position is an index into this list.
     */
    private ArrayList<JianShenData.DataBean> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jian_shen);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        rv_jianshen = findViewById(R.id.rv_jianshen);
        srf_content = findViewById(R.id.refreshLayout);
        tv_title.setText("健身指导");

        // initAdapter runs first so that adapter is assigned before the main-thread step of the
        // response calls setDatas.
        initAdapter();
        getJianShenInfo();

    }

    //1、获取详情
    private void getJianShenInfo() {
        // Requests page 1 with limit 4, and the callback appends every entry returned, with no cap
        // on this side.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().get()
                .url("http://tyggfw.ty.sx.gov.cn:9999/api-movement/movement/api/getFitguidancePage?limit=4&page=1")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Type jsonType = new TypeToken<JianShenData>() {
                }.getType();
                // 使用Gson 将返回值转成自己的实体类
                try {
                    JianShenData jianShenData = new Gson().fromJson(result, jsonType);
                    for (JianShenData.DataBean dataBean : jianShenData.getData()) {

                        datas.add(dataBean);
                    }
                } catch (JsonParseException | NullPointerException e) {
                    // An error page, an empty body or one without data: shown as a failed request.
                    onFailure(call, new IOException(e));
                    return;
                }
                // Posts through the activity itself; runOnUiThread runs the block at once when
                // already on the main thread and queues it otherwise.
                JianShenActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setDatas(datas);
                    }
                });
            }
        });
    }


    private void initAdapter() {
        // TwoLevelHeader and BallPulseFooter provide the pull-down and pull-up indicators; with
        // the Translate style the footer moves along with the content.
        srf_content.setRefreshHeader(new TwoLevelHeader(this));
        srf_content.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Translate));

        srf_content.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Shows a toast and closes the footer after 1000 ms; no further page is requested.
                showToast("没有更多了");
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only hides the header after 1000 ms; datas is not reloaded.
                refreshLayout.finishRefresh(1000);
            }
        });
        rv_jianshen.setLayoutManager(new LinearLayoutManager(this));
        // Each extra comes from the tapped entry; the return type of getBrowseNum picks the
        // putExtra overload, so JianShenInfoActivity must read renshu with the matching getter.
        adapter = new News5Adapter(this, new News5Adapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View v) {
                startActivity(new Intent(JianShenActivity.this,JianShenInfoActivity.class)
                .putExtra("title",datas.get(position).getFitguidanceTitle())
                .putExtra("biaoqian",datas.get(position).getMajorTermName())
                .putExtra("renshu",datas.get(position).getBrowseNum())
                .putExtra("text",datas.get(position).getFitguidanceIntroduce()));
            }
        });
        rv_jianshen.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon finishes this screen and returns to the one below it.
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
