package com.bravavio.ac18pro.module.feedback;

import com.framework.common_lib.base.BaseViewModel;

/**
 * No state of its own.
 */
public class FeedbackViewModel extends BaseViewModel {
}
