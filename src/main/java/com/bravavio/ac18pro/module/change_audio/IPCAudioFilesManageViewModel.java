package com.bravavio.ac18pro.module.change_audio;

import com.framework.common_lib.base.BaseViewModel;

/**
 * ViewModel of the alarm sound files screen. The screen talks to the camera itself (file list,
 * upload and delete go through the private protocol), so this only ties its requests to the
 * screen's lifetime.
 */
public class IPCAudioFilesManageViewModel extends BaseViewModel {
}
