package com.rs.dhb.shoppingcar.view;

import com.rs.dhb.shoppingcar.model.OOptionsResult;

import java.util.List;
import java.util.Map;

/**
 * What CartPresenterImpl reports to the cart screen (CartActivity, and CartFragment as the home
 * tab).
 */
public interface CartView {

    /** A cartListGoods reply (the cart as the server holds it); scrollToTop after a checkout check. */
    void onCartLoaded(Object data, boolean scrollToTop);

    void toggleEditMode();

    void showInvalidGoods(List<OOptionsResult.GoodsOrder> invalidOrders);

    /** The server cleared the invalid goods. */
    void clearInvalidGoods();

    void removeFooters();

    void updateSummary();

    void onFavoriteSuccess();

    /** Called with true when the cart holds goods. */
    void setEmptyState(boolean hasData);

    /** The cartSubmitCheck reply that leads to ConfirmOrderActivity. */
    void openConfirmOrder(Object data);

    void onSubmitSuccess();

    /** The cart lists are emptied before the server's cart replaces them. */
    void clearCart();

    /** Rows of the cart as string maps (price_id, number, is_selected ...). */
    void appendGoods(List<Map<String, String>> goodsList);

    void onDeleteSuccess();

    void showMessage(String msg);

    /** Asks whether the selected goods are to be deleted. */
    void confirmDelete();

    /** The cart was saved as a plan order. */
    void onOrderCommitted();

    void onOrderCommittedQuietly();

    void resetSubmitting(int requestCode, Object object);

    void showErrorDialog(String message);
}
