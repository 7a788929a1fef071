package rs.dhb.manager.goods.activity;

import com.rs.dhb.daggerbase.ActivityComponent;

import javax.inject.Inject;

import rs.dhb.manager.goods.present.MSearchPresenter;
import rs.dhb.manager.order.activity.MPickListActivity;

/**
 * The seller's goods search: goods whose name holds the typed text; a row returns "goods_id" and
 * "goods_name".
 */
public class MSearchActivityNew extends MPickListActivity {
    @Inject
    MSearchPresenter presenter;

    public MSearchActivityNew() {
        super("list", "goods_id", "goods_name", true);
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected void load(String search) {
        presenter.search(this, search);
    }
}
