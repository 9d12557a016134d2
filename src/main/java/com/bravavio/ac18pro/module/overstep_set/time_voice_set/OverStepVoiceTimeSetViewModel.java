/*
 * Adds nothing to BaseViewModel; supplies the activity's view model type.
 */
package com.bravavio.ac18pro.module.overstep_set.time_voice_set;

import com.framework.common_lib.base.BaseViewModel;

public class OverStepVoiceTimeSetViewModel extends BaseViewModel {
}
