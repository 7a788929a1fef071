package rs.dhb.manager.custom.model;

import java.util.List;

/**
 * Reply of ClientManager/getClientType: the client types (data.type).
 */
public class MCustomResult {
    private MCustomResultData data;

    public MCustomResultData getData() {
        return data;
    }

    public static class MCustomResultData {
        private List<MType> type;

        public List<MType> getType() {
            return type;
        }
    }

    /** Shown by its type_name, picked by its type_id. */
    public static class MType extends MCustomScreenningResult.MNameValue {
        private String type_id;
        private String type_name;

        @Override
        public String getName() {
            return type_name;
        }

        @Override
        public String getValue() {
            return type_id;
        }
    }
}
