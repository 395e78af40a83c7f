/*
 * Shared singleton with two jobs. getPass copies the stored login and role into their singletons.
 * get performs a blocking HTTP GET and returns the body text, or "" on failure. MainActivity and
 * CompanyList run both on a background thread and call getPass before building a request with
 * GetNetWork.canshu.
 */
package com.example.administrator.bangya.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.modlue.visittask_modlue.visittask.Role_authority;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 网络请求
 */
public class RequsetManagerApp {
    private static final RequsetManagerApp requsetManagerApp = new RequsetManagerApp();

    public static RequsetManagerApp getInstance() {
        return requsetManagerApp;
    }

    //把登录时存在 "login" 里的用户和权限读进 LoginMessage 和 Role_authority
    public void getPass() {
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences("login", Context.MODE_PRIVATE);
        // A key that was never saved reads as "", so the query gets empty values instead of
        // failing.
        LoginMessage.getInstance().companyid = sp.getString("companyid", "");
        LoginMessage.getInstance().uid = sp.getString("uid", "");
        LoginMessage.getInstance().username = sp.getString("username", "");
        Role_authority.getInstance().role = sp.getString("role", "");
        Role_authority.getInstance().batchEditing = sp.getString("batchEditing", "");
    }

    //GET 请求, 返回内容; 没有响应时返回 ""
    public String get(String url) {
        try {
            URL u = new URL(url);
            //中文等字符要编码
            URL encoded = new URL(new URI(u.getProtocol(), u.getUserInfo(), u.getHost(), u.getPort(), u.getPath(), u.getQuery(), null).toASCIIString());
            HttpURLConnection connection = (HttpURLConnection) encoded.openConnection();
            // Waits at most 5 seconds to connect and 10 seconds between reads; a timeout ends in
            // the catch and returns "".
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            // Codes of 400 and up read the error stream, so the server's error body is still
            // returned for GetNetWork to read.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // The whole body is buffered and decoded as UTF-8, whatever charset the server names.
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException | URISyntaxException e) {
            e.printStackTrace();
            return "";
        }
    }
}
