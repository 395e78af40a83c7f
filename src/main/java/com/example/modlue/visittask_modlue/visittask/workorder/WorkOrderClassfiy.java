/*
 * Category record; count is a string and may be empty or null.
 */
package com.example.modlue.visittask_modlue.visittask.workorder;

/**
 * 工单分类
 */
public class WorkOrderClassfiy {
    public String rId;
    public String name;
    public String count;
    public String type;
}
