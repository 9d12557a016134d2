/*
 * This empty view model is what the audio settings activity returns from getViewModel.
 */
package com.bravavio.ac18pro.module.audio_set;

import com.framework.common_lib.base.BaseViewModel;

public class AudioSetViewModel extends BaseViewModel {
}
