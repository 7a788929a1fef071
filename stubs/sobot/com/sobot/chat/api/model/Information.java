/*
 * Stand-in for Sobot chat (com.sobot.chat): the visitor and chat settings handed to
 * ZCSobotApi.openZCChat; it keeps what it is given.
 */
package com.sobot.chat.api.model;

import java.util.Map;

/**
 * Only setters exist here, so nothing can read these values back; the real Information also has
 * getters for them.
 */
public class Information {
    private String user_nick;
    private String user_name;
    private String app_key;
    private ConsultingContent consultingContent;
    private boolean showLeftBackPop;
    private boolean showSatisfaction;
    private Map<String, String> customer_fields;

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public void setConsultingContent(ConsultingContent consultingContent) {
        this.consultingContent = consultingContent;
    }

    public void setShowLeftBackPop(boolean showLeftBackPop) {
        this.showLeftBackPop = showLeftBackPop;
    }

    public void setShowSatisfaction(boolean showSatisfaction) {
        this.showSatisfaction = showSatisfaction;
    }

    public void setCustomer_fields(Map<String, String> customer_fields) {
        this.customer_fields = customer_fields;
    }
}
