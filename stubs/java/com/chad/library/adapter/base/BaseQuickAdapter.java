// Replaces BRVAH's com.chad.library.adapter.base.BaseQuickAdapter (BaseRecyclerViewAdapterHelper; not
// the original), written from this app's calls: one type parameter, items inflated from one layout and
// filled in by convert(). Load-more and item load animations are not offered.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int SCALEIN = 0x00000002;

    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Position indexes mData directly; the library first subtracts header rows, which this
        // stub lacks.
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /** Load-more is never switched on here, so there is no loading footer to finish. */
    public void loadMoreComplete() {
    }

    /** Items are shown without a load animation. */
    public void openLoadAnimation(int animationType) {
    }

    /** Items are shown without a load animation. */
    public void isFirstOnly(boolean firstOnly) {
    }
}
