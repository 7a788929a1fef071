package rs.dhb.manager.custom.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the seller's screening lists (HomeManager areaRankingSel: the areas), and the
 * name/value pair the customer pickers show.
 */
public class MCustomScreenningResult {

    private MScreenningData data;

    public MScreenningData getData() {
        return data;
    }

    public static class MScreenningData {
        private List<MArea> area;

        public List<MArea> getArea() {
            return area;
        }
    }

    /** An area: area_pnum is the comma-separated path of ids from the top area down to this one. */
    public static class MArea {
        private String area_id;
        private String area_name;
        private String parent_id;
        private String area_pnum;

        public String getArea_id() {
            return area_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getArea_pnum() {
            return area_pnum;
        }
    }

    public static class MNameValue implements Serializable {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
