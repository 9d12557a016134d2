package com.bravavio.ac18pro.module.home;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityHomeBinding;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.AlarmMsgFragment;
import com.bravavio.ac18pro.module.home.fragment.local_storage.LocalStorageFragment;
import com.bravavio.ac18pro.module.home.fragment.mall.MallFragment;
import com.bravavio.ac18pro.module.home.fragment.mine.MineFragment;
import com.bravavio.ac18pro.module.home.fragment.monitor.MonitorFragment;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;

/**
 * Home: the five tabs (monitor, alarm messages, local storage, mall, mine) chosen with the radio
 * buttons at the bottom. Each tab's fragment is made the first time it is chosen and then only
 * hidden and shown, so it keeps its state. Started again (single task) it comes back to the
 * monitor tab and reloads the device list.
 */
public class HomeActivity extends BaseActivity<ActivityHomeBinding, HomeViewModel> {

    /**
     * These indexes are positions in both TAB_TAGS and tabButtons(), so the three must keep the
     * same order.
     */
    public static final int TAB_MONITOR = 0;
    public static final int TAB_ALARM_MSG = 1;
    public static final int TAB_LOCAL_STORAGE = 2;
    public static final int TAB_MALL = 3;
    public static final int TAB_MINE = 4;

    /**
     * The tags let selectTab find fragments already added, including ones the FragmentManager
     * restored after recreation.
     */
    private static final String[] TAB_TAGS = {"tab_monitor", "tab_alarm_msg", "tab_local_storage", "tab_mall", "tab_mine"};

    /**
     * A second back press within this time closes the app.
     */
    private static final long EXIT_INTERVAL_MS = 2000;

    /**
     * Starts at 0, so the first back press only shows the exit hint.
     */
    private long mLastBackPressTime;

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected Class<HomeViewModel> getViewModel() {
        return HomeViewModel.class;
    }

    @Override
    protected void initData() {
        // After a configuration change the view model still holds the last tab. Its initial value
        // is TAB_MONITOR, so null is only a guard.
        Integer tab = mViewModel.selectedTab.getValue();
        selectTab(tab == null ? TAB_MONITOR : tab);
    }

    @Override
    protected void initListener() {
        CompoundButton[] buttons = tabButtons();
        for (int i = 0; i < buttons.length; i++) {
            final int tab = i;
            // Only the newly checked button acts. Unchecking the old one is ignored, so each
            // switch runs selectTab once from here.
            buttons[i].setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selectTab(tab);
                }
            });
        }
    }

    private CompoundButton[] tabButtons() {
        return new CompoundButton[]{
                mViewBinding.rbMonitor,
                mViewBinding.rbAlarmMsg,
                mViewBinding.rbLocalStorage,
                mViewBinding.rbMall,
                mViewBinding.rbMine};
    }

    /**
     * Shows the fragment of tab (making it the first time) and hides the others.
     */
    private void selectTab(int tab) {
        // tab must be 0 to 4; any other value throws from the array.
        CompoundButton button = tabButtons()[tab];
        if (!button.isChecked()) {
            // The radio group unchecks the others; the listener comes back here with the same tab.
            button.setChecked(true);
        }
        mViewModel.selectedTab.setValue(tab);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < TAB_TAGS.length; i++) {
            Fragment fragment = fm.findFragmentByTag(TAB_TAGS[i]);
            // Only the chosen fragment is added or shown. Fragments already hidden, or never made,
            // are left alone.
            if (i == tab) {
                if (fragment == null) {
                    transaction.add(R.id.home_container, createTab(i), TAB_TAGS[i]);
                } else if (fragment.isHidden()) {
                    transaction.show(fragment);
                }
            } else if (fragment != null && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        // Committed at once so that the findFragmentByTag call in onNewIntent sees the monitor
        // fragment right after. State loss is allowed because this can run after the state was
        // saved.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Any unknown index falls back to the monitor tab.
     */
    private Fragment createTab(int tab) {
        switch (tab) {
            case TAB_ALARM_MSG:
                return AlarmMsgFragment.newInstance();
            case TAB_LOCAL_STORAGE:
                return LocalStorageFragment.newInstance();
            case TAB_MALL:
                return MallFragment.newInstance();
            case TAB_MINE:
                return MineFragment.newInstance();
            case TAB_MONITOR:
            default:
                return MonitorFragment.newInstance();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Screens that changed the device list (bind, unbind) come back here.
        selectTab(TAB_MONITOR);
        Fragment monitor = getSupportFragmentManager().findFragmentByTag(TAB_TAGS[TAB_MONITOR]);
        // Skipped while the fragment has no view.
        if (monitor instanceof MonitorFragment && monitor.getView() != null) {
            ((MonitorFragment) monitor).reFreshData();
        }
    }

    @Override
    public void onBackPressed() {
        Integer tab = mViewModel.selectedTab.getValue();
        // On the mall tab, a back press first steps back through the shop's page history.
        if (tab != null && tab == TAB_MALL) {
            Fragment mall = getSupportFragmentManager().findFragmentByTag(TAB_TAGS[TAB_MALL]);
            if (mall instanceof MallFragment && ((MallFragment) mall).goBack()) {
                return;
            }
        }
        long now = SystemClock.elapsedRealtime();
        // Suppose a second press comes 1500 ms after the first: the app closes. At 2500 ms it only
        // toasts again and restarts the window.
        if (now - mLastBackPressTime > EXIT_INTERVAL_MS) {
            mLastBackPressTime = now;
            ToastUtil.showShort(getString(R.string.start_press_again_to_exit));
            return;
        }
        super.onBackPressed();
    }
}
