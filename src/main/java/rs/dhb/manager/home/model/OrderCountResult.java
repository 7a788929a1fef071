package rs.dhb.manager.home.model;

import java.util.List;

/**
 * Reply of HomeManager ordersAmount / ordersCount: the chart points, the rows under the chart and
 * the unit of the values.
 */
public class OrderCountResult {

    private OrderCountData data;

    public OrderCountData getData() {
        return data;
    }

    public static class OrderCountData {
        private List<OrderCountPoint> showPicture;
        private List<OrderCountInfo> showData;
        private String unit;

        public List<OrderCountPoint> getShowPicture() {
            return showPicture;
        }

        public List<OrderCountInfo> getShowData() {
            return showData;
        }

        public String getUnit() {
            return unit;
        }
    }

    /** One chart point: x is the label under the axis, y the value. */
    public static class OrderCountPoint {
        private String x;
        private String y;

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }
    }

    /** One row under the chart: the period, its value and, for two-line statistics, the second value. */
    public static class OrderCountInfo {
        private String title;
        private String value;
        private String value2;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public String getValue2() {
            return value2;
        }
    }
}
