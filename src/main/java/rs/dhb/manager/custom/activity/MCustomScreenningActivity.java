package rs.dhb.manager.custom.activity;

import rs.dhb.manager.order.activity.MOrderScreenningActivity;

/**
 * Screening of the seller's client list: the same form as the order screening (a search text,
 * here client name, contact or phone, and a status), prefilled from and returned under the
 * "screen_map" extra.
 */
public class MCustomScreenningActivity extends MOrderScreenningActivity {
}
