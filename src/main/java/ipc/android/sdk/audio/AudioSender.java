/*
 * Streams audio frames to a device over one TCP connection, wrapping every message in an XML
 * request preceded by an 8-byte header. A launcher thread connects, then starts a send thread and
 * a receive thread that share the socket and a set of status flags. The receive thread reads
 * replies and sets the session id, login and talk flags. The send thread polls those flags to log
 * in, then open remote talk, then drain queued frames and send heartbeats. Callers feed frames
 * through sendData into a short queue guarded by ADataListLock, and release stops both loops,
 * after which the send thread sends a stop message and closes the socket.
 */
package ipc.android.sdk.audio;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AudioSender{

    private static String TAG = "AudioSender";
    /**
     * One queued frame: a buffer wrapping the caller's array, the number of valid bytes in it, and
     * the timestamp later written into the packet header.
     */
    public class AudioBuffer {
        public ByteBuffer mAudioBuf;
        public int mDataLen;
        public long mTimeStampInMillis;
        public AudioBuffer(ByteBuffer audioBuf,int len,long timeStampInMillis){
            mAudioBuf = audioBuf;
            mDataLen = len;
            mTimeStampInMillis = timeStampInMillis;
        }
    }

    String ip;
    String userName;
    String passWord;
    /**
     * Filled by the receive thread from a successful auth reply and null until then; a non-null
     * value is what lets isLogged become true.
     */
    String Sessionid = null;
    String AudioFormat = null;
    String channels = null;
    String SampleRate = null;
    String Bitrate = null;

    int port = 8091;

    boolean isReady = true;
    /**
     * isRunning ends both thread loops; isLogged and isRemoteTalkOpened are written by the receive
     * thread and polled by the send thread to pick its next step.
     */
    boolean isRunning = false;
    boolean isLogged = false;
    boolean isRemoteTalkOpened = false;

    Thread sendThread = null;
    Thread recvThread = null;

    /**
     * Created and connected by the launcher thread in the constructor; the send and receive
     * threads start only after that succeeds, since both use it at once.
     */
    Socket dataSocket;
    public static final String AudioForamtAAC = "AAC";
    public static final String AudioForamtG711A = "G711A";
    public static final String AudioForamtG711 = "G711";


    /**
     * Frames waiting to be sent, oldest first; every access holds ADataListLock because sendData
     * callers and the send thread touch it from different threads.
     */
    List<AudioBuffer> ADataList = new LinkedList<AudioBuffer>();
    final Object ADataListLock = new Object();

    /**
     * Stores the settings and returns at once; connecting and all traffic happen on background
     * threads, so sendData may be called before login finishes and its frames just wait in the
     * capped queue.
     */
    public AudioSender(String _ip, int _port, String _userName, String _passWord,String _AudioFormat,String _channels,String _SampleRate,String _Bitrate){
        ip = _ip;
        port = _port;
        userName = _userName;
        passWord = _passWord;
        AudioFormat = _AudioFormat;
        channels = _channels;
        SampleRate = _SampleRate;
        Bitrate = _Bitrate;
        isRunning = true;

        recvThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DataInputStream reader = null;
                    reader = new DataInputStream(dataSocket.getInputStream());
                    int count = 0;
                    byte[] buf = new byte[2048];
                    // Each pass reads whatever arrived, up to 2048 bytes, and scans it as text for
                    // the two replies that matter, auth and talk start.
                    while (isRunning) {
                        if (!dataSocket.isConnected()) {
                            Thread.sleep(100);
                            continue;
                        }
                        try {
                            count = reader.read(buf, 0, 2048);
                            // read returns -1 at end of stream, so the count is clamped to 0 and
                            // an empty string is scanned instead of the String constructor
                            // throwing.
                            String ret = new String(buf,0,Math.max(count,0));
                            if(ret.contains("CMD_USER_AUTH")){
                                // A Msg_flag of "0" marks success; any other auth reply clears
                                // isLogged, so the send thread keeps resending auth requests.
                                if(ret.contains("Msg_flag=\"0\"")){
                                    // The match is greedy: the id runs from the quote after
                                    // essionid= to the last quote on that line, e.g.
                                    // Sessionid="ab12"/> gives ab12 because start(1)+1 skips the
                                    // opening quote.
                                    Pattern pattern = Pattern.compile("essionid=(\").*(\")");
                                    Matcher macher = pattern.matcher(ret);
                                    while (macher.find()){
                                        Sessionid = ret.substring(macher.start(1)+macher.group(1).length(),macher.start(2));
                                        Log.i(TAG,"find Sessionid:"+Sessionid);
                                    }
                                    if(Sessionid != null){
                                        isLogged = true;
                                        Log.i(TAG,"login success..");
                                    }
                                }else{
                                    isLogged = false;
                                    Log.i(TAG,"login failed..");
                                }
                            }else if(ret.contains("CMD_RA_START")){
                                // Success here sets the flag that moves the send thread from
                                // requesting talk to streaming audio.
                                if(ret.contains("Msg_flag=\"0\"")){
                                    isRemoteTalkOpened = true;
                                    Log.i(TAG,"start talk success..");
                                }else{
                                    isRemoteTalkOpened = false;
                                    Log.i(TAG,"start talk failed..");
                                }
                            }
                            Log.d(TAG,"recv data:"+ret);
                        } catch (IOException e) {
                            // A failed read is only logged; the loop goes on until isRunning is
                            // false or an interrupted sleep throws into the outer catch.
                            e.printStackTrace();
                        }

                        Thread.sleep(10);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        sendThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Header reused for every message: putLong fills all eight bytes in native order,
                // then each send overwrites bytes 4..7 with that message's body length while bytes
                // 0..3 keep what putLong wrote.
                ByteBuffer headerBuf = ByteBuffer.allocate(8);
                headerBuf.order(ByteOrder.nativeOrder());
                headerBuf.putLong(1364758872L);
                Log.i(TAG, "get hex:"+ Helper.byteArrayToHexString(headerBuf.array()));

                // Every audio message is assembled in SendBuff, so the XML, 4 zero bytes, the
                // 20-byte packet header and the audio together must fit in 10240 bytes.
                int AudioBufferMaxSize = 10240;
                int nullDataSize = 4;
                int PackSeq = 0;
                int UDPPackHeadsize = 20;
                byte[] SendBuff = new byte[AudioBufferMaxSize];
                byte[] NullData = new byte[nullDataSize];
                ByteBuffer UpdPackHead =  ByteBuffer.allocate(UDPPackHeadsize);

                DataOutputStream writer = null;

                int loginTryTimes = 1;
                int openTalkTryTimes = 1;
                long lastHeartbeatTime = System.currentTimeMillis();

                try {
                    writer = new DataOutputStream(dataSocket.getOutputStream());
                    while (isRunning == true) {
                        if (!dataSocket.isConnected()) {
                            Thread.sleep(100);
                            continue;
                        }
                        // Until the receive thread sees a successful auth reply, each pass resends
                        // the auth request.
                        if (!isLogged) {
                            try {
                                String strSend = getAuthInfoXml(userName, passWord);
                                Log.d(TAG, "send auth xml, len:" + strSend.length());
                                headerBuf.putInt(4, strSend.length());
                                Log.i(TAG, "send auth xml get hex authHeader:" + Helper.byteArrayToHexString(headerBuf.array()) + "-xml len:" + strSend.length());
                                writer.write(headerBuf.array(), 0, 8);
                                writer.write(strSend.getBytes());
                                writer.flush();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The wait grows by 5 s per attempt, giving 1 s, 6 s, 11 s and so on;
                            // the talk request below backs off the same way.
                            Thread.sleep(loginTryTimes * 1000);
                            loginTryTimes += 5;    //尝试间隔递增
                        } else {
                            //login ok
                            if (!isRemoteTalkOpened) {
                                try {
                                    String strSend = getRaStartXml(AudioFormat, channels, SampleRate, Bitrate, Sessionid);
                                    Log.d(TAG, "send startTalk xml:" + strSend);
                                    headerBuf.putInt(4, strSend.length());

                                    Log.i(TAG, "send startTalk get hex authHeader:" + Helper.byteArrayToHexString(headerBuf.array()) + "-xml len:" + strSend.length());
                                    writer.write(headerBuf.array(), 0, 8);
                                    writer.write(strSend.getBytes());
                                    writer.flush();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                Thread.sleep(openTalkTryTimes * 1000);
                                openTalkTryTimes += 5;
                                // Audio and heartbeats wait until talk is open, so frames stay
                                // queued meanwhile, capped by sendData.
                                continue;
                            }

                            //talk ok
                            AudioBuffer audioDataBuf = getData();
                            // getData hands over the oldest frame; null just means nothing is
                            // queued and the pass moves on to the heartbeat check.
                            if (audioDataBuf != null) {
                                try {
                                    // Builds the 20-byte packet header in native order: two
                                    // timestamp ints, a 16-bit sequence, a 16-bit length, four
                                    // fixed bytes and a final sequence int; rewind lets the same
                                    // buffer be refilled each frame.
                                    UpdPackHead.order(ByteOrder.nativeOrder());
                                    UpdPackHead.rewind();
                                    // The cast keeps only the low 32 bits of the millisecond
                                    // timestamp.
                                    UpdPackHead.putInt((int)audioDataBuf.mTimeStampInMillis);
                                    UpdPackHead.putInt((int)audioDataBuf.mTimeStampInMillis);
                                    // putChar keeps the low 16 bits, so sequence 70000 is written
                                    // as 4464, and a length above 65535 wraps the same way.
                                    UpdPackHead.putChar((char) PackSeq);
                                    UpdPackHead.putChar((char)audioDataBuf.mDataLen); // packet size = data size
                                    UpdPackHead.put((byte) 0x11);
                                    UpdPackHead.put((byte) 0x1);
                                    UpdPackHead.put((byte) 0x1);
                                    UpdPackHead.put((byte) 0x1);
                                    // PackSeq is cast to byte before widening, so this int cycles
                                    // through -128..127, e.g. sequence 200 is written as -56.
                                    UpdPackHead.putInt((byte) PackSeq);

                                    PackSeq++;

                                    // The XML's DataLen counts the packet header plus the audio,
                                    // e.g. 320 audio bytes gives 340.
                                    String strSend = getAudioDataSendXml("0", String.valueOf(audioDataBuf.mDataLen+UDPPackHeadsize));
                                    // Total body is 4 zero bytes, the XML, the 20-byte header and
                                    // the audio; with 200 XML chars and 320 audio bytes that is
                                    // 544.
                                    int dataSize = nullDataSize + strSend.length() + UDPPackHeadsize + audioDataBuf.mDataLen;
                                    headerBuf.putInt(4, dataSize);

                                    // An oversized frame is dropped, and continue also skips this
                                    // pass's heartbeat check and sleep.
                                    if (dataSize > AudioBufferMaxSize) {
                                        Log.e(TAG, "audio data is larger than buffer....");
                                        continue;
                                    }

                                    // Body layout in SendBuff: XML text, then the 4 zero bytes,
                                    // then the packet header, then the audio.
                                    System.arraycopy(strSend.getBytes(), 0, SendBuff, 0, strSend.length());
                                    System.arraycopy(NullData, 0, SendBuff, strSend.length(), nullDataSize);
                                    System.arraycopy(UpdPackHead.array(), 0, SendBuff, strSend.length() + nullDataSize, UDPPackHeadsize);
                                    // Copies from index 0 of the array the caller passed to
                                    // sendData, since the queued buffer wraps it without copying;
                                    // that array must not be refilled before this frame is sent.
                                    System.arraycopy(audioDataBuf.mAudioBuf.array(), 0, SendBuff, strSend.length() + nullDataSize + UDPPackHeadsize, audioDataBuf.mDataLen);

                                    writer.write(headerBuf.array(), 0, 8);
                                    writer.write(SendBuff, 0, dataSize);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            // A heartbeat goes out at most every 10 s, and only while talk is
                            // open, since this branch runs only then.
                            if((System.currentTimeMillis()-lastHeartbeatTime)>10*1000){
                                lastHeartbeatTime = System.currentTimeMillis();
                                String heartBeatStr = getHeartbeatXml();
                                headerBuf.putInt(4, heartBeatStr.length());
                                writer.write(headerBuf.array(), 0, 8);
                                writer.write(heartBeatStr.getBytes(),0,heartBeatStr.length());
                            }

                            // Each pass sends at most one frame, so this pause caps the drain rate
                            // at about 100 frames a second.
                            Thread.sleep(10);
                        }
                    }
                } catch (Exception e) {
                    // Reached on any failure, including the InterruptedException that release
                    // causes during a sleep; the finally block runs next.
                    e.printStackTrace();

                }finally {
                    //stop talk
                    if (isRemoteTalkOpened){
                        // Runs only when talk was opened, telling the device to stop before the
                        // socket closes.
                        try {
                            String strSend = getRaStopXml(Sessionid);
                            headerBuf.putInt(4, strSend.length());
                            writer.write(headerBuf.array(), 0, 8);
                            writer.write(strSend.getBytes());
                            writer.flush();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        // Closing the socket makes the receive thread's pending read fail.
                        dataSocket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Connects on a separate thread so the constructor never blocks; the connect waits up to
        // 5000 ms.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    dataSocket =  new Socket();
                    dataSocket.connect(new InetSocketAddress(ip, port), 5000);
                    if(dataSocket.isConnected()){
                        Log.i(TAG, "send audio Socket: has connected..");
                    }

                    // Started only after a successful connect; on failure neither thread ever runs
                    // and nothing is sent.
                    sendThread.start();
                    recvThread.start();

                } catch (Exception e) {
                    Log.e(TAG, "send audio Socket:some error happen..");
                    isReady = false;
                    e.printStackTrace();
                    if (dataSocket != null) {
                        try {
                            dataSocket.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Queues one frame without copying its bytes; when more than 5 are waiting the oldest is
     * dropped first, so at most 6 stay queued. Always returns 0.
     */
    public int sendData(byte[] audioBuf, int bufLen,long timeStampInMillis) {
        ByteBuffer buf = ByteBuffer.wrap(audioBuf,0,bufLen);
        AudioBuffer audioBuffer = new AudioBuffer(buf,bufLen,timeStampInMillis);
        synchronized (ADataListLock){
            if(ADataList.size()>5) {
                ADataList.remove(0);
            }
            ADataList.add(audioBuffer);
        }
        return 0;
    }

    /**
     * Stops both loops and drops queued frames; the interrupts cut short any sleep, so the send
     * thread reaches its stop message and socket close without waiting out a long back-off.
     */
    public void release(){
        isRunning = false;
        synchronized (ADataListLock){
            ADataList.clear();
        }
        try{
            sendThread.interrupt();
            recvThread.interrupt();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Removes and returns the oldest frame, or null when the queue is empty.
     */
    private AudioBuffer getData(){
        AudioBuffer buf = null;
        synchronized (ADataListLock){
            if(ADataList.size()>0) {
                buf = ADataList.remove(0);
            }
        }
        return buf;
    }


    /**
     * Credentials go through escapeXmlAttr so quotes or angle brackets in them cannot break the
     * attribute.
     */
    private String getAuthInfoXml(String userName,String passWord){
        String strSend = makeXmlRequest(
                "USER_AUTH_MESSAGE",
                "CMD_USER_AUTH",
                "0",
                "<USER_AUTH_PARAM \n Username=\""+ escapeXmlAttr(userName) +"\" \n Password=\""+ escapeXmlAttr(passWord) +"\"/>");

        return strSend;
    }

    /**
     * Sessionid is the value the receive thread took from the auth reply.
     */
    private String getRaStartXml(String AudioForamt,String channels,String SampleRate,String Bitrate,String Sessionid){
        String strSend = makeXmlRequest(
                "REVERSE_AUDIO_MESSAGE",
                "CMD_RA_START",
                "0",
                "<RA_START_PARAM \n AudioForamt=\""+ escapeXmlAttr(AudioForamt) +"\" \n Channels=\""+ escapeXmlAttr(channels)
                        +"\" \n SampleRate=\""+ escapeXmlAttr(SampleRate) +"\" \n Bitrate=\""+ escapeXmlAttr(Bitrate)
                        +"\" \n RTPSendPort=\"0\" \n ConnectType=\"1\" \n Sessionid=\""+ escapeXmlAttr(Sessionid) +"\"/>");

        return strSend;
    }

    private String getRaStopXml(String Sessionid){
        String strSend = makeXmlRequest(
                "REVERSE_AUDIO_MESSAGE",
                "CMD_RA_STOP",
                "0",
                "<RA_STOP_PARAM \nSessionid=\""+ escapeXmlAttr(Sessionid) +"\"/>");
        return strSend;
    }

    /**
     * Replaces the five XML special characters with entities, e.g. a<b"c becomes a&lt;b&quot;c; a
     * null value becomes the text null through String.valueOf.
     */
    private static String escapeXmlAttr(String value){
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * StartPos and DataLen go in unescaped; the only caller passes 0 and a decimal length.
     */
    private String getAudioDataSendXml(String StartPos, String DataLen){
        String strSend = makeXmlRequest(
                "MEDIA_DATA_MESSAGE",
                "3",
                "0",
                "<POS \n StartPos=\""+StartPos+"\" \n DataLen=\""+DataLen+"\"/>");
        return strSend;
    }

    /**
     * The heartbeat carries an empty body inside the standard envelope.
     */
    private String getHeartbeatXml(){
        String strSend = makeXmlRequest(
                "AUXPTZ_HEARTBEAT_MESSAGE",
                "CMD_HEARTBEAT",
                "0",
                "");
        return strSend;
    }

    /**
     * Wraps a prebuilt body in the shared envelope; the header values are inserted as given, so
     * callers must pass text that needs no escaping.
     */
    private String makeXmlRequest(String MsgType,String MsgCode,String MsgFlag,String MsgBody){
        return "<?xml version=\"1.0\" encoding=\"GB2312\" ?>"+
                "<XML_TOPSEE>\n"+
                "<MESSAGE_HEADER\n"+
                " Msg_type=\""+ MsgType +
                "\"\n Msg_code=\"" + MsgCode +
                "\"\n Msg_flag=\"" + MsgFlag +
                "\"/>" +
                "<MESSAGE_BODY>\n"+ MsgBody +
                "\n </MESSAGE_BODY>\n"+
                " </XML_TOPSEE>";
    }
}
