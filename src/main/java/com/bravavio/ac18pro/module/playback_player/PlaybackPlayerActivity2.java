/*
 * Hosts the card and cloud playback fragments in one container and tracks the visible one in
 * mCurrentFragment. initData builds the tab bar, reuses fragments the FragmentManager restored by
 * tag, and shows the card fragment. The cloud fragment is created on its first tab selection from
 * the stored title, device and start time. Orientation changes update the toolbar, tabs and system
 * UI here and are passed to the visible fragment only; back in landscape asks for portrait instead
 * of leaving.
 */
package com.bravavio.ac18pro.module.playback_player;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityPlaybackPlayer2Binding;
import com.bravavio.ac18pro.module.playback_player.fragment.card.CardPlaybackFragment;
import com.bravavio.ac18pro.module.playback_player.fragment.cloud.CloudPlaybackFragment;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.status.StatusBarUtil;

import java.util.ArrayList;

/**
 * Playback of one camera with a tab per source: the recordings on the device's card, and, when
 * the device has a cloud storage plan in force, its cloud recordings. Each source is its own
 * fragment; switching tabs hides one and shows the other (the hidden one pauses). The
 * full-screen button turns the screen to landscape, where the title bar and tabs go away and the
 * shown fragment lays itself out full screen; back returns to portrait first.
 */
public class PlaybackPlayerActivity2 extends BaseActivity<ActivityPlaybackPlayer2Binding, PlaybackPlayerViewModel2> {

    private static final String titleIntentKey = "title";
    private static final String deviceIntentKey = "device";
    private static final String startTimeIntentKey = "startTime";

    private static final String TAG_CARD = "card";
    private static final String TAG_CLOUD = "cloud";

    private CommonDevice mDevice;
    private CardPlaybackFragment mCardFragment;
    private CloudPlaybackFragment mCloudFragment;
    private Fragment mCurrentFragment;
    /**
     * True while the last configuration seen was landscape; onBackPressed reads it to choose
     * between rotating back and finishing.
     */
    private boolean isFullScreen;
    /**
     * Title, start time and cloud flag are kept from initData because the cloud fragment is built
     * later, on its first selection.
     */
    private String mTitle;
    private long mStartTime;
    private boolean mHasCloud;

    public static void startActivity(Context context, String title, CommonDevice device) {
        startActivity(context, title, device, 0L);
    }

    /**
     * startTime: epoch ms to start playing at (e.g. an alarm's time); 0 plays the day's first
     * recording.
     */
    public static void startActivity(Context context, String title, CommonDevice device, long startTime) {
        Intent intent = new Intent(context, PlaybackPlayerActivity2.class);
        intent.putExtra(titleIntentKey, title);
        intent.putExtra(deviceIntentKey, device);
        intent.putExtra(startTimeIntentKey, startTime);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_playback_player2;
    }

    @Override
    protected Class<PlaybackPlayerViewModel2> getViewModel() {
        return PlaybackPlayerViewModel2.class;
    }

    @Override
    protected void initData() {
        mDevice = (CommonDevice) getIntent().getSerializableExtra(deviceIntentKey);
        // Without a device there is nothing to play, so the screen closes before any view setup.
        if (mDevice == null) {
            finish();
            return;
        }
        String title = getIntent().getStringExtra(titleIntentKey);
        // A missing or empty title falls back to the device's nick name.
        if (TextUtils.isEmpty(title)) {
            title = mDevice.getNickName();
        }
        long startTime = getIntent().getLongExtra(startTimeIntentKey, 0L);
        mViewBinding.toolbarTitle.setText(title);

        // Cloud playback only for a device whose cloud storage is in force.
        boolean cloud = mDevice.isEnableCloud();
        ArrayList<String> tabs = new ArrayList<>();
        tabs.add(getString(R.string.btn_local_playback));
        if (cloud) {
            tabs.add(getString(R.string.btn_cloud));
        }
        mViewBinding.tabsTitle.setTabData(tabs);
        // Without cloud there is only the card tab, so the bar is hidden entirely.
        mViewBinding.tabsTitle.setVisibility(cloud ? View.VISIBLE : View.GONE);

        mTitle = title;
        mStartTime = startTime;
        mHasCloud = cloud;

        // The card fragment starts at once; the cloud one only when its tab is first chosen, so
        // it does not load and play while hidden.
        FragmentManager fm = getSupportFragmentManager();
        // After the activity is recreated the FragmentManager has already restored fragments under
        // these tags; reusing them avoids adding a second copy to the container.
        mCardFragment = (CardPlaybackFragment) fm.findFragmentByTag(TAG_CARD);
        mCloudFragment = (CloudPlaybackFragment) fm.findFragmentByTag(TAG_CLOUD);
        FragmentTransaction ft = fm.beginTransaction();
        if (mCardFragment == null) {
            mCardFragment = CardPlaybackFragment.newInstance(title, mDevice, startTime);
            ft.add(R.id.flFragContainer, mCardFragment, TAG_CARD);
        }
        if (mCloudFragment != null) {
            // A restored cloud fragment is hidden so the screen always opens on the card tab,
            // matching mCurrentFragment below.
            ft.hide(mCloudFragment);
        }
        ft.show(mCardFragment);
        // commitNow runs the transaction before initData returns, so the card fragment is in place
        // when mCurrentFragment and the listeners are set.
        ft.commitNow();
        mCurrentFragment = mCardFragment;
    }

    @Override
    protected void initListener() {
        mViewBinding.mainToolbarIvLeft.setOnClickListener(v -> onBackPressed());
        mViewBinding.tvFullScreen.setOnClickListener(v -> {
            // Only a portrait screen is turned; in landscape the button does nothing.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        mViewBinding.tabsTitle.setTabSelect(position -> {
            mViewBinding.tabsTitle.setCurrentIndex(position);
            // Index 1 means the cloud tab only when cloud exists; every other case, e.g. index 0,
            // shows the card fragment.
            showFragment(position == 1 && mHasCloud ? cloudFragment() : mCardFragment);
        });
    }

    private CloudPlaybackFragment cloudFragment() {
        if (mCloudFragment == null) {
            mCloudFragment = CloudPlaybackFragment.newInstance(mTitle, mDevice, mStartTime);
        }
        return mCloudFragment;
    }

    private void showFragment(Fragment target) {
        if (target == null || target == mCurrentFragment) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            ft.hide(mCurrentFragment);
        }
        if (!target.isAdded()) {
            // The fragment is added on its first show under the tag initData looks up, so a
            // recreated activity finds it again.
            ft.add(R.id.flFragContainer, target, target == mCloudFragment ? TAG_CLOUD : TAG_CARD);
        }
        ft.show(target);
        ft.commit();
        mCurrentFragment = target;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape is treated as full screen: StatusBarUtil hides the system UI and the toolbar
        // and tabs go; portrait brings them back, the tabs only when cloud exists.
        isFullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isFullScreen) {
            StatusBarUtil.hideSystemUI(this);
        } else {
            StatusBarUtil.showSystemUI(this);
        }
        mViewBinding.mainToolbar.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        mViewBinding.tabsTitle.setVisibility(!isFullScreen && mHasCloud ? View.VISIBLE : View.GONE);
        // Only the visible fragment is told; since the tabs are gone in landscape, the visible
        // fragment cannot change while full screen.
        if (mCurrentFragment == mCardFragment && mCardFragment != null) {
            mCardFragment.onMyConfigurationChanged(isFullScreen);
        } else if (mCurrentFragment == mCloudFragment && mCloudFragment != null) {
            mCloudFragment.onMyConfigurationChanged(isFullScreen);
        }
    }

    @Override
    public void onBackPressed() {
        // The toolbar back arrow also ends up here, so in landscape either one first turns back to
        // portrait, and a second press closes the screen.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }
}
