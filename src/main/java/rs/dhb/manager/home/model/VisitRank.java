/*
 * Holds per-staff visit rows under data.showData: staff_name, visit_count, client_count and rate,
 * all as strings. Nothing is computed here; a caller that sorts or totals by counts must parse
 * them and handle nulls.
 */
package rs.dhb.manager.home.model;

import java.util.List;

/** Reply of HomeManager staffVisitRanking: visits per staff member. */
public class VisitRank {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ShowDataBean> showData;

        public List<ShowDataBean> getShowData() {
            return showData;
        }

        public static class ShowDataBean {
            private String staff_name;
            private String visit_count;
            private String client_count;
            /**
             * rate is taken from the reply as is; it is not recomputed from visit_count and
             * client_count here.
             */
            private String rate;

            public String getStaff_name() {
                return staff_name;
            }

            public String getVisit_count() {
                return visit_count;
            }

            public String getClient_count() {
                return client_count;
            }

            public String getRate() {
                return rate;
            }
        }
    }
}
