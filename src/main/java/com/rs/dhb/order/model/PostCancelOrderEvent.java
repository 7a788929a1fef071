package com.rs.dhb.order.model;

/**
 * Posted on the EventBus when a cancel reason was chosen; the order detail cancels the order.
 */
public class PostCancelOrderEvent {
    private final String reason_id;

    public PostCancelOrderEvent(String reason_id) {
        this.reason_id = reason_id;
    }

    public String getReason_id() {
        return reason_id;
    }
}
