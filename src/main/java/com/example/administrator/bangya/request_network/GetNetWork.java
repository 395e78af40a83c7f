/*
 * Builds request URLs for the work-order service and turns the replies into Messages. getRows runs
 * one blocking GET and sorts the reply into success or an error text. getTemplateifo uses getRows
 * and parses the rows. canshu appends the login from LoginMessage, so getPass has to run before
 * it.
 */
package com.example.administrator.bangya.request_network;

import android.os.Message;

import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.api.APIddress;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetNetWork {

    /**
     * 工单某个备件字段的备件; 没有或出错时返回 null。
     * keyword 按备件名称筛选
     */
    public List<Map<String, Object>> getTemplateifo(String companyid, String uid, String username, String tid, String action,
                                                    int page, int page_size, String tableNameId, String columnId,
                                                    String keyword, String sort) {
        // Values are concatenated as given; non-ASCII text is encoded later, in
        // RequsetManagerApp.get.
        String url = APIddress.GONGDAN + APIddress.BEIJIAN + "action=" + action + "&vendor_id=" + companyid + "&support_id=" + uid
                + "&user_name=" + username + "&ticket_id=" + tid + "&page=" + page + "&page_size=" + page_size
                + "&table_id=" + tableNameId + "&column_id=" + columnId + "&keyword=" + keyword + "&sort=" + sort
                + "&pass_phrase=" + APIddress.PASSPHRASEMA;
        Message message = getRows(url);
        if (message.what != 2) {
            return null;
        }
        // Gson turns each row object into a map and every number into a Double, so a quantity of 3
        // comes back as 3.0.
        return JsonUtil.parser((String) message.obj, ArrayList.class);
    }

    //登录用户和口令, 接在每个请求后面
    public static String canshu() {
        return "&vendor_id=" + LoginMessage.getInstance().companyid + "&support_id=" + LoginMessage.getInstance().uid
                + "&user_name=" + LoginMessage.getInstance().username + "&pass_phrase=" + APIddress.PASSPHRASEMA;
    }

    /**
     * 请求列表接口。成功时 what = 2, obj 是 rows 的 json; 否则 what = 1, obj 是提示:
     * 没有响应是 "网络异常", code 不是 200 是服务器的 message, 解析不了是 "数据异常"
     */
    public Message getRows(String url) {
        String fanhui = RequsetManagerApp.getInstance().get(url);
        Message message = new Message();
        message.what = 1;
        // An empty body is how get reports that no response came at all.
        if (fanhui.equals("")) {
            message.obj = "网络异常";
            return message;
        }
        try {
            JSONObject jsonObject = new JSONObject(fanhui);
            // Compared as text, so both 200 and "200" in the JSON count as success.
            if (jsonObject.get("code").toString().equals("200")) {
                message.what = 2;
                // rows is passed on as JSON text, and each caller parses it into its own type.
                message.obj = jsonObject.getJSONObject("data").getString("rows");
            } else {
                message.obj = jsonObject.getString("message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            message.obj = "数据异常";
        }
        return message;
    }
}
