/*
 * Keeps a list of items for a RecyclerView and hands holder creation and binding to subclasses
 * through onCreateHolder and onBind, with an optional callback for row clicks. The row count
 * always follows whatever list is currently held, and a null list counts as no rows. The cast in
 * binding assumes every holder returned by onCreateHolder is of the subclass's type VH.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：数据和点击
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    /**
     * Starts as an empty list so getItemCount and binding work before setDatas is called. setDatas
     * may later replace it with null, which getItemCount reports as zero rows.
     */
    protected List<T> mDatas = new ArrayList<>();
    private OnItemClickListener<T> mListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }

    public void setOnItemClickListener(OnItemClickListener<T> li) {
        mListener = li;
    }

    /**
     * Keeps the caller's list itself, so the caller refills it in place.
     */
    public void setDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int realPosition) {
        final T data = mDatas.get(realPosition);
        onBind((VH) viewHolder, realPosition, data);
        // The click handler is attached only while a row is being bound. A listener set after rows
        // are already shown therefore takes effect only as rows are rebound, for example after
        // setDatas.
        if (mListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position and item are captured at bind time, so the callback reports the
                    // row as it was last bound, not any later move.
                    mListener.onItemClick(realPosition, data);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * The holder of a header row; no list here sets a header.
     */
    public VH onCreateHead(View headView) {
        return null;
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBind(VH viewHolder, int realPosition, T data);
}
