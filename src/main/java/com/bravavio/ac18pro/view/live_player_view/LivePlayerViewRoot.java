/*
 * Hosts four LivePlayerView panes from one inflated layout and pages a device list through them,
 * either four at a time in half-screen-width panes or one at a time in a single full-width pane.
 * setDevices stores the list and indices, binds devices to panes, then applies the current mode's
 * layout, which stops every pane and restarts the visible ones. A one-finger horizontal swipe is
 * intercepted to move back or forward a page, and a double tap on an unzoomed pane toggles the
 * mode. All of these paths share mDevices, mFirsDataIndex and mSelectItemIndex.
 */
package com.bravavio.ac18pro.view.live_player_view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.framework.common_lib.util.ScreenUtils;

import java.util.ArrayList;

public class LivePlayerViewRoot extends RelativeLayout {
    private boolean isShow4Screen = false;
    private ConstraintLayout clTextureRootView;
    private RelativeLayout rlPlayContainer;
    /**
     * The four panes in layout id order 0 to 3; in single mode the pane used is mSelectItemIndex %
     * 4.
     */
    private LivePlayerView[] mLivePlayerViewArray = new LivePlayerView[4];
    private Context context;
    private ArrayList<CommonDevice> mDevices;
    private CommonDevice mCurrentDevice;
    /**
     * Index into mDevices of the first device shown in four-screen mode, or of the one device
     * shown in single mode.
     */
    private int mFirsDataIndex;
    private int mSelectItemIndex;

    private boolean isFullScreen;

    /**
     * pointCount counts pointers put down since the last ACTION_DOWN and is never lowered, so once
     * a second finger touches, no swipe is intercepted until the next gesture.
     */
    private int mDownX, mDownY, pointCount;
    private boolean isNvr;
    /**
     * Minimum horizontal travel, in pixels, for a move to count as a page swipe.
     */
    private static int FLING_MIN_DISTANCE_X = 100;

    public LivePlayerViewRoot(Context context) {
        this(context, null);
    }

    public LivePlayerViewRoot(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePlayerViewRoot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    /**
     * 设置数据，并按当前模式开始播放
     *
     * @param context
     * @param devices
     * @param mFirstItemIndex 从第几个开始，如果是单个播放，则第一个播放的
     */
    public void setDevices(Context context, ArrayList<CommonDevice> devices, int mFirstItemIndex, int mSelectItemIndex) {
        // devices must be non-empty and mFirstItemIndex in range, or get throws; context must be
        // an Activity, since show4Screen casts it to read the screen width.
        this.context = context;
        mDevices = devices;
        mFirsDataIndex = mFirstItemIndex;
        mCurrentDevice = mDevices.get(mFirstItemIndex);

        this.mSelectItemIndex = mSelectItemIndex;

        // Binding comes first so show4Screen restarts panes that already hold their devices.
        setViewData(context, devices);
        show4Screen(isShow4Screen, mSelectItemIndex);
    }

    private void setViewData(Context context, ArrayList<CommonDevice> devices) {
        if (devices == null) {
            return;
        }

        // Devices first through first+3 go to panes 0 to 3, e.g. first 4 gives the panes devices
        // 4, 5, 6 and 7.
        if (isShow4Screen) {
            mLivePlayerViewArray[0].setCurrentDevice(context, devices, mFirsDataIndex + 0, iGestureDetectListener);
            mLivePlayerViewArray[1].setCurrentDevice(context, devices, mFirsDataIndex + 1, iGestureDetectListener);
            mLivePlayerViewArray[2].setCurrentDevice(context, devices, mFirsDataIndex + 2, iGestureDetectListener);
            mLivePlayerViewArray[3].setCurrentDevice(context, devices, mFirsDataIndex + 3, iGestureDetectListener);
        } else {
            // Only the selected pane is bound, e.g. selected index 6 puts device mFirsDataIndex in
            // pane 2.
            mLivePlayerViewArray[mSelectItemIndex % 4].setCurrentDevice(context, devices, mFirsDataIndex, iGestureDetectListener);
        }
    }


    /**
     * Only stores the flag; the layout changes on the next setDevices.
     */
    public void setShow4Screen(boolean show4Screen) {
        isShow4Screen = show4Screen;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;

    }

    private void initView(Context context, AttributeSet attrs) {
        // attachToRoot is true, so the returned view is this layout and the pane ids are found
        // under it.
        View liveItemRootLayout = LayoutInflater.from(context).inflate(R.layout.live_item_root_layout, this, true);
        clTextureRootView = liveItemRootLayout.findViewById(R.id.clTextureRootView);

        mLivePlayerViewArray[0] = liveItemRootLayout.findViewById(R.id.livePlayerView0);
        mLivePlayerViewArray[1] = liveItemRootLayout.findViewById(R.id.livePlayerView1);
        mLivePlayerViewArray[2] = liveItemRootLayout.findViewById(R.id.livePlayerView2);
        mLivePlayerViewArray[3] = liveItemRootLayout.findViewById(R.id.livePlayerView3);
    }


    public void start() {
        for (int i = 0; i < mLivePlayerViewArray.length; i++) {
            mLivePlayerViewArray[i].start();
        }
    }

    public void stop() {
        for (int i = 0; i < mLivePlayerViewArray.length; i++) {
            mLivePlayerViewArray[i].stop();
        }
    }

    private void show4Screen(boolean isShow4Screen, int index) {
        // Every pane is stopped first so panes hidden by the new layout do not keep playing.
        stop();
        if (isShow4Screen) {
            for (LivePlayerView livePlayerView : mLivePlayerViewArray) {
                ViewGroup.LayoutParams layoutParams = livePlayerView.getLayoutParams();
                // Each pane gets half the screen width, e.g. 1080 px gives 540 px.
                layoutParams.width = (int) (ScreenUtils.getScreenWidth((Activity) context)) / 2;
                livePlayerView.setLayoutParams(layoutParams);
            }

            for (LivePlayerView livePlayerView : mLivePlayerViewArray) {
                livePlayerView.setVisibility(VISIBLE);
            }

            start();
        } else {
            // The selected device becomes the current one, so paging continues from it.
            mFirsDataIndex = mSelectItemIndex;
            for (LivePlayerView view : mLivePlayerViewArray) {
                view.setVisibility(GONE);
            }
            mLivePlayerViewArray[index % 4].setVisibility(VISIBLE);
            ViewGroup.LayoutParams layoutParams = mLivePlayerViewArray[index % 4].getLayoutParams();
            layoutParams.width = (int) (ScreenUtils.getScreenWidth((Activity) context));
            mLivePlayerViewArray[index % 4].setLayoutParams(layoutParams);

            // Only the visible pane is started, unlike start(), which starts all four.
            mLivePlayerViewArray[index % 4].start();
        }
    }


    // 在onInterceptTouchEvent方法处理事件拦截逻辑
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = false;
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Swipe paging is blocked while the selected pane's texture view is scaled away from 1.
        boolean isScaleState = mLivePlayerViewArray[mSelectItemIndex % 4].getTextureView().getScale() != 1.0f;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pointCount = 1;
                mDownX = (int) event.getX();
                mDownY = (int) event.getY();
                intercepted = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case 0x105: // 第二个手指按下
                pointCount++;
                break;
            case MotionEvent.ACTION_MOVE:
                float xDiff = Math.abs(x - mDownX); // x方向的diff
                float yDiff = Math.abs(y - mDownY);
                float scrollDx = x - mDownX;

                Log.d("xtm", "point_num==>" + pointCount);

                // A move is taken only for one finger, unzoomed, more than 100 px sideways and
                // over twice as far sideways as vertically; e.g. down at (200,300), now at
                // (50,340): dx is -150 and 150 * 0.5 = 75 > 40, so nextPage runs. After true is
                // returned the framework stops calling this method for the rest of the gesture, so
                // one swipe turns at most one page.
                if (pointCount == 1 && !isScaleState
                        && Math.abs(scrollDx) > FLING_MIN_DISTANCE_X
                        && xDiff * 0.5f > yDiff) {
                    intercepted = true;
                    if (scrollDx > 0) {
                        lastPage();
                    } else {
                        nextPage();
                    }
                } else {
                    intercepted = false;
                }
                break;
            default:
                break;
        }
        return intercepted;
    }

    private void lastPage() {
        Log.d("xtm", "before lastPage==>" + isShow4Screen + ",mFirstItemIndex=" + mFirsDataIndex + ",mSelectItemIndex=" + mSelectItemIndex);

        if (isShow4Screen) {
            // Four-screen paging steps back four, clamped at 0: first 6 becomes 2, 2 becomes 0,
            // and 0 only shows a toast.
            if (mFirsDataIndex == 0) {
                Toast.makeText(context, "已经是第一页了！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mFirsDataIndex >= 4) {
                mFirsDataIndex -= 4;
            } else {
                mFirsDataIndex = 0;
            }

            mSelectItemIndex = mFirsDataIndex;
            // Re-running setDevices rebinds the panes and reapplies the unchanged mode, which
            // restarts playback.
            setDevices(context, mDevices, mFirsDataIndex, mFirsDataIndex);
        } else {
            if (mFirsDataIndex == 0) {
                Toast.makeText(context, "已经是第一页了！", Toast.LENGTH_SHORT).show();
                return;
            }
            mFirsDataIndex--;
            mSelectItemIndex = mFirsDataIndex;
            setDevices(context, mDevices, mFirsDataIndex, mFirsDataIndex);
        }
        Log.d("xtm", "after lastPage==>" + isShow4Screen + ",mFirstItemIndex=" + mFirsDataIndex + ",mSelectItemIndex=" + mSelectItemIndex);
    }

    private void nextPage() {
        Log.d("xtm", "before nextPage==>" + isShow4Screen + ",mFirstItemIndex=" + mFirsDataIndex + ",mSelectItemIndex=" + mSelectItemIndex);
        if (isShow4Screen) {
            // Another page exists only if a device lies past the current four: with 10 devices,
            // first 4 moves to 8, then first 8 stays because 10 > 12 is false.
            boolean canNext = mDevices.size() > (mFirsDataIndex + 4);
            if (canNext) {
                mFirsDataIndex += 4;
                mSelectItemIndex = mFirsDataIndex;
                setDevices(context, mDevices, mFirsDataIndex, mFirsDataIndex);
            } else {
                Toast.makeText(context, "已是是最后一页了！", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Single mode stops at the last device, index size - 1.
            if (mFirsDataIndex >= mDevices.size() - 1) {
                Toast.makeText(context, "已是是最后一页了！", Toast.LENGTH_SHORT).show();
                return;
            }
            mFirsDataIndex++;
            mSelectItemIndex = mFirsDataIndex;
            setDevices(context, mDevices, mFirsDataIndex, mFirsDataIndex);
        }
        Log.d("xtm", "before nextPage==>" + isShow4Screen + ",mFirstItemIndex=" + mFirsDataIndex + ",mSelectItemIndex=" + mSelectItemIndex);
    }

    /**
     * Every pane gets this listener through setViewData; a double tap on an unzoomed pane toggles
     * the mode around the reported index.
     */
    LivePlayerView.IGestureDetectListener iGestureDetectListener = new LivePlayerView.IGestureDetectListener() {
        @Override
        public void doubleClick(int index, float scale) {
            Toast.makeText(context, "双击了" + index, Toast.LENGTH_SHORT).show();

            if (scale == 1.0f) {
                isShow4Screen = !isShow4Screen;
                mFirsDataIndex = index;
                mSelectItemIndex = index;
                // show4Screen only relays out and restarts the panes without rebinding, so they
                // keep the devices bound before the toggle.
                show4Screen(isShow4Screen, index);
            }
        }

        @Override
        public void click(int index) {
            Toast.makeText(context, "点击了" + index, Toast.LENGTH_SHORT).show();
        }
    };

}
