package com.example.modlue.visittask_modlue.visittask.workorder;

/**
 * 工单列表刷新时随列表传入的信息
 */
public class WorkorderIsMian {
}
