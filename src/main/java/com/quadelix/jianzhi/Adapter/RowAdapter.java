package com.quadelix.jianzhi.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadelix.jianzhi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: an item_row for each item, with the three texts that texts() gives.
 * A tap on a row calls the listener with the row's position.
 */
public abstract class RowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onClick(int position, View v);
    }

    private static final int[] ROW_TEXTS = {R.id.tv_name, R.id.tv_jianjie, R.id.tv_jiage};

    private final Context context;
    private final OnItemClickListener listener;
    private List<? extends T> datas = new ArrayList<>();

    public RowAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Keeps the list itself, so the caller's positions index the same items.
     */
    public void setDatas(List<? extends T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    protected abstract String[] texts(T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String[] texts = texts(datas.get(position));
        for (int i = 0; i < ROW_TEXTS.length; i++) {
            ((TextView) holder.itemView.findViewById(ROW_TEXTS[i])).setText(texts[i]);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(position, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
