package com.bravavio.ac18pro.module.photo_player;

import com.framework.common_lib.base.BaseViewModel;

/**
 * No state of its own; the photo comes from the intent.
 */
public class PhotoPlayerViewModel extends BaseViewModel {
}
