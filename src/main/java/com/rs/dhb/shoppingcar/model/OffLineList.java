/*
 * Holds the offline-transfer reply as three levels: the reply wraps a data object, whose list
 * holds one account per entry. Every field has only a getter and no setter. The reply's code and
 * message have no getter at all, so callers can only reach the account list through getData and
 * getOfflineList.
 */
package com.rs.dhb.shoppingcar.model;

import java.util.List;

/**
 * Reply of DingHuo/offlineList: the seller's bank accounts for an offline transfer.
 */
public class OffLineList {
    private String code;
    private String message;
    private OffLineData data;

    /**
     * Returns null until something fills the field, since nothing in this class sets it.
     */
    public OffLineData getData() {
        return data;
    }

    public static class OffLineData {
        private List<OffLineAccount> offlineList;

        /**
         * May be null or empty. Each entry is one account to show.
         */
        public List<OffLineAccount> getOfflineList() {
            return offlineList;
        }
    }

    /**
     * Any of these strings may be null, as no constructor or setter here fills them.
     */
    public static class OffLineAccount {
        private String account_name;
        private String account_number;
        private String beneficiary_address;
        private String beneficiary_address_detailed;
        private String routing_number;
        private String swift_code;
        private String bank_name;
        private String receiver_bank_address;
        private String receiver_bank_address_detailed;

        public String getAccount_name() {
            return account_name;
        }

        public String getAccount_number() {
            return account_number;
        }

        public String getBeneficiary_address() {
            return beneficiary_address;
        }

        public String getBeneficiary_address_detailed() {
            return beneficiary_address_detailed;
        }

        public String getRouting_number() {
            return routing_number;
        }

        public String getSwift_code() {
            return swift_code;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getReceiver_bank_address() {
            return receiver_bank_address;
        }

        public String getReceiver_bank_address_detailed() {
            return receiver_bank_address_detailed;
        }
    }
}
