package com.rs.dhb.me.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Reply of DingHuo/customServiceList: the supplier's name (title) and its customer-service
 * contacts. A Contact row is either a title row (type 1) or a contact (type 2).
 */
public class ServiceListModel {
    private String code;
    private ServiceContacts data;

    public ServiceContacts getData() {
        return data;
    }

    public static class ServiceContacts {
        private String title;
        private List<Contact> list;

        public String getTitle() {
            return title;
        }

        public List<Contact> getList() {
            return list;
        }

        public static class Contact implements MultiItemEntity {
            private String service_type;
            private String service_name;
            private String service_number;
            private String title;
            private int itemType = 2;

            /** A contact, as Gson builds it from the reply. */
            public Contact() {
            }

            /** A title row. */
            public Contact(String title) {
                this.title = title;
                this.itemType = 1;
            }

            public String getService_type() {
                return service_type;
            }

            public String getService_name() {
                return service_name;
            }

            public String getService_number() {
                return service_number;
            }

            public String getTitle() {
                return title;
            }

            @Override
            public int getItemType() {
                return itemType;
            }
        }
    }
}
