package rs.dhb.manager.order.activity;

import com.rs.dhb.daggerbase.ActivityComponent;

import javax.inject.Inject;

import rs.dhb.manager.order.presenter.ManagerOrderModel;

/**
 * Picks the client of a valet order from the seller's clients, searched by name, contact or
 * mobile; returns "client_id" and "client_name".
 */
public class MCustomChooseActivity extends MPickListActivity {
    @Inject
    ManagerOrderModel presenter;

    public MCustomChooseActivity() {
        super("list", "client_id", "client_name", true);
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected void load(String search) {
        presenter.loadClients(this, search);
    }
}
