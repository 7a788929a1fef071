/*
 * Holds the delivery-delay reply as two independent lists under data. One holds pie slices, each a
 * delay length with its count; the other holds the delayed goods with their delayDays and
 * delayNumber. Nothing here links a slice to goods rows. All values are strings, and any level may
 * be null when the reply omits it.
 */
package rs.dhb.manager.home.model;

import java.util.List;

/**
 * Reply of HomeManager goodsDeliveryDelayRanking: the pie of delayed orders by delay days and the
 * delayed goods.
 */
public class RankResult2 {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Shares the simple name DataBean with the nested types of ItemData, SaleGoodsRank and
     * VisitRank in this package. Code using more than one of them needs qualified names.
     */
    public static class DataBean {
        private List<ShowPictureBean> showPicture;
        private List<ShowDataBean> showData;

        public List<ShowPictureBean> getShowPicture() {
            return showPicture;
        }

        public List<ShowDataBean> getShowData() {
            return showData;
        }

        /** One pie slice: how many deliveries were late by delay_days. */
        public static class ShowPictureBean {
            /**
             * The two nested classes spell the delay key differently, delay_days here and
             * delayDays in ShowDataBean. Keep each spelling as it is when editing.
             */
            private String delay_days;
            private String delay_count;

            public String getDelay_days() {
                return delay_days;
            }

            public String getDelay_count() {
                return delay_count;
            }
        }

        /**
         * One delayed goods row. Its delayDays and delayNumber are strings the caller must parse
         * before sorting or summing.
         */
        public static class ShowDataBean {
            private String goods_name;
            private String delayDays;
            private String delayNumber;

            public String getGoods_name() {
                return goods_name;
            }

            public String getDelayDays() {
                return delayDays;
            }

            public String getDelayNumber() {
                return delayNumber;
            }
        }
    }
}
