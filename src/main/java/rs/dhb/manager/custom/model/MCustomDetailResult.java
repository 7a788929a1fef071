/*
 * Holds one client's full record for the seller's client screen, including type, area, staff and
 * settlement form, each as an id plus a display name. It also holds the client's status, login and
 * order dates, and the pictures of its licence.
 */
package rs.dhb.manager.custom.model;

import java.util.List;

/**
 * Reply of ClientManager/getClientContent: one client as the seller sees it, with the pictures
 * of its licence (card_image_arr).
 */
public class MCustomDetailResult {
    private MCustomDetailData data;

    public MCustomDetailData getData() {
        return data;
    }

    /**
     * Fields are read-only strings. Each pair of X_id and X_name, or code and label, describes one
     * choice: the first is the key and the second is the text shown.
     */
    public static class MCustomDetailData {
        private String client_id;
        private String client_num;
        private String client_name;
        private String contact;
        private String mobile;
        private String phone;
        private String email;
        private String address;
        private String city_id;
        private String city_name;
        private String area_id;
        private String area_name;
        private String area_pnum;
        /**
         * type_id and type_name are the same keys that MCustomResult.MType exposes as value and
         * name.
         */
        private String type_id;
        private String type_name;
        private String staff_id;
        private String staff_name;
        /**
         * clearing_form and clearing_name are the same keys that MClearResult.MClear exposes as
         * value and name.
         */
        private String clearing_form;
        private String clearing_name;
        /**
         * status is the code and status_name is its label.
         */
        private String status;
        private String status_name;
        private String remark;
        private String last_login_date;
        private String last_order_date;
        private String resetPassword;
        /**
         * One bean per licence picture, each carrying only its file URL.
         */
        private List<CardImageArrBean> card_image_arr;

        public String getClient_id() {
            return client_id;
        }
        public String getClient_num() {
            return client_num;
        }
        public String getClient_name() {
            return client_name;
        }
        public String getContact() {
            return contact;
        }
        public String getMobile() {
            return mobile;
        }
        public String getPhone() {
            return phone;
        }
        public String getEmail() {
            return email;
        }
        public String getAddress() {
            return address;
        }
        public String getCity_id() {
            return city_id;
        }
        public String getCity_name() {
            return city_name;
        }
        public String getArea_id() {
            return area_id;
        }
        public String getArea_name() {
            return area_name;
        }
        public String getArea_pnum() {
            return area_pnum;
        }
        public String getType_id() {
            return type_id;
        }
        public String getType_name() {
            return type_name;
        }
        public String getStaff_id() {
            return staff_id;
        }
        public String getStaff_name() {
            return staff_name;
        }
        public String getClearing_form() {
            return clearing_form;
        }
        public String getClearing_name() {
            return clearing_name;
        }
        public String getStatus() {
            return status;
        }
        public String getStatus_name() {
            return status_name;
        }
        public String getRemark() {
            return remark;
        }
        public String getLast_login_date() {
            return last_login_date;
        }
        public String getLast_order_date() {
            return last_order_date;
        }
        public String getResetPassword() {
            return resetPassword;
        }
        public List<CardImageArrBean> getCard_image_arr() {
            return card_image_arr;
        }

        /**
         * A wrapper object per picture rather than a bare string, matching the object shape of
         * each array element.
         */
        public static class CardImageArrBean {
            private String fileurl;

            public String getFileurl() {
                return fileurl;
            }
        }
    }
}
