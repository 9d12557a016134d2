package com.bravavio.ac18pro.module.custom_alarm_voice;

import com.framework.common_lib.base.BaseViewModel;

/**
 * ViewModel of the custom alarm voice screen. Recording, text-to-speech and the transfer to the
 * camera are driven by the screen itself, so this only ties its requests to the screen's
 * lifetime.
 */
public class CustomAlarmVoiceViewModel extends BaseViewModel {
}
