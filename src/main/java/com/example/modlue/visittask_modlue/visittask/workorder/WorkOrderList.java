/*
 * One field of a ticket row; WorkOrderActivity.jiexi parses rows of these.
 */
package com.example.modlue.visittask_modlue.visittask.workorder;

/**
 * 工单列表里一行的一个字段
 */
public class WorkOrderList {
    public String title;
    public String value;
    public String type;
    public String status;
    public String total;
}
