/*
 * Turns text into speech saved to a file, by running the native transform call on a background
 * thread and reporting the outcome to a listener. One shared instance comes from getInstance.
 * initEngine must be called on it before SynthesizerToFile, which otherwise returns false at once.
 * Synthesis then runs off the caller's thread and ends with one onSynthesizerComplete call, made
 * on that worker thread.
 */
package com.quarotec.txt2voicesynthesizer;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class OnlineText2Voice {
    private static final String TAG = "OnlineText2Voice";

    private static OnlineText2Voice ins = null;

    public static OnlineText2Voice getInstance(){
        if(ins == null){
            ins = new OnlineText2Voice();
        }
        return ins;
    }

    private static final String XF_APPID ="YOUR_XF_APPID";
    private static final String XF_APISecret ="YOUR_XF_API_SECRET";
    private static final String XF_APIKey ="YOUR_XF_API_KEY";

    private static final int TTS_RAW    = 0;
    private static final int TTS_LAME   = 1;
    private static final int TTS_SAMPLERATE_8000    = 0;
    private static final int TTS_SAMPLERATE_16000   = 1;

    private boolean mEngineInit = false;
    /**
     * Only sets the flag that SynthesizerToFile checks; the context is not used and the result is
     * always true.
     */
    public boolean initEngine(Context context){
        mEngineInit = true;
        return true;
    }

    public String getEngineName()
    {
        return "";
    }

    public boolean isEnable(){
        return true;
    }

    public HashMap<String,String> getSpeekerList(){
        return new HashMap<>();
    }

    public interface SynthesizerProgress{
        public void onSynthesizerProgress(int progress);
        public void onSynthesizerComplete(boolean result,String filepath);
    }

    /**
     * Returns true once the worker thread starts, not when synthesis succeeds; the outcome arrives
     * only through the listener, which must be non-null.
     */
    public boolean SynthesizerToFile(String text,String speeker,String pcm_path,SynthesizerProgress listener)
    {
        if(! mEngineInit) {
            Log.w(TAG,"voice engine not init.");
            return false;
        }

        final String f_text = text;
        final String f_speeker = speeker;
        final String f_pcm_path = pcm_path;
        final SynthesizerProgress f_listener = listener;

        new Thread(new Runnable() {
            @Override
            public void run() {
                int pcm_volume = 50;
                int pcm_text_speed = 50;
                long result = transform(XF_APPID, XF_APISecret, XF_APIKey, f_text, f_pcm_path, f_speeker, TTS_LAME, TTS_SAMPLERATE_16000, pcm_volume, pcm_text_speed);
                Log.d(TAG, "run:设置的地址：" + f_pcm_path+";" + result);
                // A transform result of zero is reported as failure and any other value as
                // success, with the same path in both cases.
                if (result == 0){
                    f_listener.onSynthesizerComplete(false,f_pcm_path);
                }else {
                    f_listener.onSynthesizerComplete(true,f_pcm_path);
                }

            }
        }).start();

        return true;
    }

    native static long transform(String appid,String apiSecret,String secretKey,
                                  String text,String file_path,String speaker,
                                  int audio_type,int encode_type,
                                  int assign_speaker,int speaker_velume);
    static {
        // Loads the native library when the class is initialised, so transform is bound before it
        // can be called.
        System.loadLibrary("xfwebttsjni");
    }
}
