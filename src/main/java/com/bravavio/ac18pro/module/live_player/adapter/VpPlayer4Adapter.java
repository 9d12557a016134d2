/*
 * Pager adapter that groups devices four to a page, each page holding four LivePlayerView slots
 * and a "page/total" label. getCount rounds the device count up to a whole number of pages of four
 * and gives at least one page, even for an empty list. instantiateItem gives slot k of page p the
 * device index 4p + k. One shared gesture listener forwards taps with the view's own videoIndex
 * rather than the page index. Pages are keyed by their root view, which instantiateItem adds and
 * destroyItem removes.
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

public class VpPlayer4Adapter extends PagerAdapter {
    private ArrayList<CommonDevice> mDataSet = new ArrayList<>();
    private Context context;
    /**
     * Shared by every slot on every page; the listener fields are read at tap time, so listeners
     * set after pages are built still take effect.
     */
    LivePlayerView.IGestureDetectListener iGestureDetectListener = new LivePlayerView.IGestureDetectListener() {
        @Override
        public void click(int videoIndex) {
            if (onItemClick!=null){
                onItemClick.onItemClick(videoIndex);
            }
        }

        @Override
        public void doubleClick(int videoIndex, float event) {
            if (onItemDoubleClick!=null){
                onItemDoubleClick.onItemDoubleClick(videoIndex,event);
            }
        }
    };

    public VpPlayer4Adapter(Context context) {
        this.context = context;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).
                inflate(R.layout.item_vp_four_mode, container, false);
        itemView.setTag(position);
        TextView tvTips  = itemView.findViewById(R.id.tvTips);
        LivePlayerView livePlayerView0 = itemView.findViewById(R.id.livePlayerView0);
        LivePlayerView livePlayerView1 = itemView.findViewById(R.id.livePlayerView1);
        LivePlayerView livePlayerView2 = itemView.findViewById(R.id.livePlayerView2);
        LivePlayerView livePlayerView3 = itemView.findViewById(R.id.livePlayerView3);

        // The total in the label is the page count, not the device count.
        int count = getCount();

        tvTips.setText((position+1)+"/"+count);

        // Page 1 uses indices 4–7; on page 2 of a 10-device list the indices 10 and 11 are past
        // the list end and are passed on as they are.
        livePlayerView0.setCurrentDevice(context,mDataSet,position*4,iGestureDetectListener);
        livePlayerView1.setCurrentDevice(context,mDataSet,position*4+1,iGestureDetectListener);
        livePlayerView2.setCurrentDevice(context,mDataSet,position*4+2,iGestureDetectListener);
        livePlayerView3.setCurrentDevice(context,mDataSet,position*4+3,iGestureDetectListener);

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        int count =1;
        // A null or empty list still yields one page, so the pager shows a single page of four
        // slots.
        if (mDataSet==null||mDataSet.size()==0) {
            return count;
        }
        // Together these branches round up: 1–4 devices give 1 page, 8 give 2, and 9 give 8/4 + 1
        // = 3.
        if (mDataSet.size()<=4){
            count=1;
        }else if (mDataSet.size()%4==0){
            count=mDataSet.size()/4;
        }else {
            count=(mDataSet.size()/4)+1;
        }
        return count;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by the view that instantiateItem returns, so an identity check is
        // enough.
        return view == object;
    }

    public List<CommonDevice> getData() {
        return mDataSet;
    }

    /**
     * The list is copied. With null input it is cleared; the pager is told in either case.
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
