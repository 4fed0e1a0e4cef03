/*
 * Lists search results for the "name" extra in a RecyclerView inside a pull-to-refresh layout.
 * Each page is fetched with OkHttp, parsed by Gson into SouSuoData and appended to datas on the UI
 * thread. The index and datas fields are shared by the refresh listeners and the network callback:
 * refresh clears the list and goes back to page 1, and load-more moves to the next page. Tapping a
 * row opens HuLianWangActivity with a detail URL built from that row's id.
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
import com.quadelix.jianzhi.Adapter.SouSuoAdapter;
import com.quadelix.jianzhi.NetWork.respond.SouSuoData;
import com.quadelix.jianzhi.R;
import com.quadelix.jianzhi.UI.Basic.BasicActivity;
import com.quadelix.jianzhi.UI.Main.Publication.HuLianWangActivity;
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
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WebActivity extends BasicActivity {

    private TextView tv_title;
    private SmartRefreshLayout srf_content;
    private RecyclerView rv_huwai;
    private SouSuoAdapter adapter;
    private String name;
    /**
     * One-based page number of the latest request. Load-more raises it and refresh sets it back to
     * 1.
     */
    private int index=1;
    /**
     * Rows from every page received so far, in arrival order. The adapter is given this list, and
     * item clicks look rows up in it by position.
     */
    private ArrayList<SouSuoData.ListBean> datas=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        findViewById(R.id.iv_back).setOnClickListener(this);
        String title = getIntent().getStringExtra("title");
        name = getIntent().getStringExtra("name");
        tv_title = findViewById(R.id.tv_title);
        srf_content = findViewById(R.id.refreshLayout);
        rv_huwai = findViewById(R.id.rv_huwai);
        tv_title.setText(title);
        // Must run before the first request, because the response callback calls adapter.setDatas.
        initAdapter();
        getSouSuoInfo(index);
    }

    /**
     * This parameter shadows the field: the callback compares the page it asked for with the
     * field's current value.
     */
    private void getSouSuoInfo(int index) {
        OkHttpClient okHttpClient=new OkHttpClient();
        // The page number and the search text are joined into the query string; city and type are
        // sent empty.
        Request request=new Request.Builder()
                .get()
                .url("http://m.freekeer.com/api/v2/freekeers//search?pageNo="+index+"&city=&type=&searchText="+name)
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once and runs these callbacks on an OkHttp worker thread, not the UI
        // thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory.
                String body = response.body().string();
                Type type=new TypeToken<SouSuoData>(){}.getType();
                final SouSuoData souSuoData;
                try {
                    souSuoData=new Gson().fromJson(body,type);
                    Objects.requireNonNull(souSuoData.getList());
                } catch (JsonParseException | NullPointerException e) {
                    // An error page, an empty body or one without the list: shown as a failed request.
                    onFailure(call, new IOException(e));
                    return;
                }
                // Views and the adapter's list may only be touched on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Appending lets load-more grow the list; refresh clears datas before it asks
                        // for page 1 again, so a later page still on its way is dropped.
                        if (index <= WebActivity.this.index) {
                            datas.addAll(souSuoData.getList());
                        }
                        // The adapter is refreshed even when the page was dropped. For example,
                        // after a refresh sets index to 1, a late page 3 arrives with 3 > 1, so
                        // nothing is added and the cleared list is shown.
                        adapter.setDatas(datas);
                    }
                });
            }
        });
    }
    private void initAdapter() {
        // TwoLevelHeader serves as the pull-down header; the BallPulseFooter uses Translate
        // spinner style.
        srf_content.setRefreshHeader(new TwoLevelHeader(this));
        srf_content.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Translate));
        srf_content.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the list and setting index back to 1 before the request makes any later
                // page still in flight fail the check in the callback.
                datas.clear();
                index=1;
                getSouSuoInfo(1);
                showToast("刷新成功");//显示吐司
                // The toast and the end of the spinner are timed here, 1000 ms later, and not when
                // the response arrives.
                refreshlayout.finishRefresh(1000);//刷新结束
            }
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request, so after page 1 the next pull asks for page 2.
                index++;
                getSouSuoInfo(index);
                refreshlayout.finishLoadMore(1000);//加载更多结束
            }
        });
        rv_huwai.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SouSuoAdapter(this, new SouSuoAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // The "id" extra carries a full detail URL, not a bare id. position matches datas
                // because the adapter shows that same list.
                startActivity(new Intent(WebActivity.this, HuLianWangActivity.class).putExtra("id","http://m.freekeer.com/api/v2/freekeers/demands/"+datas.get(position).getId()));
            }
        });
        rv_huwai.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
