/*
 * Holds one chart under data, a list of x/y points and its unit, all as strings. A caller drawing
 * the chart must convert y to a number and handle null at each level.
 */
package rs.dhb.manager.home.model;

import java.util.List;

/** Reply of HomeManager goodsClientSaleRankingPic / staffVisitRankingPic: one row's chart. */
public class ItemData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply omits showPicture; an empty list means the chart has no points.
         */
        private List<ShowPictureBean> showPicture;
        private String unit;

        public List<ShowPictureBean> getShowPicture() {
            return showPicture;
        }

        public String getUnit() {
            return unit;
        }

        public static class ShowPictureBean {
            private String x;
            private String y;

            public String getX() {
                return x;
            }

            public String getY() {
                return y;
            }
        }
    }
}
