/*
 * Holds the settings reply as nested plain objects: ManagerSystemInfo under data, with separate
 * objects for the IM account, the dialog, goods, order, inventory and client settings. Every
 * scalar value is a String. Only the four company_union fields have setters, and MUnionActivity
 * reads those names back through MHomeActivity.systemInfo. A change made through them therefore
 * shows up on that screen.
 */
package rs.dhb.manager.home.model;

/**
 * Reply of Manager systemSet: the seller's system settings, rights, IM account, the server-defined
 * dialog and the chosen collaborating companies (set on the client by MChooseCompanyActivity).
 */
public class ManagerSystemInfoResult {

    /**
     * Null when the reply carries no data object; callers must check before reading any setting.
     */
    private ManagerSystemInfo data;

    public ManagerSystemInfo getData() {
        return data;
    }

    public static class ManagerSystemInfo {
        private String system_name;
        private String accounts_id;
        private String need_verificate;
        private String is_salesman;
        /**
         * Each nested settings object can be null on its own if its key is missing from the reply.
         */
        private ImSet im_set;
        private DialogInfo dialog;
        private GoodsSet goods_set;
        private OrderSet order_set;
        private InventorySet inventory_set;
        private ClientManager client_manager;
        /**
         * Id and name are separate fields, and nothing here keeps a pair consistent. A caller that
         * changes one of them needs to set the other as well.
         */
        private String company_union_id;
        private String company_union_name;
        /**
         * The goods company has its own id and name, independent of company_union_id, so orders
         * and goods can point at different companies.
         */
        private String company_union_goods_id;
        private String company_union_goods_name;

        public String getSystem_name() {
            return system_name;
        }

        public String getAccounts_id() {
            return accounts_id;
        }

        public String getNeed_verificate() {
            return need_verificate;
        }

        public String getIs_salesman() {
            return is_salesman;
        }

        public ImSet getIm_set() {
            return im_set;
        }

        public DialogInfo getDialog() {
            return dialog;
        }

        public GoodsSet getGoods_set() {
            return goods_set;
        }

        public OrderSet getOrder_set() {
            return order_set;
        }

        public InventorySet getInventory_set() {
            return inventory_set;
        }

        public ClientManager getClient_manager() {
            return client_manager;
        }

        public String getCompany_union_id() {
            return company_union_id;
        }

        /**
         * Writes into this instance, so every holder of the same reference sees the new value at
         * once.
         */
        public void setCompany_union_id(String company_union_id) {
            this.company_union_id = company_union_id;
        }

        public String getCompany_union_name() {
            return company_union_name;
        }

        /**
         * Only changes the name shown, for example by MUnionActivity. The matching id is set
         * separately.
         */
        public void setCompany_union_name(String company_union_name) {
            this.company_union_name = company_union_name;
        }

        public String getCompany_union_goods_id() {
            return company_union_goods_id;
        }

        public void setCompany_union_goods_id(String company_union_goods_id) {
            this.company_union_goods_id = company_union_goods_id;
        }

        public String getCompany_union_goods_name() {
            return company_union_goods_name;
        }

        public void setCompany_union_goods_name(String company_union_goods_name) {
            this.company_union_goods_name = company_union_goods_name;
        }
    }

    /**
     * The IM login pair is kept exactly as received. It has no setters.
     */
    public static class ImSet {
        private String im_account;
        private String im_password;

        public String getIm_account() {
            return im_account;
        }

        public String getIm_password() {
            return im_password;
        }
    }

    /** A dialog the server wants shown: its type, title, text and button texts. */
    public static class DialogInfo {
        /**
         * The type is a raw string; callers decide from it how to present the dialog.
         */
        private String dialog_type;
        private String title;
        private String content;
        private String confirm;
        private String cancel;

        public String getDialog_type() {
            return dialog_type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getConfirm() {
            return confirm;
        }

        public String getCancel() {
            return cancel;
        }
    }

    /**
     * Accuracy settings arrive as strings, so any numeric use needs parsing by the caller.
     */
    public static class GoodsSet {
        private String price_accuracy;
        private String quantitative_accuracy;

        public String getPrice_accuracy() {
            return price_accuracy;
        }

        public String getQuantitative_accuracy() {
            return quantitative_accuracy;
        }
    }

    /**
     * Order and return rights are strings as sent; their meaning is decided by whoever reads them.
     */
    public static class OrderSet {
        private String order_rights;
        private String returns_rights;

        public String getOrder_rights() {
            return order_rights;
        }

        public String getReturns_rights() {
            return returns_rights;
        }
    }

    /**
     * Has a single string setting and no setter.
     */
    public static class InventorySet {
        private String inventory_control;

        public String getInventory_control() {
            return inventory_control;
        }
    }

    /**
     * Has a single string setting for adding clients and no setter.
     */
    public static class ClientManager {
        private String add_client;

        public String getAdd_client() {
            return add_client;
        }
    }
}
