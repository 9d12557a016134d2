// Stand-in for the IoT device link SDK tools (com.aliyun.alink.linksdk.tools): a plain stand-in that lets the project's code run.
package com.aliyun.alink.linksdk.tools;

/** Error handed to a panel callback when a device call fails: code, message and sub-code/message. */
public class AError {
    private int code;
    private String msg;
    private int subCode;
    private String subMsg;
    private Object originResponseObject;

    public AError() {
    }

    public AError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getSubCode() {
        return subCode;
    }

    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public void setSubMsg(String subMsg) {
        this.subMsg = subMsg;
    }

    public Object getOriginResponseObject() {
        return originResponseObject;
    }

    public void setOriginResponseObject(Object originResponseObject) {
        this.originResponseObject = originResponseObject;
    }

    @Override
    public String toString() {
        return "AError{code=" + code + ", msg='" + msg + "', subCode=" + subCode + ", subMsg='" + subMsg + "'}";
    }
}
