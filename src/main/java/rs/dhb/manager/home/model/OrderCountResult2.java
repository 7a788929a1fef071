package rs.dhb.manager.home.model;

import java.util.List;

/**
 * Reply of HomeManager amountStatistics / clientStatistics: two chart series (showPicture[0] and
 * [1]), the rows under the chart and the unit.
 */
public class OrderCountResult2 {

    private OrderCountData2 data;

    public OrderCountData2 getData() {
        return data;
    }

    public static class OrderCountData2 {
        private List<List<OrderCountResult.OrderCountPoint>> showPicture;
        private List<OrderCountResult.OrderCountInfo> showData;
        private String unit;

        public List<List<OrderCountResult.OrderCountPoint>> getShowPicture() {
            return showPicture;
        }

        public List<OrderCountResult.OrderCountInfo> getShowData() {
            return showData;
        }

        public String getUnit() {
            return unit;
        }
    }
}
