/*
 * Shows a device's live video with an overlay where the user edits a polygon and two switches,
 * then writes the points and switch states back into a person-detection alarm object held in a
 * static field of RegionInvadeSetActivity2. The device arrives as an intent extra; if its status
 * is not 1, a wait dialog shows and the screen closes after 1.5 s. Otherwise, when the extra
 * capabilities string is non-empty, the player is sized to a 16:9 box and the stored polygon is
 * loaded onto the overlay. On pause, the code rebuilds the polygon's edges and rejects fewer than
 * three points or crossing edges; otherwise it copies the points back as strings. Video starts in
 * onStart and stops in onStop.
 */
package com.bravavio.ac18pro.module.region_invade_set.region_draw_set;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityRegionDrawBinding;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity2;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_PersonDetectAlarm;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.ScreenUtils;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RegionDrawActivity extends BaseActivity<ActivityRegionDrawBinding, RegionDrawViewModel> {

    public static final String TAG = RegionDrawActivity.class.getSimpleName();
    /**
     * Extra key written by startActivity and read back by initData with getSerializableExtra.
     */
    private static final String intent_key_device = "device";


    private PanelDevice panelDevice;

    private CommonDevice mCommonDevice;

    /**
     * Same instance as RegionInvadeSetActivity2's static field, so edits made in onPause are
     * visible there without returning a result.
     */
    private NetSDK_PersonDetectAlarm personDetectAlarm;

    public static void startActivity(Context context, CommonDevice mCommonDevice) {
        Intent intent = new Intent(context, RegionDrawActivity.class);
        intent.putExtra(intent_key_device, mCommonDevice);
        context.startActivity(intent);
    }


    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_region_draw;
    }

    @Override
    protected Class<RegionDrawViewModel> getViewModel() {
        return RegionDrawViewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.toolbar.toolbarTitle.setText("设置区域报警");
        // Taken before the device checks, so loadConfigToUI and onPause both work on this one
        // shared object.
        personDetectAlarm = RegionInvadeSetActivity2.personDetectAlarm;
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        // checkDeviceState only schedules finish() and returns, so the status test below is still
        // needed to skip player setup for an offline device.
        checkDeviceState();
        if (mCommonDevice.getStatus() == 1) {
            if (!TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
                //初始化播放器
                initPlayer();
                loadConfigToUI(personDetectAlarm);
            }
        }
    }

    private void loadConfigToUI(NetSDK_PersonDetectAlarm personDetectAlarm) {
        mViewBinding.sbEnableDrawRect.setChecked(personDetectAlarm.drawrect);
        mViewBinding.sbDrawHumanRect.setChecked(personDetectAlarm.draw_human_enable);
        // Clear replaces the polygon with the square (0,0), (100,0), (100,100), (0,100), the same
        // square onPause stores when the region switch is off.
        mViewBinding.btnClearLines.setOnClickListener(v -> {
            List<android.graphics.Point> newList = new LinkedList<>();
            newList.add(new android.graphics.Point(0, 0));
            newList.add(new android.graphics.Point(100, 0));
            newList.add(new android.graphics.Point(100, 100));
            newList.add(new android.graphics.Point(0, 100));
            mViewBinding.drawAreaView0.resetPoints(newList);
        });
        // The thread does no work itself: it posts the parsing and drawing straight back to the UI
        // thread, so everything below runs on the main thread.
        new Thread(() -> {
            List<android.graphics.Point> points = new ArrayList<>();
            runOnUiThread(() -> {
                try {
                    mViewBinding.tipDrawLines.setText(R.string.tip_draw_polygon);
                    // Coordinates are stored as strings; a non-numeric one throws
                    // NumberFormatException, caught below, so initDraw and the listener are then
                    // never set.
                    for (NetSDK_PersonDetectAlarm.Point point : personDetectAlarm.mPolygonPoints) {
                        int x = Integer.parseInt(point.x);
                        int y = Integer.parseInt(point.y);
                        points.add(new android.graphics.Point(x, y));
                    }
                    // draw mode 1: polygon, at most 10 points
                    mViewBinding.drawAreaView0.initDraw(1, points, 10);
                    // Callback from the overlay, used here only to show the point-limit toast.
                    mViewBinding.drawAreaView0.setEventListener(() -> {
                        ToastUtils.showShort(R.string.polygon_point_limit);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }).start();
    }


    private void initPlayer() {
        ArrayList<CommonDevice> dataList = new ArrayList<>();
        dataList.add(mCommonDevice);
        mViewBinding.videoPlayerFrag.setCurrentDevice(this, dataList, 0, null);
        //调节播放画面大小
        RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) mViewBinding.videoPlayerFrag.getLayoutParams());
        lp.width = (int) ScreenUtils.getScreenWidth(this);
        // The cast applies to the width before the integer math, so a 1080 px screen gives 1080 *
        // 9 / 16 = 607 (607.5 truncated).
        lp.height = (int) ScreenUtils.getScreenWidth(this) * 9 / 16;
        mViewBinding.videoPlayerFrag.setLayoutParams(lp);
        // The overlay gets the same LayoutParams object, so the drawing area covers exactly the
        // video box.
        mViewBinding.drawAreaView0.setLayoutParams(lp);
    }

    private void checkDeviceState() {
        // Any status other than 1 shows the dialog and finishes after 1500 ms on the main looper.
        if (mCommonDevice.getStatus() != 1) {
            WaitDialog.show(this, "设备离线，请检查设备网络！");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                WaitDialog.dismiss();
                finish();
            }, 1500);
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Playback follows visibility: started here and stopped in onStop.
        mViewBinding.videoPlayerFrag.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Switch states are saved before validation, so they are kept even when the polygon is
        // rejected below.
        personDetectAlarm.drawrect = mViewBinding.sbEnableDrawRect.isChecked();
        personDetectAlarm.draw_human_enable = mViewBinding.sbDrawHumanRect.isChecked();
        if (personDetectAlarm.drawrect) {
            //要求启用区域入侵报警，至少要有三个多边形点
            if (mViewBinding.drawAreaView0.mPoints.size() < 3) {
                TipDialogs.showNormalInfoDialog(this, getResources().getString(R.string.tip),
                        getResources().getString(R.string.tip_more_polygon_line));
                Toast.makeText(this, getResources().getString(R.string.tip_more_polygon_line), Toast.LENGTH_SHORT).show();
                return;
            }
            //根据鼠标具体位置点，生成多边形各条线
            List<RegionInvadeSetActivity2.Line> mLines = new LinkedList<>();
            android.graphics.Point pre_point = null;
            for (android.graphics.Point point : mViewBinding.drawAreaView0.mPoints) {
                if (pre_point != null) {
                    mLines.add(new RegionInvadeSetActivity2.Line(point.x, point.y, pre_point.x, pre_point.y));
                }
                pre_point = point;
            }
            // pre_point is the last point here and is non-null, since at least three points were
            // checked above.
            mLines.add(new RegionInvadeSetActivity2.Line(mViewBinding.drawAreaView0.mPoints.get(0).x, mViewBinding.drawAreaView0.mPoints.get(0).y, pre_point.x, pre_point.y));
            boolean intersectionIsFound = false;
            for (int i = 0; i < mLines.size(); i++) {
                RegionInvadeSetActivity2.Line line1 = mLines.get(i);
                for (int j = 0; j < mLines.size(); j++) {
                    RegionInvadeSetActivity2.Line line2 = mLines.get(j);
                    // last and next wrap around, so edge 0 neighbours the closing edge; neighbours
                    // share a vertex and would always test as touching. With 4 edges and i = 0,
                    // last = 3 and next = 1, so only j = 2 is tested.
                    int last = i - 1 < 0 ? mLines.size() - 1 : i - 1;
                    int next = i + 1 > mLines.size() - 1 ? 0 : i + 1;
                    if (i == j || next == j || last == j) {
                        continue;
                    }
                    Log.d(TAG, "check (" + line1.x1 + "," + line1.y1 + ")(" + line1.x2 + "," + line1.y2 + ")(" + line2.x1 + "," + line2.y1 + ")(" + line2.x2 + "," + line2.y2 + ")");
                    // Each pair is tested in both orders; the breaks stop at the first crossing
                    // found.
                    boolean exist = test_intersection(line1.x1, line1.y1, line1.x2, line1.y2, line2.x1, line2.y1, line2.x2, line2.y2);
                    if (exist) {
                        Log.d(TAG, "intersection (" + line1.x1 + "," + line1.y1 + ")(" + line1.x2 + "," + line1.y2 + ")(" + line2.x1 + "," + line2.y1 + ")(" + line2.x2 + "," + line2.y2 + ")");
                        intersectionIsFound = true;
                        break;
                    }
                }
                if (intersectionIsFound) {
                    break;
                }
            }
            // A crossing leaves the old stored points unchanged, as in the too-few-points case.
            if (intersectionIsFound) {
                TipDialogs.showNormalInfoDialog(this, getResources().getString(R.string.tip),
                        getResources().getString(R.string.tip_intersection_lines));
                return;
            }
        } else {
            // With the region switch off, the overlay is reset to the full square, which is then
            // stored below.
            List<android.graphics.Point> newList = new LinkedList<>();
            newList.add(new android.graphics.Point(0, 0));
            newList.add(new android.graphics.Point(100, 0));
            newList.add(new android.graphics.Point(100, 100));
            newList.add(new android.graphics.Point(0, 100));
            mViewBinding.drawAreaView0.resetPoints(newList);
        }
        // Points are rewritten in overlay order as decimal strings, the format loadConfigToUI
        // parses.
        personDetectAlarm.mPolygonPoints.clear();
        for (android.graphics.Point point : mViewBinding.drawAreaView0.mPoints) {
            NetSDK_PersonDetectAlarm.Point point1 = new NetSDK_PersonDetectAlarm.Point();
            point1.x = String.valueOf(point.x);
            point1.y = String.valueOf(point.y);
            personDetectAlarm.mPolygonPoints.add(point1);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mViewBinding.videoPlayerFrag.stop();
    }

    /**
     * 返回值为 true 表示相交
     */
    public static boolean test_intersection(double ax1, double ay1, double ax2, double ay2, double bx1, double by1, double bx2, double by2) {
        // Bounding-box rejection: if the segments' x or y ranges do not overlap, they cannot meet.
        if (Math.max(ax1, ax2) < Math.min(bx1, bx2)
                || Math.max(ay1, ay2) < Math.min(by1, by2)
                || Math.max(bx1, bx2) < Math.min(ax1, ax2)
                || Math.max(by1, by2) < Math.min(ay1, ay2)) return false;
        else {
            // x1 and x2 are cross products telling which side of segment B each end of A lies on;
            // x21 and x22 do the same for B's ends against A.
            double x1 = ((ax1 - bx1) * (by2 - by1) - (ay1 - by1) * (bx2 - bx1));
            double x2 = ((ax2 - bx1) * (by2 - by1) - (ay2 - by1) * (bx2 - bx1));
            double x21 = (bx1 - ax1) * (ay2 - ay1) - (by1 - ay1) * (ax2 - ax1);
            double x22 = (bx2 - ax1) * (ay2 - ay1) - (by2 - ay1) * (ax2 - ax1);
            // A positive product means both ends are on one side, so there is no crossing; zero
            // (touching or collinear) counts as intersecting. For A (0,0)-(2,2) and B (0,2)-(2,0),
            // x1 = 4 and x2 = -4, and x21 = -4 and x22 = 4, so both products are negative and the
            // method returns true.
            if (x1 * x2 > 0 || x21 * x22 > 0) return false;
        }
        return true;
    }


}
