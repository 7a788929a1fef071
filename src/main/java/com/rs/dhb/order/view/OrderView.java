/*
 * View contract, built on BaseView, for showing one simple order item and its payment, order and
 * invoice status strings.
 */
package com.rs.dhb.order.view;

import com.rs.dhb.daggerbase.BaseView;
import com.rs.dhb.order.model.SimpleOrderItem;

public interface OrderView extends BaseView {
    void showOrderItem(SimpleOrderItem.OrderItem item);

    void showOrderStatus(String payStatus, String orderStatus, String invoiceStatus);
}
