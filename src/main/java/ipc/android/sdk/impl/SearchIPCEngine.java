/*
 * Discovers cameras on the local network over UDP broadcast. The constructor opens one
 * DatagramSocket on a free local port and starts a receiver thread. startSearch schedules a Timer
 * that broadcasts the search XML to port 3001 every mUdpPktDuration ms. Replies arriving on that
 * socket are parsed into NetSDK_IPC_ENTRY and passed to the listener, while the volatile flags
 * isStopSearch and isStopRecv gate delivery and end the receive loop. release stops the timer,
 * closes the socket and interrupts the thread.
 */
package ipc.android.sdk.impl;

import android.content.Context;
import android.util.Log;

import ipc.android.sdk.Util.NetworkHelper;
import ipc.android.sdk.com.NetSDK_IPC_ENTRY;
import ipc.android.sdk.com.NetSDK_LANConfig;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Timer;
import java.util.TimerTask;

public class SearchIPCEngine {
    private final String TAG = "SearchIPCEngine";
    OnIPCSearchedListener listener;
    Timer searchTimer = null;
    Thread recvThread = null;
    /**
     * Boolean flags shared between threads, volatile so other threads see a change right away.
     */
    volatile boolean isStopRecv = false;
    volatile boolean isStopSearch = false;

    /**
     * This is zero until startSearch sets it to DES_PTZ_PORT; sendPacket uses it for every packet,
     * the modify message included.
     */
    private int mDestPort = 0;
    private DatagramSocket mSocket;
    private int mUdpPktDuration = 1000;// MS(ms)
    /**
     * The constructor sets this from startRecvServer's result, and startSearch returns false while
     * it is false.
     */
    public boolean isEngineReady = false;

    private Context mContext;

    SearchIPCEngine(Context context) {
        mContext = context;

        if (startRecvServer()) {
            this.isEngineReady = true;
            Log.i(TAG, "startRecvServer success!");
        } else {
            this.isEngineReady = false;
            Log.e(TAG, "startRecvServer fail!");
        }
    }

    public static SearchIPCEngine newInstance(Context context) {
        return new SearchIPCEngine(context);
    }

    public void setListener(OnIPCSearchedListener l) {
        this.listener = l;
    }

    /**
     * The period is read only when startSearch schedules its timer, so a change applies from the
     * next startSearch; zero or a negative value falls back to 1000 ms.
     */
    public void setUdpPktDuration(int msec) {
        if (msec <= 0) {
            this.mUdpPktDuration = 1000;// MS(ms)
        } else {
            this.mUdpPktDuration = msec;
        }
    }

    public void release() {
        try {
            stopSearch();
            stopRecvServer();
            recvThread.interrupt();
            recvThread = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any running timer is cancelled first, so two timers never broadcast at once, and the
     * receiver is reopened if it had been stopped. The first packet goes out immediately (delay
     * 0), then one per period.
     */
    public boolean startSearch() {
        stopSearch();
        if (this.isStopRecv) {
            startRecvServer();
        }
        if (!this.isEngineReady) {
            return false;
        }
        this.mDestPort = Defines.DES_PTZ_PORT;
        this.isStopSearch = false;
        searchTimer = new Timer();
        searchTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                Log.v(TAG, "send a search packet.");
                byte[] buf = Defines.SEARCH_STR.getBytes();
                sendPacket(buf);
            }
        }, 0, this.mUdpPktDuration);
        return true;
    }

    public void stopSearch() {
        try {
            // Replies still arrive on the socket, but the receiver stops passing them to the
            // listener while this is true.
            this.isStopSearch = true;
            if (searchTimer != null) {
                searchTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void modifyIPByBroadcast(String serialNum, NetSDK_LANConfig lanConfig) {
        final String MODIFY_STR = "<?xml version=\"1.0\" encoding=\"GB2312\" ?>\n"
                + "<XML_TOPSEE>\n" + "<MESSAGE_HEADER Msg_type=\"SYSTEM_SEARCHIPC_MESSAGE\" Msg_code=\"2\" Msg_flag=\"0\"/>\n"
                + "<MESSAGE_BODY>\t\t\n" + "<IPC_SERIALNUMBER\n" + "SerialNumber=\"" + serialNum + "\"\n"
                + "/><LANConfig\n" + "MacAddress=\"" + lanConfig.getMACAddress() + "\"\n" + "DHCP=\"" + lanConfig.getDhcpEnable()
                + "\"\n" + "IPAddress=\"" + lanConfig.getIPAddress() + "\"\n" + "Netmask=\"" + lanConfig.getNetMask() + "\"\n" + "Gateway=\""
                + lanConfig.getGateWay() + "\"\n" + "DNS1=\"" + lanConfig.getDNS1() + "\"\n" + "DNS2=\"" + lanConfig.getDNS2() + "\"\n"
                + "/>"
                + "</MESSAGE_BODY>\n" + "</XML_TOPSEE>\n";
        Log.d(TAG, "Send str:" + MODIFY_STR);
        // A one-shot timer with delay 0 sends the message once from a timer thread, so the caller
        // does not block on the send.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                byte[] buf = MODIFY_STR.getBytes();
                sendPacket(buf);
            }
        }, 0);
    }

    private boolean startRecvServer() {
        isStopRecv = false;
        try {
            // With no port argument the socket binds to any free local port, and replies addressed
            // to that port reach the receiver thread.
            mSocket = new DatagramSocket();
            // The thread keeps its own reference, so it still tests the socket it started with
            // after stopRecvServer sets mSocket to null.
            final DatagramSocket sock = mSocket;
            Log.d(TAG, "RecvServer mSocket local port:" + mSocket.getLocalPort());
            mSocket.setBroadcast(true);
            mSocket.setReuseAddress(true);

            recvThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    Log.d(TAG, "startRecvServer.");
                    // The loop ends when isStopRecv is set or the socket is closed. Closing makes
                    // the blocked receive throw, recvPacket returns -1, and the loop test then
                    // sees the closed socket.
                    while (!isStopRecv && !sock.isClosed()) {
                        // A new 4096-byte buffer for each packet. Longer replies are cut off; only
                        // the bytes received are parsed.
                        byte[] buf = new byte[4096];
                        int length = recvPacket(sock, buf);
                        if (length >= 0) {
                            // This trims the buffer to the bytes received, e.g. a 300-byte reply
                            // becomes a 300-byte array before parsing.
                            buf = java.util.Arrays.copyOf(buf, length);
                            String str = new String(buf);
                            Log.d(TAG, "search server get a package:" + str);

                            System.out.print(str);
                            if (!isStopSearch) {
                                try {
                                    // A parse error or a missing listener throws here and is only
                                    // logged, so one bad reply does not end the loop.
                                    NetSDK_IPC_ENTRY data = (NetSDK_IPC_ENTRY) new NetSDK_IPC_ENTRY().fromXML(buf);
                                    listener.OnIPCSearched(data);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    Log.d(TAG, "stop RecvServer.");
                }
            });
            recvThread.start();
            return true;
        } catch (SocketException e) {
            e.printStackTrace();
            return false;
        }

    }

    private boolean stopRecvServer() {
        // The flag is set first, then the socket is closed; closing unblocks receive so the thread
        // can see the flag and exit.
        this.isStopRecv = true;
        if (mSocket != null && !mSocket.isClosed()) {
            mSocket.close();
            mSocket = null;
        }
        return true;
    }

    private boolean sendPacket(byte[] buffer) {
        try {
        	// The broadcast address is looked up again on every send, and any failure is logged
        	// and reported as false.
        	InetAddress addr = NetworkHelper.getBroadcastAddress(mContext);
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            packet.setAddress(addr);
            packet.setPort(mDestPort);
            mSocket.send(packet);
            return true;
        } catch (Exception e) {
            Log.d(TAG, "send search package fail!!!");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * This blocks until a datagram arrives and returns its length, or -1 on any IOException,
     * including the one thrown when the socket closes.
     */
    private int recvPacket(DatagramSocket socket, byte[] buffer) {
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        try {
            socket.receive(packet);
            return packet.getLength();
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /******************************************************
     * OnIPCSearchedListener
     ******************************************************/
    public interface OnIPCSearchedListener {
        void OnIPCSearched(NetSDK_IPC_ENTRY result);
    }
}
