/*
 * One shared instance holding the logged-in company id, user id and name; all three stay empty
 * strings until filled.
 */
package com.example.administrator.bangya.bootpage;

/**
 * 登录的用户, 由 RequsetManagerApp.getPass() 填入
 */
public class LoginMessage {
    private static final LoginMessage loginMessage = new LoginMessage();
    public String companyid = "";
    public String uid = "";
    public String username = "";

    public static LoginMessage getInstance() {
        return loginMessage;
    }
}
