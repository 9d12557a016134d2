/*
 * Keeps a registry of AudioSender objects keyed by user id, shared through one lazily created
 * instance. AddSender builds a sender from connection and audio settings, SendAudioData forwards
 * buffers to the sender for an id, and RemoveSender or release frees senders.
 */
package ipc.android.sdk.audio;

import java.util.HashMap;
import java.util.Map;

public class AudioSendersMng{

    /**
     * Holds at most one sender per user id, because AddSender removes any existing entry first.
     */
    Map<Long,AudioSender> SendersList = new HashMap<Long,AudioSender>();
    private static AudioSendersMng instance = null;
    public static AudioSendersMng getInstance(){
        if(instance == null){
            instance = new AudioSendersMng();
        }
        return instance;
    }

    public void release() {
        for (AudioSender p : SendersList.values()) {
            p.release();
        }
        SendersList.clear();
    }

    public void AddSender(long lUser, String _ip, int _port, String _userName, String _passWord,String _AudioFormat,String _channels,String _SampleRate,String  _Bitrate)
    {
        // Releases the old sender for this id before it is replaced, so it is not dropped without
        // release.
        RemoveSender(lUser);
        AudioSender sender = new AudioSender(_ip,_port,_userName,_passWord,_AudioFormat,_channels,_SampleRate,_Bitrate);
        SendersList.put(lUser,sender);
    }

    public void RemoveSender(long lUser)
    {
        AudioSender s = SendersList.get(lUser);
        if(s != null) {
            s.release();
            SendersList.remove(lUser);
        }
    }

    public int SendAudioData(long lUser,byte[] audioBuf,int bufLen,long timeStampInMillis)
    {
        // Stays -1 when no sender exists for the id; otherwise the sender's own result is
        // returned.
        int ret = -1;
        AudioSender sender = SendersList.get(lUser);
        if(sender != null) {
            ret = sender.sendData(audioBuf, bufLen, timeStampInMillis);
        }
        return ret;
    }
}
