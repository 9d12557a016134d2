/*
 * One-method callback reporting a boolean outcome plus an untyped, caller-defined payload.
 */
package com.bravavio.ac18pro.util.device.callback;

public interface ResultCallBack {
    void onComplete(boolean result, Object userData);
}
