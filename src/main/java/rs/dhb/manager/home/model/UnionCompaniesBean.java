/*
 * Reads the collaborating company list from the root key company_info, without the data wrapper
 * the other replies use. Each entry pairs an id with a name, and only the name can be changed
 * afterwards.
 */
package rs.dhb.manager.home.model;

import java.util.List;

/** Reply of ClientManager getCollaborateList: the collaborating companies (at the root). */
public class UnionCompaniesBean {

    /**
     * Null when the reply has no company_info key; an empty list means no collaborating companies.
     */
    private List<companyInfo> company_info;

    public List<companyInfo> getCompany_info() {
        return company_info;
    }

    public static class companyInfo {
        private String company_id;
        private String company_name;

        public String getCompany_id() {
            return company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        /**
         * The only setter. The id stays as received, so an entry keeps its identity when its shown
         * name is replaced.
         */
        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }
    }
}
