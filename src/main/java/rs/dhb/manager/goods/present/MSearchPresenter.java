package rs.dhb.manager.goods.present;

import android.app.Activity;

import com.rs.dhb.config.C;
import com.rs.dhb.daggerbase.BaseView;

import rs.dhb.manager.order.presenter.ManagerListPresenter;

/**
 * Searches the seller's goods by name (GoodsManager/goodsList with "search_content"); the reply
 * goes to the view's onNetworkSuccess under REQUEST_SEARCH.
 */
public class MSearchPresenter extends ManagerListPresenter {
    public static final int REQUEST_SEARCH = 3203;

    public MSearchPresenter(BaseView view) {
        super(view);
    }

    public void search(Activity activity, String keyword) {
        postList(activity, C.COntrollerGM, C.ActionGL, REQUEST_SEARCH, keyword == null ? "" : keyword);
    }
}
