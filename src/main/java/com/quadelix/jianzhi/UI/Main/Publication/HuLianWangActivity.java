/*
 * Shows one demand's detail, fetched as JSON from the address passed in the "id" extra, plus a
 * list of recommended demands from the same response. onCreate binds views and the adapter, then
 * starts the request. The OkHttp callback parses on a background thread and touches views only
 * inside runOnUiThread. The parsed detail stays in infos so the contact button can use it later.
 * Picking a recommendation replaces this screen with a new instance pointed at that item's
 * address.
 */
package com.quadelix.jianzhi.UI.Main.Publication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.quadelix.jianzhi.Adapter.ZhiWeiAdapter;
import com.quadelix.jianzhi.NetWork.respond.DanZiInfoData;
import com.quadelix.jianzhi.R;
import com.quadelix.jianzhi.UI.Basic.BasicActivity;
import com.quadelix.jianzhi.UI.Main.Shopping.LianXiRenActivity;
import com.quadelix.jianzhi.UI.View.MyDialog;
import com.youth.banner.Banner;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HuLianWangActivity extends BasicActivity {

    private DanZiInfoData infos;

    private Banner banner;
    private TextView tv_name;
    private TextView tv_jiage;
    private TextView tv_address;
    private TextView tv_jianjie;
    private TextView tv_nian;
    private TextView tv_nick_name;
    private TextView tv_text;
    private TextView tv_text_2;
    private TextView tv_title;
    private RecyclerView rv_content;

    private ZhiWeiAdapter adapter;
    /**
     * Recommended demands from the loaded response; the item click reads from this list.
     */
    private ArrayList<DanZiInfoData.RecommendDemandsBean> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hu_lian_wang);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_lianxi).setOnClickListener(this);
        findViewById(R.id.tv_yuyue).setOnClickListener(this);

        // This extra is used whole as the request URL in getDanziInfo.
        String id = getIntent().getStringExtra("id");

        tv_title= findViewById(R.id.tv_title);
        rv_content= findViewById(R.id.rv_content);
        tv_name = findViewById(R.id.tv_name);
        tv_jiage = findViewById(R.id.tv_jiage);
        tv_address = findViewById(R.id.tv_address);
        tv_jianjie = findViewById(R.id.tv_jianjie);
        tv_nian = findViewById(R.id.tv_nian);
        tv_nick_name = findViewById(R.id.tv_nick_name);
        tv_text = findViewById(R.id.tv_text);
        tv_text_2 = findViewById(R.id.tv_text_2);
        tv_title.setText("详情介绍");
        
        // The adapter must exist before the request starts, because the response handler calls
        // setDatas on it.
        initAdapter();

        getDanziInfo(id);
    }

    private void initAdapter() {
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ZhiWeiAdapter(this, new ZhiWeiAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // position indexes datas, the same list handed to the adapter in the response
                // handler, so the new screen gets an address ending in that item's id.
                startActivity(new Intent(HuLianWangActivity.this,HuLianWangActivity.class).putExtra("id",
                        "http://m.freekeer.com/api/v2/freekeers/demands/"
                                +datas.get(position).getId()));
                // Finishing after the start swaps screens instead of stacking them, so back
                // returns to whatever opened the first detail.
                finish();
            }
        });
        rv_content.setAdapter(adapter);
    }

    /**
     * Called once per onCreate, so datas only ever holds this response's recommendations.
     */
    private void getDanziInfo(String id) {
        showLoading();
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(id).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoading();
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on OkHttp's worker thread; the body is read once here as a string.
                String string = response.body().string();
                Type type = new TypeToken<DanZiInfoData>() {
                }.getType();
                Gson gson = new Gson();
                try {
                    infos = gson.fromJson(string, type);

                    datas.addAll(infos.getRecommendDemands());
                } catch (JsonParseException | NullPointerException e) {
                    // An error page, an empty body or one without the demand: shown as a failed request.
                    onFailure(call, new IOException(e));
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_name.setText(infos.getProfession());
                        // The budget shows as a monthly range; for example, a minimum of 3000 and
                        // a maximum of 5000 give "3000-5000/月".
                        tv_jiage.setText(infos.getBudgetMin()+"-"+infos.getBudgetMax()+"/月");
                        tv_address.setText(infos.getArea());
                        tv_jianjie.setText(infos.getCoreSkillName());
                        tv_nian.setText(infos.getRequireWorkYear());
                        tv_nick_name.setText(infos.getShortName());
                        tv_text.setText(infos.getDemandIntroduction());
                        tv_text_2.setText(infos.getEnterpriseIntroduction());

                        // The list is handed over only once it is filled, and on the UI thread, as
                        // RecyclerView requires.
                        adapter.setDatas(datas);

                        // Hiding the indicator last keeps it up until every view holds the new
                        // data.
                        dismissLoading();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_lianxi:
                // Nothing to name until the detail has loaded.
                if (infos != null) {
                    startActivity(new Intent(this, LianXiRenActivity.class).putExtra("title",infos.getProfession()));
                }
                break;

            case R.id.tv_yuyue:
                // No request is sent here: signing up only shows this message, and its button
                // closes the screen.
                new MyDialog(this)
                        .builder()
                        .setIcon(getDrawable(R.mipmap.ic_app_logo))
                        .setMsg("报名成功，请保持手机畅通以及注意后续通知")
                        .setPositiveButton(getResourcesString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .setCancelable(false)
                        .show();
                break;
        }
    }
}
