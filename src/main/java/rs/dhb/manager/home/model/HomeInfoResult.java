/*
 * Holds one HomeInfo under data, with every total and change kept as the string the reply sent.
 * Callers must parse amounts themselves and handle null for any key the reply lacks.
 */
package rs.dhb.manager.home.model;

/** Period totals of the seller: sales and receipts of this and the previous period, with their change. */
public class HomeInfoResult {

    /**
     * Null when the reply has no data object; check it before reading any total.
     */
    private HomeInfo data;

    public HomeInfo getData() {
        return data;
    }

    public static class HomeInfo {
        private String sumToday;
        private String sumYesterday;
        private String sumReToday;
        private String sumReYesterday;
        /**
         * orderC and receiptsC are passed through as sent; nothing here computes a change from the
         * today and yesterday sums.
         */
        private String orderC;
        private String receiptsC;

        public String getSumToday() {
            return sumToday;
        }

        public String getSumYesterday() {
            return sumYesterday;
        }

        public String getSumReToday() {
            return sumReToday;
        }

        public String getSumReYesterday() {
            return sumReYesterday;
        }

        public String getOrderC() {
            return orderC;
        }

        public String getReceiptsC() {
            return receiptsC;
        }
    }
}
