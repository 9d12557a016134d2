// Stand-in for the IP cameras on the phone's network (what the LAN search, the LAN SDK and the device set-up talk to); they can't be had here.
package lancamera;

import com.aliyun.alink.linksdk.tmp.device.panel.SimulatedDevice;
import com.aliyun.iot.aep.sdk.apiclient.StandInCloud;

import ipc.android.sdk.impl.Defines;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cameras on this machine's loopback network (the phone's Wi-Fi in the start command and the
 * tests), each on its own address 127.0.0.N and bound to loopback only:
 * <ul>
 * <li>a camera on the LAN answers the search broadcast (UDP port {@link Defines#DES_PTZ_PORT},
 * SYSTEM_SEARCHIPC_MESSAGE) with its serial, its P2P id productKey@deviceName@001, its address and
 * name, and serves the LAN SDK on TCP port {@link #SERVICE_PORT} of its address: "LOGIN\tuser\tpwd"
 * answers OK or DENIED (the account is admin / 123456), "PLAY\tuser\tpwd\tstream" answers
 * "OK H264 width height fps" and then sends frames (4-byte length, 1 byte key flag, the frame)
 * until the connection closes; it also takes the phone's talk ({@link #talk});</li>
 * <li>a new Wi-Fi camera is off the network until it hears the set-up text
 * (S:ssid;P:psw;C:code;U:account;...) in the sound wave the phone plays; then it joins and its
 * search answer carries the set-up's code (P2PNETCFGCODE);</li>
 * <li>a new 4G camera (product {@link SimulatedDevice#PRODUCT_4G}) hears the 4G set-up text
 * (U:account;...) and binds itself to that account through the IoT cloud; an account that
 * doesn't exist binds nothing.</li>
 * </ul>
 * The sound is heard through {@link #hear}: the PCM the phone's speaker plays (the sound-wave
 * tones: a 4500 Hz start tone, one 50 ms tone of 1000 + 200 * nibble Hz per 4 bits, a 5000 Hz end
 * tone at 16 kHz).
 */
public final class LanCamera {
    public static final String USER = "admin";
    public static final String PASSWORD = "123456";
    /** The port the LAN SDK logs in on (the app names it). */
    public static final int SERVICE_PORT = 8091;
    public static final String PRODUCT_KEY = "a1SiIpcCam1";
    private static final int FPS = 10;
    private static final int RATE = 16000;
    private static final int TONE = RATE / 20;
    /** The first four bytes of a talk message's header. */
    private static final int TALK_MAGIC = 1364758872;

    private static final List<LanCamera> running = new ArrayList<>();

    public final String name;
    public final String productKey;
    public final String serial;
    public final String address;
    public final String deviceName;
    private final boolean fourG;
    private volatile boolean onLan;
    private volatile String setupCode = "";
    private volatile boolean bound;
    private DatagramSocket search;
    private ServerSocket service;

    private LanCamera(String name, int n, boolean onLan, boolean fourG) {
        this.name = name;
        this.serial = "TS" + String.format("%07d", n);
        this.address = "127.0.0." + n;
        this.deviceName = "LANCAM" + String.format("%03d", n);
        this.onLan = onLan;
        this.fourG = fourG;
        this.productKey = fourG ? SimulatedDevice.PRODUCT_4G : PRODUCT_KEY;
    }

    /**
     * Starts the stand-in cameras (again, after stopping those running): "Hall" and "Yard" on the
     * LAN, a new Wi-Fi camera (127.0.0.13) and a new 4G camera waiting for their set-up.
     */
    public static synchronized List<LanCamera> start() throws IOException {
        stopAll();
        running.add(new LanCamera("Hall", 11, true, false));
        running.add(new LanCamera("Yard", 12, true, false));
        running.add(new LanCamera("New camera", 13, false, false));
        running.add(new LanCamera("4G camera", 14, false, true));
        for (LanCamera camera : running) {
            if (!camera.fourG) {
                camera.open();
            }
        }
        return new ArrayList<>(running);
    }

    public static synchronized void stopAll() {
        for (LanCamera camera : running) {
            if (camera.search != null) {
                camera.search.close();
                try {
                    camera.service.close();
                } catch (IOException ignored) {
                }
            }
        }
        running.clear();
        heard = null;
    }

    /** The P2P id the camera is bound with, productKey@deviceName@001: also its label's QR code. */
    public String p2pId() {
        return productKey + "@" + deviceName + "@001";
    }

    /**
     * For the cloud: whether the camera productKey/deviceName is on the network, or null when no
     * camera is it.
     */
    public static Boolean online(String productKey, String deviceName) {
        for (LanCamera camera : running) {
            if (camera.productKey.equals(productKey) && camera.deviceName.equals(deviceName)) {
                return camera.onLan;
            }
        }
        return null;
    }

    private void open() throws IOException {
        InetAddress self = InetAddress.getByName(address);
        search = new DatagramSocket(null);
        search.setReuseAddress(true);
        // Only searches sent to the loopback broadcast address reach this socket; a broadcast on a
        // real Wi-Fi interface never does.
        search.bind(new InetSocketAddress(InetAddress.getByName("127.255.255.255"), Defines.DES_PTZ_PORT));
        service = new ServerSocket();
        service.setReuseAddress(true);
        service.bind(new InetSocketAddress(self, SERVICE_PORT));
        Thread searching = new Thread(() -> answerSearches(self), "camera-search-" + address);
        searching.setDaemon(true);
        searching.start();
        Thread serving = new Thread(this::serve, "camera-" + address);
        serving.setDaemon(true);
        serving.start();
    }

    private void answerSearches(InetAddress self) {
        try (DatagramSocket answers = new DatagramSocket(new InetSocketAddress(self, 0))) {
            while (!search.isClosed()) {
                DatagramPacket packet = new DatagramPacket(new byte[4096], 4096);
                search.receive(packet);
                String message = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                if (onLan && message.contains("SYSTEM_SEARCHIPC_MESSAGE") && message.contains("Msg_code=\"1\"")) {
                    byte[] answer = searchAnswer().getBytes(StandardCharsets.UTF_8);
                    answers.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                }
            }
        } catch (IOException closed) {
            // stopped
        }
    }

    private String searchAnswer() {
        StringBuilder osd = new StringBuilder();
        for (byte b : name.getBytes(StandardCharsets.UTF_8)) {
            osd.append(String.format("%02X", b));
        }
        return "<?xml version=\"1.0\" encoding=\"GB2312\" ?>\n<XML_TOPSEE>\n"
                + "<MESSAGE_HEADER Msg_type=\"SYSTEM_SEARCHIPC_MESSAGE\" Msg_code=\"1\" Msg_flag=\"0\"/>\n<MESSAGE_BODY>"
                + "<IPC_SERIALNUMBER SerialNumber=\"" + serial + "\" P2PID=\"" + p2pId() + "\" P2PNETCFGCODE=\"" + setupCode + "\"/>"
                + "<LANConfig MacAddress=\"02:00:7F:00:00:" + address.substring(address.lastIndexOf('.') + 1)
                + "\" DHCP=\"1\" IPAddress=\"" + address + "\" Netmask=\"255.0.0.0\"/>"
                + "<UserConfig/>"
                + "<DEVICE_TYPE DeviceType=\"IPC\" OSD=\"" + osd + "\"/>"
                + "</MESSAGE_BODY>\n</XML_TOPSEE>\n";
    }

    private void serve() {
        while (!service.isClosed()) {
            try {
                Socket client = service.accept();
                Thread session = new Thread(() -> session(client), "camera-session-" + address);
                session.setDaemon(true);
                session.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void session(Socket client) {
        try (Socket socket = client) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            byte[] header = new byte[8];
            in.mark(8);
            in.readFully(header);
            if (ByteBuffer.wrap(header).order(ByteOrder.nativeOrder()).getInt() == TALK_MAGIC) {
                talk(in, out, header, String.valueOf(socket.getPort()));
                return;
            }
            in.reset();
            String line = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)).readLine();
            if (line == null) {
                return;
            }
            String[] request = line.split("\t", -1);
            if (request.length < 3 || !USER.equals(request[1]) || !PASSWORD.equals(request[2])) {
                out.write("DENIED\n".getBytes(StandardCharsets.UTF_8));
            } else if ("LOGIN".equals(request[0])) {
                out.write("OK\n".getBytes(StandardCharsets.UTF_8));
            } else if ("PLAY".equals(request[0])) {
                boolean main = request.length > 3 && "0".equals(request[3]);
                out.write(("OK H264 " + (main ? "1280 720 " : "640 360 ") + FPS + "\n").getBytes(StandardCharsets.UTF_8));
                for (int frame = 0; !socket.isClosed(); frame++) {
                    boolean key = frame % FPS == 0;
                    // An H.264 access unit: start code, an IDR or non-IDR slice header, the frame number.
                    byte[] unit = {0, 0, 0, 1, (byte) (key ? 0x65 : 0x41), (byte) (frame >> 8), (byte) frame};
                    out.writeInt(unit.length);
                    out.writeByte(key ? 1 : 0);
                    out.write(unit);
                    out.flush();
                    Thread.sleep(1000 / FPS);
                }
            }
        } catch (IOException | InterruptedException ended) {
            // the phone closed the connection
        }
    }

    /**
     * Talk from the phone (the LAN SDK's audio sender): messages of an 8-byte header (TALK_MAGIC,
     * the length) and an XML_TOPSEE text. The login (CMD_USER_AUTH, admin / 123456) is answered
     * with the session's id, the talk start (CMD_RA_START) of that session is acknowledged, and the
     * audio (MEDIA_DATA_MESSAGE), heartbeats and the talk's stop are taken until the phone closes.
     */
    private static void talk(DataInputStream in, DataOutputStream out, byte[] header, String session) throws IOException {
        boolean logged = false;
        for (;; in.readFully(header)) {
            byte[] message = new byte[ByteBuffer.wrap(header).order(ByteOrder.nativeOrder()).getInt(4)];
            in.readFully(message);
            String xml = new String(message, StandardCharsets.ISO_8859_1);
            if (xml.contains("CMD_USER_AUTH")) {
                logged = xml.contains("Username=\"" + USER + "\"") && xml.contains("Password=\"" + PASSWORD + "\"");
                answer(out, "USER_AUTH_MESSAGE", "CMD_USER_AUTH", logged, logged ? "<USER_AUTH_PARAM Sessionid=\"" + session + "\"/>" : "");
            } else if (xml.contains("CMD_RA_START")) {
                answer(out, "REVERSE_AUDIO_MESSAGE", "CMD_RA_START", logged && xml.contains("Sessionid=\"" + session + "\""), "");
            }
        }
    }

    private static void answer(DataOutputStream out, String type, String code, boolean ok, String body) throws IOException {
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"GB2312\" ?>\n<XML_TOPSEE>\n<MESSAGE_HEADER Msg_type=\"" + type
                + "\" Msg_code=\"" + code + "\" Msg_flag=\"" + (ok ? 0 : 1) + "\"/>\n<MESSAGE_BODY>" + body
                + "\n</MESSAGE_BODY>\n</XML_TOPSEE>\n").getBytes(StandardCharsets.UTF_8);
        out.write(ByteBuffer.allocate(8 + xml.length).order(ByteOrder.nativeOrder()).putInt(TALK_MAGIC).putInt(xml.length).put(xml).array());
        out.flush();
    }

    /** The set-up text the camera heard: a Wi-Fi camera joins, a 4G camera binds itself. */
    private void setUp(Map<String, String> text) {
        if (fourG && !bound && !text.containsKey("S") && text.get("U") != null) {
            bound = StandInCloud.deviceBindsItself(text.get("U"), productKey, deviceName, "NET_CELLULAR") != null;
        } else if (!fourG && !onLan && text.get("S") != null && text.get("C") != null) {
            setupCode = text.get("C");
            onLan = true;
        }
    }

    // ---------------------------------------------------------------- hearing the sound wave

    private static ArrayList<Integer> heard;
    private static final short[] block = new short[TONE];
    private static int filled;

    /** 16 kHz 16-bit little-endian mono PCM that the phone plays; every camera hears it. */
    public static synchronized void hear(byte[] pcm) {
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            block[filled++] = (short) ((pcm[i] & 0xFF) | (pcm[i + 1] << 8));
            if (filled == TONE) {
                filled = 0;
                tone(frequency());
            }
        }
    }

    /** The tone's frequency from its zero crossings (two per period). */
    private static int frequency() {
        int crossings = 0;
        for (int i = 1; i < TONE; i++) {
            if ((block[i - 1] < 0) != (block[i] < 0)) {
                crossings++;
            }
        }
        return crossings * RATE / TONE / 2;
    }

    private static void tone(int hz) {
        if (Math.abs(hz - 4500) < 60) {
            heard = new ArrayList<>();
        } else if (heard != null && Math.abs(hz - 5000) < 60) {
            byte[] bytes = new byte[heard.size() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (heard.get(2 * i) << 4 | heard.get(2 * i + 1));
            }
            heard = null;
            Map<String, String> text = new HashMap<>();
            for (String field : new String(bytes, StandardCharsets.UTF_8).replace("\0", "").split(";")) {
                int colon = field.indexOf(':');
                if (colon > 0) {
                    text.put(field.substring(0, colon), field.substring(colon + 1));
                }
            }
            for (LanCamera camera : running) {
                camera.setUp(text);
            }
        } else if (heard != null) {
            int nibble = Math.round((hz - 1000) / 200f);
            if (nibble < 0 || nibble > 15 || Math.abs(hz - 1000 - nibble * 200) > 60) {
                heard = null;
            } else {
                heard.add(nibble);
            }
        }
    }
}
