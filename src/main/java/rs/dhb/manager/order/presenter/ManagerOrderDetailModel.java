package rs.dhb.manager.order.presenter;

import android.app.Activity;

import com.rs.dhb.config.C;
import com.rs.dhb.daggerbase.BaseView;

/**
 * Loads the company's staff to pick the salesman of an order (ClientManager/getStaffList); the
 * reply goes to the view's onNetworkSuccess under REQUEST_STAFF.
 */
public class ManagerOrderDetailModel extends ManagerListPresenter {
    public static final int REQUEST_STAFF = 3202;

    public ManagerOrderDetailModel(BaseView view) {
        super(view);
    }

    public void loadStaff(Activity activity) {
        postList(activity, C.ControllerCM, C.ActionGetStaffList, REQUEST_STAFF, null);
    }
}
