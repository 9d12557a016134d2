/*
 * Builds lists of picture and video files for the local storage screen and posts them through
 * mediaDataSuccess. Each public loader queues its work on one background executor, gathers entries
 * from the picture directory, the video directory or both, and sorts them newest first before
 * posting. postValue hands the list to the main thread. When several posts arrive before the main
 * thread runs, LiveData delivers only the latest one.
 */
package com.bravavio.ac18pro.module.home.fragment.local_storage;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.module.home.fragment.local_storage.bean.MediaData;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.base.BaseViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalStorageViewModel extends BaseViewModel {
    /**
     * Reassigned to a new list at the start of every queued load. Only the executor thread writes
     * it.
     */
    private ArrayList<MediaData> mediaDataArrayList = new ArrayList<>();
    /**
     * Observed by the fragment. Every value posted here is a complete, sorted list.
     */
    public MutableLiveData<ArrayList<MediaData>> mediaDataSuccess = new MutableLiveData<>();
    /**
     * One thread runs the loads in order.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    public void loadMedia() {
        executorService.execute(() -> {
            // Each load fills and posts a new list object, so a posted list is never changed
            // afterwards.
            mediaDataArrayList = new ArrayList<>();
            mediaDataArrayList.addAll(loadPic());
            mediaDataArrayList.addAll(loadVideo());
            //按创建时间进行倒序排序
            Collections.sort(mediaDataArrayList, (MediaData o1, MediaData o2) -> Long.compare(o2.getDateCreate(), o1.getDateCreate()));
            mediaDataSuccess.postValue(mediaDataArrayList);
        });
    }

    public void loadMediaPic() {
        executorService.execute(() -> {
            mediaDataArrayList = new ArrayList<>();
            mediaDataArrayList.addAll(loadPic());
            //按创建时间进行倒序排序
            Collections.sort(mediaDataArrayList, (MediaData o1, MediaData o2) -> Long.compare(o2.getDateCreate(), o1.getDateCreate()));
            mediaDataSuccess.postValue(mediaDataArrayList);
        });
    }

    public void loadMediaVideo() {
        executorService.execute(() -> {
            mediaDataArrayList = new ArrayList<>();
            mediaDataArrayList.addAll(loadVideo());
            //按创建时间进行倒序排序
            Collections.sort(mediaDataArrayList, (MediaData o1, MediaData o2) -> Long.compare(o2.getDateCreate(), o1.getDateCreate()));
            mediaDataSuccess.postValue(mediaDataArrayList);
        });
    }

    /**
     * Builds one MediaData per file in the picture directory, typed as a picture and dated by the
     * file's lastModified time. loadVideo does the same for the video directory.
     */
    private ArrayList<MediaData> loadPic() {
        ArrayList<MediaData> list = new ArrayList<>();
        List<File> picFiles = FileUtils.listFilesInDir(DCIM_Util.getPicPathDir());
        for (int i = 0; i < picFiles.size(); i++) {
            File file = picFiles.get(i);
            MediaData mediaData = new MediaData();
            // The type comes from the directory the file was found in, not from its extension.
            mediaData.setMediaType(MediaData.TYPE_PIC);
            mediaData.setDateCreate(file.lastModified());
            mediaData.setSrcPath(file.getAbsolutePath());
            mediaData.setFileName(file.getName());
            list.add(mediaData);
        }
        return list;
    }

    private ArrayList<MediaData> loadVideo() {
        ArrayList<MediaData> list = new ArrayList<>();
        List<File> videoFiles = FileUtils.listFilesInDir(DCIM_Util.getVideoPathDir());
        for (int i = 0; i < videoFiles.size(); i++) {
            File file = videoFiles.get(i);
            MediaData mediaData = new MediaData();
            mediaData.setMediaType(MediaData.TYPE_VIDEO);
            mediaData.setDateCreate(file.lastModified());
            mediaData.setSrcPath(file.getAbsolutePath());
            mediaData.setFileName(file.getName());
            list.add(mediaData);
        }
        return list;
    }
}
