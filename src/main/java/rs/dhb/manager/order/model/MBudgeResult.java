package rs.dhb.manager.order.model;

/**
 * The amount of a seller's return as the return-reason dialog shows it.
 */
public class MBudgeResult {
    private MBudgeData data;

    public MBudgeData getData() {
        return data;
    }

    public static class MBudgeData {
        private String amount;

        public String getAmount() {
            return amount;
        }
    }
}
