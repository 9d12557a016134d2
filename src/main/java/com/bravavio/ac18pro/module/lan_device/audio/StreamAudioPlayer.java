package com.bravavio.ac18pro.module.lan_device.audio;

/**
 * The PCM stream player of the LAN live screen's {@link AudioPlayMng}: the app's AudioTrack
 * player, one instance per manager.
 */
public class StreamAudioPlayer extends com.bravavio.ac18pro.util.audio.StreamAudioPlayer {
}
