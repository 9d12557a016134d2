// Stand-in for the LinkVisual media SDK (com.aliyun.iotx.linkvisual.media): a plain stand-in that lets the project's code run.
package com.aliyun.iotx.linkvisual.media.liveintercom.bean;

/** Error reported by an intercom session: a code, a finer sub-code (e.g. device busy) and a message. */
public class LVLiveIntercomError extends Exception {
    private final int code;
    private final int subCode;

    public LVLiveIntercomError(int code, int subCode, String message) {
        super(message);
        this.code = code;
        this.subCode = subCode;
    }

    public int getCode() {
        return code;
    }

    public int getSubCode() {
        return subCode;
    }

    @Override
    public String toString() {
        return "LVLiveIntercomError{code=" + code + ", subCode=" + subCode + ", message=" + getMessage() + "}";
    }
}
