/*
 * Empty view model that only gives the video player screen its type.
 */
package com.bravavio.ac18pro.module.video_player;

import com.framework.common_lib.base.BaseViewModel;

public class VideoPlayerViewModel extends BaseViewModel {



    public VideoPlayerViewModel() {
        super();
    }

}
