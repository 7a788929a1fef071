package com.rs.dhb.search.view;

import com.rs.dhb.daggerbase.BaseView;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.ScreeningItemResult;

/**
 * Callbacks of the search results screen.
 */
public interface SearchView extends BaseView {
    /** A page of results arrived; result is a SearchResultModel.searchResult (or null). */
    void onSearchResult(int actionType, Object result);

    void onSearchFailed(int code, Object object);

    void showSpecification(NOptionsResult.NOptionsData nOptionsData);

    /** The cart was handed to the server (or there was nothing to hand on): the screen may move on. */
    void onPendingAction();

    void showScreeningDialog(ScreeningItemResult.ScreeningData screeningData);
}
