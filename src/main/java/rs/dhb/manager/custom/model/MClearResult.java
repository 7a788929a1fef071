/*
 * Holds the settlement forms from the reply as MClear items that the name/value pickers can show
 * directly.
 */
package rs.dhb.manager.custom.model;

import java.util.List;

/**
 * Reply of ClientManager/getClearList: the settlement forms (data.clearing).
 */
public class MClearResult {
    private MClearResultData data;

    public MClearResultData getData() {
        return data;
    }

    public static class MClearResultData {
        /**
         * Each entry gives its label through getName and its key through getValue.
         */
        private List<MClear> clearing;

        public List<MClear> getClearing() {
            return clearing;
        }
    }

    /** Shown by its clearing_name, picked by its clearing_form. */
    public static class MClear extends MCustomScreenningResult.MNameValue {
        private String clearing_form;
        private String clearing_name;

        /**
         * Overridden, so the name field inherited from MNameValue is ignored by this getter.
         */
        @Override
        public String getName() {
            return clearing_name;
        }

        @Override
        public String getValue() {
            return clearing_form;
        }
    }
}
