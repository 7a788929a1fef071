package com.rs.dhb.redpack.model;

/**
 * Reply of a red-pack receive (request 414 of the home screens): whether the client follows the
 * account that sent it, and that account's nickname.
 */
public class RedPackReceiveSuccessResult {
    private String code;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String is_follow;
        private String nickname;

        public String getIs_follow() {
            return is_follow;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
