/*
 * Empty view model type that the activity supplies to BaseActivity.
 */
package com.bravavio.ac18pro.module.video_image_settings;

import com.framework.common_lib.base.BaseViewModel;

public class VideoImgSettingsViewModel extends BaseViewModel {
}
