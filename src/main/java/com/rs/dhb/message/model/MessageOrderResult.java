/*
 * Holds one page of order and return messages as read from a reply: the top level carries a code,
 * a message and the data, and the data carries a count and the message list. No field has a setter
 * or constructor, so values arrive only by reflection, such as JSON parsing.
 */
package com.rs.dhb.message.model;

import java.util.List;

/**
 * Reply of DingHuo/msgOrdersList: one page of the messages about the client's orders and returns.
 */
public class MessageOrderResult {
    private String code;
    private String message;
    private MessageOrderData data;

    public MessageOrderData getData() {
        return data;
    }

    public static class MessageOrderData {
        private String count;
        private List<MessageOrders> msgOrders;

        public List<MessageOrders> getMsgOrders() {
            return msgOrders;
        }
    }

    public static class MessageOrders {
        /** "order" for an order message, else a return message. */
        private String content_type;
        private String content_id;
        private String title;
        private String content;
        private String create_date;
        private String is_read;

        public String getContent_type() {
            return content_type;
        }

        public String getContent_id() {
            return content_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_date() {
            return create_date;
        }

        /**
         * Only the exact string "T" counts as read; null, "F", lowercase "t" or any other value
         * gives false.
         */
        public boolean isRead() {
            return "T".equals(is_read);
        }
    }
}
