package com.bravavio.ac18pro.module.web_player;

import com.framework.common_lib.base.BaseViewModel;

/**
 * No state of its own; the page lives in the screen's WebView.
 */
public class WebPlayerViewModel extends BaseViewModel {
}
