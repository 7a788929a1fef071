package rs.dhb.manager.home.model;

import java.util.List;

/**
 * Reply of the HomeManager rankings (clients, goods, areas, staff, customer service) and of their
 * pictures: the chart of the chosen row, the unit, the ranked rows and the clients of a row.
 */
public class RankResult {

    private RankData data;

    public RankData getData() {
        return data;
    }

    public static class RankData {
        private List<OrderCountResult.OrderCountPoint> showPicture;
        private String unit;
        private List<RankInfo> showData;
        private List<ShowClientData> showClientData;

        public List<OrderCountResult.OrderCountPoint> getShowPicture() {
            return showPicture;
        }

        public void setShowPicture(List<OrderCountResult.OrderCountPoint> showPicture) {
            this.showPicture = showPicture;
        }

        public String getUnit() {
            return unit;
        }

        public List<RankInfo> getShowData() {
            return showData;
        }

        public List<ShowClientData> getShowClientData() {
            return showClientData;
        }
    }

    /** One ranked row; show marks the row whose details are on screen. */
    public static class RankInfo {
        private String rank_num;
        private String amount;
        private String change;
        private String value_id;
        private String value_name;
        private String self;
        private String logo;
        private String conversion_rate;
        private String front_nums;
        private String now_nums;
        private String point;
        private boolean show;

        public String getRank_num() {
            return rank_num;
        }

        public String getAmount() {
            return amount;
        }

        public String getChange() {
            return change;
        }

        public String getValue_id() {
            return value_id;
        }

        public String getValue_name() {
            return value_name;
        }

        public String getSelf() {
            return self;
        }

        public String getLogo() {
            return logo;
        }

        public String getConversion_rate() {
            return conversion_rate;
        }

        public String getFront_nums() {
            return front_nums;
        }

        public String getNow_nums() {
            return now_nums;
        }

        public String getPoint() {
            return point;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }

    /** A client under an area's row: its name, amount and order count. */
    public static class ShowClientData {
        private String client_name;
        private String amount;
        private String nums;

        public String getClient_name() {
            return client_name;
        }

        public String getAmount() {
            return amount;
        }

        public String getNums() {
            return nums;
        }
    }
}
