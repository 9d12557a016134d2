/*
 * Adds nothing to BaseViewModel; it only supplies the voice time screen's type.
 */
package com.bravavio.ac18pro.module.region_invade_set.time_voice_set;

import com.framework.common_lib.base.BaseViewModel;

public class VoiceTimeSetViewModel extends BaseViewModel {
}
