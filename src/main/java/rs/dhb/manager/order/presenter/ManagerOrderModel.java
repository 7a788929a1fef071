package rs.dhb.manager.order.presenter;

import android.app.Activity;

import com.rs.dhb.config.C;
import com.rs.dhb.daggerbase.BaseView;

/**
 * Loads the seller's clients for a valet order (ClientManager/getClientList, narrowed by a search
 * text); the reply goes to the view's onNetworkSuccess under REQUEST_CLIENTS.
 */
public class ManagerOrderModel extends ManagerListPresenter {
    public static final int REQUEST_CLIENTS = 3201;

    public ManagerOrderModel(BaseView view) {
        super(view);
    }

    public void loadClients(Activity activity, String search) {
        postList(activity, C.ControllerCM, C.ActionGetClientList, REQUEST_CLIENTS, search == null ? "" : search);
    }
}
