/*
 * Checks that four list adapters tell their observers when their data is replaced with null. The
 * two pager adapters report through a DataSetObserver and the two RecyclerView adapters through an
 * AdapterDataObserver. Both observers add to one counter, so each expected count is cumulative.
 */
package com.bravavio.ac18pro;

import static org.junit.Assert.assertEquals;

import android.database.DataSetObserver;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.module.home.fragment.alarm_msg.adapter.WarningMsgAdapter;
import com.bravavio.ac18pro.module.live_player.adapter.VpPlayer1Adapter;
import com.bravavio.ac18pro.module.live_player.adapter.VpPlayer4Adapter;
import com.bravavio.ac18pro.module.playback_player.adapter.AlarmMsgAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The players' pagers and the alarm lists: a list emptied with null is told to the view showing it. */
@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    /**
     * Both observers share this counter and the test never resets it, so the asserts expect 1, 2,
     * 3 and then 4 as each adapter in turn adds exactly one onChanged.
     */
    private int changes;

    @Test
    public void aListEmptiedWithNullTellsItsView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DataSetObserver pager = new DataSetObserver() {
            @Override
            public void onChanged() {
                changes++;
            }
        };
        RecyclerView.AdapterDataObserver list = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes++;
            }
        };
        // Each adapter is registered before setData(null) is called, so the change reported by
        // that call is what the counter records.
        VpPlayer1Adapter one = new VpPlayer1Adapter(activity);
        one.registerDataSetObserver(pager);
        one.setData(null);
        assertEquals(1, changes);
        VpPlayer4Adapter four = new VpPlayer4Adapter(activity);
        four.registerDataSetObserver(pager);
        four.setData(null);
        assertEquals(2, changes);
        // The RecyclerView adapters use the second observer type, but they bump the same counter,
        // which continues from 2.
        AlarmMsgAdapter alarms = new AlarmMsgAdapter();
        alarms.registerAdapterDataObserver(list);
        alarms.setData(null);
        assertEquals(3, changes);
        WarningMsgAdapter warnings = new WarningMsgAdapter(activity);
        warnings.registerAdapterDataObserver(list);
        warnings.setData(null);
        assertEquals(4, changes);
    }
}
