/*
 * Shows a part-time job's detail by combining intent extras with a JSON record fetched from a
 * remote endpoint. The title, price and position text come from the "title", "jiage" and "zhiwei"
 * extras, while the address and HTML description come from the response's data object. The request
 * runs through an OkHttp callback on a background thread, and the views are filled inside
 * runOnUiThread. The parsed object stays in data, which the contact button reads.
 */
package com.quadelix.jianzhi.UI.Main.Publication;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.quadelix.jianzhi.Adapter.ZhiWeiAdapter;
import com.quadelix.jianzhi.NetWork.respond.DanZiInfoData;
import com.quadelix.jianzhi.NetWork.respond.InfosData;
import com.quadelix.jianzhi.R;
import com.quadelix.jianzhi.UI.Basic.BasicActivity;
import com.quadelix.jianzhi.UI.Main.Shopping.LianXiRenActivity;
import com.quadelix.jianzhi.UI.View.MyDialog;
import com.youth.banner.Banner;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class InfoActivity extends BasicActivity {

    /**
     * Null until a response parses with a data object; onClick checks it before use.
     */
    private InfosData.DataBean data;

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
    private ArrayList<DanZiInfoData.RecommendDemandsBean> datas = new ArrayList<>();

    /**
     * These extras are read in onCreate before the request starts, so the response handler can
     * show them without touching the intent.
     */
    private String title;
    private String jiage;
    private String zhiwei;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_lianxi).setOnClickListener(this);
        findViewById(R.id.tv_yuyue).setOnClickListener(this);
        title = getIntent().getStringExtra("title");
        jiage = getIntent().getStringExtra("jiage");
        zhiwei = getIntent().getStringExtra("zhiwei");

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
        tv_title.setText("兼职介绍");

        // The record id is constant, so every launch fetches the same job and only the three
        // extras vary between launches.
        getDanziInfo("361336");
    }

    private void getDanziInfo(String id) {
        showLoading();
        OkHttpClient okHttpClient = new OkHttpClient();
        // id is concatenated into the ID query parameter without encoding, so it must already be
        // URL-safe; every other parameter is fixed text.
        Request request = new Request.Builder().url("http://a.ttjz.3z.cc/index.php?pt=1&uid=YOUR_UID&imei=YOUR_IMEI&ver=2.0.1&ID=" + id + "&tp=vabll/parttimedetail&sign=YOUR_SIGN").build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoading();
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on OkHttp's worker thread, which is why the view updates below go through
                // runOnUiThread.
                String string = response.body().string();
                Type type = new TypeToken<InfosData>() {
                }.getType();
                Gson gson = new Gson();
                try {
                    InfosData infos = gson.fromJson(string, type);

                    // requireNonNull turns a response with no data object into the
                    // NullPointerException caught below, so later code may assume data is set.
                    data = Objects.requireNonNull(infos.getData());
                } catch (JsonParseException | NullPointerException e) {
                    // An error page, an empty body or one without the job: shown as a failed request.
                    onFailure(call, new IOException(e));
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_name.setText(title);
                        tv_jiage.setText(jiage);
                        // Joins two response fields with a hyphen; for example, city A and area B
                        // give "A-B".
                        tv_address.setText(data.getCity()+"-"+data.getArea());
                        tv_nick_name.setText(zhiwei);
                        // The description is HTML, so fromHtml renders its tags as styled text
                        // instead of showing them.
                        tv_text.setText(Html.fromHtml(data.getDesp()));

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
                if (data != null) {
                    // The contact screen gets the title from the response, which can differ from
                    // the title extra shown in tv_name.
                    startActivity(new Intent(this, LianXiRenActivity.class).putExtra("title",data.getTitle()));
                }
                break;

            // Nothing is sent here: the dialog only shows a message, and its button closes this
            // screen.
            case R.id.tv_yuyue:
                new MyDialog(this)
                        .builder()
                        .setIcon(getDrawable(R.mipmap.ic_app_logo))
                        .setMsg("报名成功，请注意后续通知")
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
