package com.bravavio.ac18pro.bean.eventbus;

/**
 * EventBus message about one device: its iotId, a message type and the value that came with it.
 * SubAllEventsService posts 998 when a device's PresetList changes (data is the new list) and 999
 * for each PtzStatus report (data is the status).
 */
public class MessageEvent {
    /**
     * All fields are final, so one posted event can go to every subscriber unchanged.
     */
    private final String iotId;
    private final int msgType;
    private final Object data;

    public MessageEvent(String iotId, int msgType, Object data) {
        this.iotId = iotId;
        this.msgType = msgType;
        this.data = data;
    }

    public String getIotId() {
        return iotId;
    }

    public int getMsgType() {
        return msgType;
    }

    /**
     * Its type depends on msgType; check that before casting.
     */
    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "MessageEvent{iotId='" + iotId + "', msgType=" + msgType + ", data=" + data + '}';
    }
}
