/*
 * Mutable message object with a type code, text and target ticket id. Nothing validates them, and
 * unset fields stay 0 or null until their setters run.
 */
package com.example.modlue.visittask_modlue.visittask.workorder;

/**
 * EventBus 发送的工单消息
 */
public class Noticenworkorder {
    private int type;
    private String message;
    private String targetTid;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTargetTid() {
        return targetTid;
    }

    public void setTargetTid(String targetTid) {
        this.targetTid = targetTid;
    }
}
