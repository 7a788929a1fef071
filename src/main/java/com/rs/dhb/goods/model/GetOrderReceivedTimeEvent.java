package com.rs.dhb.goods.model;

/**
 * Event posted when a delivery address is picked: the goods detail reloads the delivery time for it.
 */
public class GetOrderReceivedTimeEvent {
    private String address_id;

    public GetOrderReceivedTimeEvent(String address_id) {
        this.address_id = address_id;
    }

    public String getAddress_id() {
        return address_id;
    }
}
