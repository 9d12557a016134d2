/*
 * Pager adapter that gives each device its own page, holding one LivePlayerView and a "page/total"
 * label. instantiateItem inflates the page, hands the whole device list and the page index to the
 * player view, adds the view to the container and returns that view as the page key, which
 * isViewFromObject and destroyItem rely on. Single and double taps on the player go to the
 * listeners set here, reported with the page index. setData copies into the internal list, so
 * getCount follows it once notifyDataSetChanged runs.
 */
package com.bravavio.ac18pro.module.live_player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerView;

import java.util.ArrayList;
import java.util.List;

public class VpPlayer1Adapter extends PagerAdapter {
    private ArrayList<CommonDevice> mDataSet = new ArrayList<>();
    private Context context;
    public VpPlayer1Adapter(Context context) {
        this.context = context;
    }
    @Override
    public int getCount() {
        return mDataSet.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public @NonNull Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).
                inflate(R.layout.item_vp_one_mode, container, false);

        itemView.setTag(position);
        TextView tvTips = itemView.findViewById(R.id.tvTips);
        LivePlayerView livePlayerViewMode1 = itemView.findViewById(R.id.livePlayerViewMode1);

        // The label is 1-based: the third page of five reads "3/5".
        tvTips.setText((position+1)+"/"+mDataSet.size());
        // Both callbacks report the page position rather than the videoIndex given by the view.
        livePlayerViewMode1.setCurrentDevice(context, mDataSet, position, new LivePlayerView.IGestureDetectListener() {
            @Override
            public void click(int videoIndex) {
                if (onItemClick!=null){
                    onItemClick.onItemClick(position);
                }
            }

            @Override
            public void doubleClick(int videoIndex, float event) {
                if (onItemDoubleClick!=null){
                    onItemDoubleClick.onItemDoubleClick(position,event);
                }
            }
        });

        // The page must be attached to the container here, since the pager only gets back the
        // returned object.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the root view returned by instantiateItem, so removing it detaches the
        // whole page.
        container.removeView((View) object);
    }

    public List<CommonDevice> getData() {
        // Returns the internal list itself, not a copy.
        return mDataSet;
    }

    /**
     * The list is copied into the internal one. With null input the list is cleared, and the
     * pager is told in either case.
     */
    public void setData(List<CommonDevice> dataSet) {
        mDataSet.clear();
        if (dataSet!=null){
            mDataSet.addAll(dataSet);
        }
        notifyDataSetChanged();
    }

    /**
     * While a listener is null, the matching tap is dropped.
     */
    private OnItemClick onItemClick;
    private OnItemDoubleClick onItemDoubleClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setOnItemDoubleClick(OnItemDoubleClick onItemDoubleClick) {
        this.onItemDoubleClick = onItemDoubleClick;
    }

    public interface OnItemClick {
        void onItemClick(int index);
    }

    public interface OnItemDoubleClick{
        void onItemDoubleClick(int index,float event);
    }
}
