/*
 * Builds the home tab: it wires six clickable views to onClick, starts an image carousel, and
 * fills rv_tuijian from a remote JSON feed. initView runs these steps in order, and initAdapter
 * comes before the two asynchronous requests so that adapter exists before any response reaches
 * it. Each request runs on an OkHttp worker thread, parses its body with Gson into a list field
 * (data or datas), and then posts to the main thread. The row click handler reads datas by the
 * clicked position, so it relies on the adapter showing that same list in the same order.
 */
package com.quadelix.jianzhi.UI.Main.Home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.quadelix.jianzhi.Adapter.HuWaiAdapter;
import com.quadelix.jianzhi.NetWork.respond.HuWaiData;
import com.quadelix.jianzhi.NetWork.respond.InfoData;
import com.quadelix.jianzhi.R;
import com.quadelix.jianzhi.UI.Basic.BasicFragment;
import com.quadelix.jianzhi.UI.Main.MainActivity;
import com.quadelix.jianzhi.UI.Main.Publication.DetailsActivity;
import com.quadelix.jianzhi.UI.Main.Publication.InfoActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HomeFragment extends BasicFragment {
    private HuWaiAdapter adapter;
    private RecyclerView rv_tuijian;
    private RecyclerView rv_jianshen;

    /**
     * Counts entries copied into data; getHuWaiInfo stops copying once it reaches 2. Nothing in
     * this class resets it, so after two entries are kept a later response to the same fragment
     * adds none.
     */
    private int index=0;

    /**
     * HuWaiData entries kept by getHuWaiInfo, never more than two because of index.
     */
    private ArrayList<HuWaiData.DataBean> data=new ArrayList<>();
    /**
     * InfoData entries appended on the OkHttp worker thread and handed to the adapter on the main
     * thread; the row click handler reads title, type, cash and rate from it by position.
     */
    private ArrayList<InfoData.DataBean> datas=new ArrayList<>();
    //轮播
    private Banner banner;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates through the system LayoutInflater service with a null root, so the layout's
        // root is not measured against container here.
        View view=((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.fragment_home,null);
        // Each of these views routes its click to this fragment's onClick, which dispatches on the
        // view id.
        view.findViewById(R.id.tv_marquee).setOnClickListener(this);
        view.findViewById(R.id.ll_1_home).setOnClickListener(this);
        view.findViewById(R.id.ll_2_home).setOnClickListener(this);
        view.findViewById(R.id.ll_3_home).setOnClickListener(this);
        view.findViewById(R.id.ll_4_home).setOnClickListener(this);
        view.findViewById(R.id.tv_duo_1).setOnClickListener(this);
        rv_tuijian=view.findViewById(R.id.rv_tuijian);
        rv_jianshen=view.findViewById(R.id.rv_jianshen);

        banner=view.findViewById(R.id.banner);
        // The carousel's image URLs; the click listener below captures this list, so a banner
        // position is an index into it.
        ArrayList<String> list_path = new ArrayList<>();


        //设置图片资源:可选图片网址/资源文件，默认用Glide加载,也可自定义图片的加载框架
            list_path.add("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=3836010369,196474655&fm=26&gp=0.jpg");
            list_path.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1596516572935&di=acd774def0b1aa367b71448fe6268195&imgtype=0&src=http%3A%2F%2Fb.zol-img.com.cn%2Fdesk%2Fbizhi%2Fstart%2F4%2F138361564750.jpg");
            list_path.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1596516572938&di=46b306f0a8f322c089f4a7bfd919e91d&imgtype=0&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201804%2F29%2F20180429070534_bpfvj.jpg");
            banner.setImages(list_path);
        banner.setImageLoader(new GlideImageLoader());
            //设置banner样式
            banner.setBannerStyle(1);



            // Slides advance on their own every 6000 ms.
            banner.isAutoPlay(true);
            banner.setDelayTime(6000);
            //设置指示器位置
            banner.setIndicatorGravity(6);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Opens DetailsActivity with the tapped slide's URL under the key url;
                    // positions 0 to 2 map to the three entries added above.
                    startActivity(new Intent(getActivity(), DetailsActivity.class).putExtra("url", list_path.get(position)));
                }
            });
            // start comes last, after images, loader, style, delay and listener are set, so the
            // banner begins with its full configuration.
            banner.start();

        // initAdapter runs before the requests are sent so that adapter is assigned before a
        // response can call setDatas on it.
        initAdapter();
        getHuWaiInfo();
        getJianZhiInfo();
        return view;
    }

    /**
     * Fetches page 1 with limit 6 and copies entries into data until index reaches 2. For example,
     * six entries keep the first two, while a single entry keeps one and leaves index at 1.
     */
    private void getHuWaiInfo() {
        // enqueue sends the request off the main thread and invokes the callback on an OkHttp
        // worker thread.
        OkHttpClient client=new OkHttpClient();
        Request request=new Request.Builder().get()
                .url("http://tyggfw.ty.sx.gov.cn:9999/api-movement/movement/api/qyhw/info/page?page=1&limit=6")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body into memory as text; an OkHttp body can be read only once.
                final String result = response.body().string();
                // The anonymous TypeToken subclass captures HuWaiData as a reflective Type for
                // Gson.
                Type jsonType = new TypeToken<HuWaiData>() {
                }.getType();
                // 使用Gson 将返回值转成自己的实体类
                try {
                    HuWaiData huWaiData = new Gson().fromJson(result, jsonType);
                    for (HuWaiData.DataBean dataBean : huWaiData.getData()) {
                        // index lives outside the loop, so once two entries are kept the loop
                        // still walks the rest without adding any.
                        if(index<2) {
                            data.add(dataBean);
                            index++;
                        }
                    }
                } catch (JsonParseException | NullPointerException e) {
                    // An error page, an empty body or one without data: shown as a failed request.
                    onFailure(call, new IOException(e));
                    return;
                }
                // Once the fragment has left its screen there is nothing to update.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    //2、获取兼职
    private void getJianZhiInfo() {
        // Fetches one page of InfoData and appends every entry to datas with no cap, then gives
        // datas to the adapter on the main thread.
        OkHttpClient client=new OkHttpClient();
        Request request=new Request.Builder().get()
                .url("http://a.ttjz.3z.cc/index.php?tp=vabll/parttimelist&op=getlist&ID=1601172240&pt=1&uid=YOUR_UID&appid=0&imei=YOUR_IMEI&ver=2.0.1&t=1601172240&cityid=430100&page=1&umstat=yyb&device_type=PCT-AL10&sign=YOUR_SIGN&android_ver=29")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String result = response.body().string();

                Type jsonType = new TypeToken<InfoData>() {
                }.getType();
                // 使用Gson 将返回值转成自己的实体类
                try {
                    // This local data hides the field of the same name; inside this try, data
                    // means the parsed InfoData.
                    InfoData data = new Gson().fromJson(result, jsonType);

                    // addAll appends to whatever datas already holds, so a second call of
                    // getJianZhiInfo would list the page twice.
                    datas.addAll(data.getData());
                } catch (JsonParseException | NullPointerException e) {
                    // An error page, an empty body or one without data: shown as a failed request.
                    onFailure(call, new IOException(e));
                    return;
                }
                // The adapter is touched only on the main thread, hence runOnUiThread after
                // parsing in the background. Once the fragment has left its screen there is
                // nothing to update.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Passes the datas list object itself, which the row click handler later
                        // indexes by position.
                        adapter.setDatas(datas);

                    }
                });
            }
        });
    }


    private void initAdapter() {

        rv_tuijian.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The tapped position indexes datas. InfoActivity gets the title, the type prefixed with
        // 职位：, and cash and rate joined by a slash; a cash of 120 and a rate of day give 120/day.
        adapter = new HuWaiAdapter(getActivity(), new HuWaiAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View v) {
                startActivity(new Intent(getActivity(),InfoActivity.class).putExtra("title",datas.get(position).getTitle())
                .putExtra("zhiwei","职位："+datas.get(position).getType())
                .putExtra("jiage",datas.get(position).getCash()+"/"+datas.get(position).getRate()));
            }
        });
        rv_tuijian.setAdapter(adapter);

    }


    //网页信息
    @Override
    public void onClick(View v) {
        // tv_marquee has a listener but no case here, so its click does nothing.
        switch (v.getId()){
            // The first three tiles open WebActivity with a header title and a name keyword;
            // ll_4_home switches tabs in the hosting MainActivity.
            case R.id.ll_1_home:
                startActivity(new Intent(getActivity(),WebActivity.class).putExtra("title","Web职位").putExtra("name","web"));
                break;
            case R.id.ll_2_home:
                // The name extra is passed already percent-encoded, unlike the plain web and java
                // values of the other two tiles.
                startActivity(new Intent(getActivity(),WebActivity.class).putExtra("title","后端职位").putExtra("name","%E5%90%8E%E7%AB%AF"));
                break;
            case R.id.ll_3_home:
                startActivity(new Intent(getActivity(),WebActivity.class).putExtra("title","JAVA职位").putExtra("name","java"));
                break;
            // switchFragment hides this fragment and shows the publication tab; the static
            // reference is null once MainActivity's onDestroy has cleared it.
            case R.id.ll_4_home:
                // Goes through the static MainActivity reference.
                MainActivity.mainActivity.switchFragment(MainActivity.PUBLICATION_FRAGMENT);
                break;
            case R.id.tv_duo_1:
                // Opens JianShenActivity, which loads its own list.
                startActivity(new Intent(getActivity(),JianShenActivity.class));
                break;


        }
    }

    /**
     * MainActivity.switchFragment calls this each time the tab is shown again; the body is empty,
     * so data loaded in initView is not reloaded.
     */
    @Override
    public void reShow() {

    }

    //自定义轮播
    private class GlideImageLoader extends ImageLoader {
        /**
         * The banner calls displayImage for each page, passing one entry of list_path as path.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Glide ties the load to context's lifecycle and accepts the Object path as given,
            // here a URL string.
            Glide.with(context).load(path).into(imageView);
        }
    }
}
