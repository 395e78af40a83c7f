/*
 * Holds the ticket server's base URL and the endpoint paths appended to it. GONGDAN is mutable and
 * read once from a system property when the class loads; tests reassign it. Each path constant
 * ends in "?", so callers append query pairs directly.
 */
package com.example.api;

/**
 * 服务器地址和接口路径
 */
public class APIddress {
    //工单服务器地址, 由系统属性 gongdan.server 设定, 默认是本机
    public static String GONGDAN = System.getProperty("gongdan.server", "http://localhost:8765");
    public static final String PASSPHRASEMA = "workorder2024";
    public static final String GETGERENKU = "/api/gerenku?";//个人备件库
    public static final String GONGDANLIST = "/api/tickets?";//分类下的工单
    public static final String CHAIDAN = "/api/split?";//原单和子单
    public static final String BIAODAN = "/api/fields?";//工单表单字段
    public static final String BEIJIAN = "/api/spareparts?";//工单的备件
    public static final String FENLEI = "/api/categories?";//工单分类
    public static final String APPLIST = "/api/apps?";//应用
    public static final String GONGSI = "/api/companies?";//公司
}
