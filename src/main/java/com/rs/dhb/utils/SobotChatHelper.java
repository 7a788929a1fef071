/*
 * Opens the Sobot customer-service chat for the current client. It fills an Information with the
 * saved client name as both nick and user name, the optional consulting content and the back-arrow
 * and satisfaction flags. It then sets notification icons, checks the connection for C.UID, adds
 * the company name as a custom field used to route the chat, and opens the chat.
 */
package com.rs.dhb.utils;

import android.content.Context;

import com.rs.dhb.R;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.ConsultingContent;
import com.sobot.chat.api.model.Information;

import java.util.HashMap;
import java.util.Map;

public class SobotChatHelper {
    public static void openChat(Context context, ConsultingContent consultingContent) {
        Information info = new Information();
        info.setUser_nick(SpUtils.getString(context , "clientname"));
        info.setUser_name(SpUtils.getString(context , "clientname"));
        //设置客服组对应的唯一编码
        info.setApp_key("YOUR_SOBOT_APP_KEY");

        // A null consultingContent opens the chat with no consulting content attached.
        if (consultingContent != null) {
            info.setConsultingContent(consultingContent);
        }

        //设置返回箭头显示， true为显示， false为不显示
        info.setShowLeftBackPop(true);
        //设置是否显示客服满意度评价按钮
        //    true为显示满意度评价按钮
        //    false不显示满意度评价按钮
        info.setShowSatisfaction(true);
        //设置访客是否主动退出
        ZCSobotApi.setEvaluationCompletedExit(context, false);
        ZCSobotApi.setNotificationFlag(DhbApplication.getInstance(),true, R.drawable.logo, R.drawable.logo);
        //检测当前访客是否有聊天记录
        ZCSobotApi.checkIMConnected(DhbApplication.getInstance(), C.UID);

        //根据客户自定义属性分配客服
        Map<String, String> customer_fields = new HashMap<String, String>();
        customer_fields.put("customField3", DhbApplication.config.getCompany_name());
        info.setCustomer_fields(customer_fields);

        ZCSobotApi.openZCChat(context, info);
    }
}
