package rs.dhb.manager.order.model;

/**
 * Which screen opened the print settings (extra "come_from" of PrintSettingActivity).
 */
public enum PrintComefromType {
    /** The seller's "me" page. */
    Come_From_MIME
}
