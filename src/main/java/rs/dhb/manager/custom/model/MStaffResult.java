/*
 * Holds the company's staff from the reply as MStaff items, so a staff picker can show names and
 * return ids through the MNameValue getters.
 */
package rs.dhb.manager.custom.model;

import java.util.List;

/**
 * Reply of ClientManager/getStaffList: the company's staff (data.staff).
 */
public class MStaffResult {
    private MStaffResultData data;

    public MStaffResultData getData() {
        return data;
    }

    public static class MStaffResultData {
        private List<MStaff> staff;

        public List<MStaff> getStaff() {
            return staff;
        }
    }

    /** Shown by its staff_name, picked by its staff_id. */
    public static class MStaff extends MCustomScreenningResult.MNameValue {
        /**
         * Returned by getValue, while staff_name is returned by getName. These overrides bypass
         * the inherited name and value fields.
         */
        private String staff_id;
        private String staff_name;

        @Override
        public String getName() {
            return staff_name;
        }

        @Override
        public String getValue() {
            return staff_id;
        }
    }
}
