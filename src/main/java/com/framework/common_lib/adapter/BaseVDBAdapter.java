/*
 * Base RecyclerView adapter that builds each row from a data-binding layout chosen by the
 * subclass, then hands that row's binding back to the subclass to fill. onCreateViewHolder
 * inflates getItemContentViewId into a holder that keeps its own binding. onBindViewHolder passes
 * that stored binding, not the shared field, to onBindView2Holder together with the position.
 */
package com.framework.common_lib.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseVDBAdapter<VDB extends ViewDataBinding> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Refers only to the binding from the most recent inflation, so with several rows it points at
     * the last row created.
     */
    protected VDB mBinding;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getItemContentViewId(), parent, false);
        return new BaseVDBItemHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseVDBItemHolder baseVDBItemHolder = (BaseVDBItemHolder) holder;
        // Uses the holder's own binding so each position fills the row it belongs to.
        onBindView2Holder(baseVDBItemHolder.binding, position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    protected abstract void onBindView2Holder(VDB binding, int position);

    protected abstract int getItemContentViewId();

    public class BaseVDBItemHolder extends RecyclerView.ViewHolder{

        public VDB binding;

        public BaseVDBItemHolder(VDB itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }
}
