/*
 * Single shared instance, created eagerly. Its public role and batchEditing strings start empty
 * and any caller can write them.
 */
package com.example.modlue.visittask_modlue.visittask;

/**
 * 登录用户的权限, 由 RequsetManagerApp.getPass() 填入, 字段不为 null
 */
public class Role_authority {
    private static final Role_authority role_authority = new Role_authority();
    public String role = "";
    public String batchEditing = "";//批量编辑

    public static Role_authority getInstance() {
        return role_authority;
    }
}
