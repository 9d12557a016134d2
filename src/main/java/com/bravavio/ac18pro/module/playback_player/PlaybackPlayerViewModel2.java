package com.bravavio.ac18pro.module.playback_player;

import com.framework.common_lib.base.BaseViewModel;

/**
 * No state of its own; each playback fragment has its own view model.
 */
public class PlaybackPlayerViewModel2 extends BaseViewModel {
}
