/*
 * Wraps a reply's data object, which has two parts: common_set holds the company's invoice flags
 * and tax points, and client holds the client's saved invoice title, bank, account and taxpayer
 * number. All values are strings.
 */
package rs.dhb.manager.placeod.model;

import java.io.Serializable;

/**
 * Settlement check of a valet order: the company's invoice settings and the client's invoice
 * details, which the invoice editor starts from.
 */
public class MCheckResult {
    /**
     * MCheckResult itself is not Serializable; only the nested types are. Where a Serializable
     * value is needed, pass getData() rather than the wrapper.
     */
    private MCheckData data;

    public MCheckData getData() {
        return data;
    }

    public static class MCheckData implements Serializable {
        private MCheckCommonSet common_set;
        private MCheckClient client;

        public MCheckCommonSet getCommon_set() {
            return common_set;
        }

        public MCheckClient getClient() {
            return client;
        }
    }

    /** "T"/"F" per invoice kind, and its tax point. */
    public static class MCheckCommonSet implements Serializable {
        /**
         * Flags and points are both strings, so a point must be parsed before it is used in
         * arithmetic.
         */
        private String plain_invoice;
        private String added_tax_invoice;
        private String plain_invoice_point;
        private String added_tax_invoice_point;

        public String getPlain_invoice() {
            return plain_invoice;
        }

        public String getAdded_tax_invoice() {
            return added_tax_invoice;
        }

        public String getPlain_invoice_point() {
            return plain_invoice_point;
        }

        public String getAdded_tax_invoice_point() {
            return added_tax_invoice_point;
        }
    }

    public static class MCheckClient implements Serializable {
        /**
         * Any of these may be null when the reply leaves the key out.
         */
        private String invoice_title;
        private String bank;
        private String bank_account;
        private String taxpayer_number;

        public String getInvoice_title() {
            return invoice_title;
        }

        public String getBank() {
            return bank;
        }

        public String getBank_account() {
            return bank_account;
        }

        public String getTaxpayer_number() {
            return taxpayer_number;
        }
    }
}
