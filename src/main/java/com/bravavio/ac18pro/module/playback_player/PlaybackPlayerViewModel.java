package com.bravavio.ac18pro.module.playback_player;

import androidx.lifecycle.MutableLiveData;

import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tools.AError;
import com.bravavio.ac18pro.bean.tsl.CwInvokeServiceParams;
import com.bravavio.ac18pro.module.playback_player.bean.PlayBackRecord;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.util.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ViewModel of the playback screen: finds the device's (SD card / NVR disk) recordings of a time
 * window with the QueryRecordList service.
 */
public class PlaybackPlayerViewModel extends BaseViewModel {
    public static final String TAG = PlaybackPlayerViewModel.class.getSimpleName();

    /** One page of a query holds at most this many records; later pages follow on. */
    private static final int QUERY_SIZE = 512;

    /** All records of the window, earliest first. */
    public MutableLiveData<PlayBackRecord> getRecordListSuccess = new MutableLiveData<>();
    /** Why the query failed. */
    public MutableLiveData<String> getRecordListFailed = new MutableLiveData<>();

    /**
     * Number of the search in progress. A newer search makes the pages of an older one still on
     * the way be dropped, so only the latest window's result is posted.
     */
    private int mSearchSerial;

    /**
     * Searches the records between beginTimeMs and endTimeMs (milliseconds). The device is asked
     * page by page: each page starts where the last record of the previous one ended, until a
     * page is empty or reaches past the end of the window. A failure of the first page is posted
     * to {@link #getRecordListFailed}; a failure later on posts what was found so far.
     */
    public void searchRecord(String iotId, PanelDevice panelDevice, long beginTimeMs, long endTimeMs) {
        // The number is taken before the null check, so even a call without a device drops the
        // pages still on the way for an older search.
        final int serial;
        synchronized (this) {
            serial = ++mSearchSerial;
        }
        if (panelDevice == null) {
            getRecordListFailed.postValue("device not ready");
            return;
        }
        queryPage(serial, iotId, panelDevice, beginTimeMs, endTimeMs, new ArrayList<>());
    }

    private void queryPage(int serial, String iotId, PanelDevice panelDevice, long beginTimeMs, long endTimeMs,
                           List<PlayBackRecord.DataDTO.RecordListDTO> found) {
        LogUtils.dTag(TAG, "QueryRecordList " + DateTimeUtil.formatDateTime(beginTimeMs) + "->"
                + DateTimeUtil.formatDateTime(endTimeMs));
        CwInvokeServiceParams params = new CwInvokeServiceParams();
        params.setIdentifier("QueryRecordList");
        params.setIotId(iotId);
        params.addArg("Type", 2);
        params.addArg("QuerySize", QUERY_SIZE);
        // The device works in whole seconds, and the division drops the milliseconds: 90500 ms is
        // sent as 90.
        params.addArg("BeginTime", beginTimeMs / 1000L);
        params.addArg("EndTime", endTimeMs / 1000L);
        panelDevice.invokeService(params.toJsonString(), (success, data) -> {
            // Checked before anything else, so a superseded search posts neither a result nor an
            // error.
            if (!isCurrent(serial)) {
                return;
            }
            if (!success) {
                String reason = data instanceof AError ? ((AError) data).getMsg() : String.valueOf(data);
                LogUtils.dTag(TAG, "QueryRecordList failed: " + reason);
                if (found.isEmpty()) {
                    getRecordListFailed.postValue(reason);
                } else {
                    finish(found);
                }
                return;
            }
            PlayBackRecord page;
            try {
                // A null answer becomes the text "null", which Gson turns into a null page; the
                // check below catches it.
                page = new Gson().fromJson(String.valueOf(data), PlayBackRecord.class);
            } catch (RuntimeException e) {
                getRecordListFailed.postValue("bad answer: " + e.getMessage());
                return;
            }
            // Unlike a failed call, an answer that cannot be read or has a code other than 200
            // posts a failure even when earlier pages found records.
            if (page == null || page.getCode() == null || page.getCode() != 200) {
                getRecordListFailed.postValue("code " + (page == null ? null : page.getCode()));
                return;
            }
            List<PlayBackRecord.DataDTO.RecordListDTO> records =
                    page.getData() == null ? null : page.getData().getRecordList();
            if (records == null || records.isEmpty()) {
                finish(found);
                return;
            }
            found.addAll(records);
            // The multiplication is done in long: 2000000000 s times 1000 is past the int range.
            long lastEndMs = records.get(records.size() - 1).getEndTime() * 1000L;
            // A short page is the last one; so is a page reaching the end of the window. A page
            // that does not move forward would repeat itself, so it ends the search too.
            if (records.size() < QUERY_SIZE || lastEndMs >= endTimeMs || lastEndMs <= beginTimeMs) {
                finish(found);
            } else {
                // The next page runs from a later callback, not deeper on the same stack, and it
                // shares the same found list.
                queryPage(serial, iotId, panelDevice, lastEndMs, endTimeMs, found);
            }
        });
    }

    /**
     * Synchronized with the increment in searchRecord, so a callback on any thread sees the latest
     * number.
     */
    private synchronized boolean isCurrent(int serial) {
        return serial == mSearchSerial;
    }

    private void finish(List<PlayBackRecord.DataDTO.RecordListDTO> found) {
        // Pages may overlap or arrive out of order, so the whole list is sorted by begin time. The
        // result always carries code 200, even when it is only what was found before a failure.
        Collections.sort(found, (o1, o2) -> Integer.compare(o1.getBeginTime(), o2.getBeginTime()));
        PlayBackRecord.DataDTO dataDTO = new PlayBackRecord.DataDTO();
        dataDTO.setRecordList(found);
        PlayBackRecord result = new PlayBackRecord();
        result.setCode(200);
        result.setData(dataDTO);
        getRecordListSuccess.postValue(result);
    }
}
