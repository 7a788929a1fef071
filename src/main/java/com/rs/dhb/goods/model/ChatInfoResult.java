package com.rs.dhb.goods.model;

/**
 * Reply of the IM-account request of the goods detail: the client's IM account and password and
 * the IM account of the staff member who answers about the goods.
 */
public class ChatInfoResult {
    public String code;
    public String message;
    public ChatInfo data;

    public static class ChatInfo {
        public String im_account;
        public String im_password;
        public String im_staff_account;
    }
}
