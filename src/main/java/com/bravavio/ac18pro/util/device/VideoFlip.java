/*
 * Carries the vflip and hflip values, both 0 by default, that SettingCtrl's flip methods exchange.
 */
package com.bravavio.ac18pro.util.device;

public class  VideoFlip{
    public int vflip = 0;

    public int hflip = 0;
}
