/*
 * Turns server records into ShipsItem rows for a time line. getShipsItem maps tracking entries to
 * their time and context text. getOperateLogs maps order operation logs to their date and the
 * operation name plus remark. Both reverse the list, so the last entry received comes first.
 */
package com.rs.dhb.order.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One row of a time line (a tracking step or an operation of the order): time and text, newest
 * first.
 */
public class ShipsItem {
    private String time;
    private String content;

    public ShipsItem(String time, String content) {
        this.time = time;
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public static List<ShipsItem> getShipsItem(List<ExpressResult.ExpressData> datas) {
        // A null list gives null, not an empty list, so callers must check the result.
        if (datas == null) {
            return null;
        }
        List<ShipsItem> items = new ArrayList<>();
        for (ExpressResult.ExpressData data : datas) {
            items.add(new ShipsItem(data.getTime(), data.getContext()));
        }
        Collections.reverse(items);
        return items;
    }

    /**
     * logs must not be null: a null list throws NullPointerException at the loop.
     */
    public static List<ShipsItem> getOperateLogs(List<OrderDetailResult.OrderLog> logs) {
        List<ShipsItem> items = new ArrayList<>();
        for (OrderDetailResult.OrderLog log : logs) {
            // A null or empty remark adds nothing; otherwise it follows the operation name after
            // one space, so "Shipped" and "by courier" give "Shipped by courier".
            String remark = log.getRemark() == null || log.getRemark().isEmpty() ? "" : " " + log.getRemark();
            items.add(new ShipsItem(log.getCreate_date(), log.getOperation_name() + remark));
        }
        Collections.reverse(items);
        return items;
    }
}
