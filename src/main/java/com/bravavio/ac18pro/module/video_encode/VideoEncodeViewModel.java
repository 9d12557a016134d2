package com.bravavio.ac18pro.module.video_encode;

import com.framework.common_lib.base.BaseViewModel;

/**
 * Description: 视频设置数据模型
 */

public class VideoEncodeViewModel extends BaseViewModel {
}
