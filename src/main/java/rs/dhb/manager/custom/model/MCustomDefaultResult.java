/*
 * Holds the starting values for a new client form: the next client number, a client type, and an
 * area and staff member, each as an id with its display name.
 */
package rs.dhb.manager.custom.model;

/**
 * Reply of ClientManager/getClientDefault: what a new client starts with (next client number,
 * first type, the seller's area and the seller as staff).
 */
public class MCustomDefaultResult {
    private MCustomDefaultData data;

    public MCustomDefaultData getData() {
        return data;
    }

    /**
     * Every value is a string, ids included. Each id comes paired with a display name.
     */
    public static class MCustomDefaultData {
        private String client_num;
        private String type_id;
        private String type_name;
        private String area_id;
        private String area_name;
        private String area_pnum;
        private String staff_id;
        private String staff_name;

        public String getClient_num() {
            return client_num;
        }
        public String getType_id() {
            return type_id;
        }
        public String getType_name() {
            return type_name;
        }
        public String getArea_id() {
            return area_id;
        }
        public String getArea_name() {
            return area_name;
        }
        public String getArea_pnum() {
            return area_pnum;
        }
        public String getStaff_id() {
            return staff_id;
        }
        public String getStaff_name() {
            return staff_name;
        }
    }
}
