package com.bravavio.ac18pro.module.nvr_sub_ipc_info.nvr_alarm_push_setting.bean;


/**
 * Alarm push interval of one NVR channel, an entry of the AlarmFreq property: the channel index
 * and the interval in seconds (0 = push off).
 */
public class AlarmFreqBean {
    private int channel;
    private int frequency;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    /**
     * With no arguments both fields are 0, which reads as channel 0 with push off.
     */
    public AlarmFreqBean() {
    }

    public AlarmFreqBean(int channel, int frequency) {
        this.channel = channel;
        this.frequency = frequency;
    }
}
