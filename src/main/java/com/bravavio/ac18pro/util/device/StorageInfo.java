/*
 * Plain holder for one storage device's name, mount state, and total and free amounts.
 */
package com.bravavio.ac18pro.util.device;

public class StorageInfo{
    public String DevName;
    public boolean Mounted;
    public int Total;
    public int Free;
}
