/*
 * Shows the venue list. initView builds a RecyclerView with an inline RowAdapter and sends one
 * request for the first page of four venues. The OkHttp callback parses the body on OkHttp's
 * thread, appends the rows to datas, then posts setDatas to the UI thread. The adapter then holds
 * that same list, so a tapped position indexes datas directly. A transport error and an unparsable
 * body both end in a toast through onFailure, and the list stays as it was.
 */
package com.quadelix.jianzhi.UI.Main.Publication;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.quadelix.jianzhi.Adapter.RowAdapter;
import com.quadelix.jianzhi.NetWork.respond.HuWaiData;
import com.quadelix.jianzhi.UI.Basic.BasicFragment;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Publication tab: the venue list; a tap opens the venue in HuWaiInfoActivity.
 */
public class PublicationFragment extends BasicFragment {

    private RowAdapter<HuWaiData.DataBean> adapter;
    /**
     * Written on OkHttp's thread before the UI-thread post. Read on the UI thread by binding and
     * by taps once setDatas has handed it to the adapter.
     */
    private ArrayList<HuWaiData.DataBean> datas = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView rv_content = new RecyclerView(getActivity());
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RowAdapter<HuWaiData.DataBean>(getActivity(), new RowAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View v) {
                // pos picks HuWaiInfoActivity's picture and booking texts, which hold four venues.
                startActivity(new Intent(getActivity(), HuWaiInfoActivity.class)
                        .putExtra("title", datas.get(position).getName())
                        .putExtra("addr", datas.get(position).getAddress())
                        .putExtra("text", datas.get(position).getIntroduction())
                        .putExtra("pos", position));
            }
        }) {
            @Override
            protected String[] texts(HuWaiData.DataBean item) {
                // Same order as item_row's three text views: name, address, introduction.
                return new String[]{item.getName(), item.getAddress(), item.getIntroduction()};
            }
        };
        rv_content.setAdapter(adapter);
        // A request goes out each time the view is created. reShow sends none, so going back to
        // the tab does not reload.
        getHuWaiInfo();
        return rv_content;
    }

    private void getHuWaiInfo() {
        Request request = new Request.Builder().get()
                .url("http://tyggfw.ty.sx.gov.cn:9999/api-movement/movement/api/qyhw/info/page?page=1&limit=4")
                .build();
        // A new client per request. enqueue returns at once and runs the callbacks on OkHttp's own
        // thread, never the UI thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The toast shows e.toString(), which begins with the exception class, for example
                // java.net.ConnectException when nothing answers.
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // string() reads the whole body. addAll is reached only once parsing has
                    // produced a list, so a failure leaves datas unchanged.
                    datas.addAll(new Gson().fromJson(response.body().string(), HuWaiData.class).getData());
                } catch (JsonParseException | NullPointerException e) {
                    // An error page, an empty body or one without data: shown as a failed request.
                    onFailure(call, new IOException(e));
                    // Returning here skips the UI update, so the rows already shown stay.
                    return;
                }
                // Once the fragment has left its screen there is nothing to update.
                if (getActivity() == null) {
                    return;
                }
                // setDatas calls notifyDataSetChanged, which RecyclerView requires on the UI
                // thread. That is why it is posted rather than called here.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setDatas(datas);
                    }
                });
            }
        });
    }

    @Override
    public void reShow() {
    }

    @Override
    public void onClick(View v) {
    }
}
