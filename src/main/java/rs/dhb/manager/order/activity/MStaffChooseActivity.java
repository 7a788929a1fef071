/*
 * Sets the pick list to read the "staff" array with no search box, and routes every load to the
 * injected presenter.
 */
package rs.dhb.manager.order.activity;

import com.rs.dhb.daggerbase.ActivityComponent;

import javax.inject.Inject;

import rs.dhb.manager.order.presenter.ManagerOrderDetailModel;

/**
 * Picks a salesman from the company's staff; returns "staff_id" and "staff_name".
 */
public class MStaffChooseActivity extends MPickListActivity {
    @Inject
    ManagerOrderDetailModel presenter;

    public MStaffChooseActivity() {
        super("staff", "staff_id", "staff_name", false);
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected void load(String search) {
        // The search text is dropped: loadStaff posts no search_content, so every call asks for
        // the same list.
        presenter.loadStaff(this);
    }
}
