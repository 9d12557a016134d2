/*
 * Declares the view model type RecordAudioActivity binds to; it adds no members to BaseViewModel.
 */
package com.bravavio.ac18pro.module.record_audio;

import com.framework.common_lib.base.BaseViewModel;

public class RecordAudioViewModel extends BaseViewModel {
}
