/*
 * Dagger module that builds each presenter around the view passed to its constructor, plus an
 * optional fragment. Methods marked Singleton are cached per component; the rest build a new
 * object on every request.
 */
package com.rs.dhb.daggerbase;

import android.support.v4.app.Fragment;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import com.rs.dhb.integral.presenter.IntegralModel;
import com.rs.dhb.integral.presenter.IntegralRecordModel;
import com.rs.dhb.integral.contract.IntegralContract.IntegralView;
import com.rs.dhb.me.presenter.InvoiceModel;
import com.rs.dhb.me.view.InvoiceView;
import com.rs.dhb.order.presenter.OrderPresenter;
import com.rs.dhb.order.view.OrderView;
import com.rs.dhb.quickbuy.presenter.QuickBuyModel;
import com.rs.dhb.quickbuy.presenter.QuickBuyPresenter;
import com.rs.dhb.search.presenter.SearchModel;
import com.rs.dhb.search.presenter.SearchPresenter;
import com.rs.dhb.search.view.SearchView;

import rs.dhb.manager.goods.present.MSearchPresenter;
import rs.dhb.manager.order.presenter.ManagerOrderDetailModel;
import rs.dhb.manager.order.presenter.ManagerOrderModel;

@Module
public class PresenterModule {

	/**
	 * Stays null when the single-argument constructor is used, and is then passed as null to
	 * QuickBuyPresenter.
	 */
	private Fragment fragment;

	private BaseView app;

	public PresenterModule(BaseView app, Fragment fragment) {
		this.fragment = fragment;
		this.app = app;
	}

	public PresenterModule(BaseView app) {
		this.app = app;
	}

	@Provides @Singleton
	SearchModel provideSearchModel(){
		return new SearchModel(app);
	}
	
	@Provides @Singleton
	SearchPresenter provideSearchResultModel(){
		// The cast runs when this method is called, not when the module is built. A view that does
		// not implement SearchView therefore fails with ClassCastException only when this
		// presenter is first requested.
		return new SearchPresenter((SearchView)app);
	}
	
	@Provides @Singleton
	OrderPresenter provideOrderCombineModel(){
		return new OrderPresenter((OrderView)app);
	}
	
	@Provides @Singleton
	QuickBuyModel provideQuickBuyModel(){
		return new QuickBuyModel(app);
	}
	@Provides @Singleton
	MSearchPresenter provideMSearchPresenter(){
		return new MSearchPresenter(app);
	}
	@Provides @Singleton
	ManagerOrderModel provideManagerOrderModel(){
		return new ManagerOrderModel(app);
	}
	@Provides @Singleton
	ManagerOrderDetailModel provideManagerOrderDetailModel(){
		return new ManagerOrderDetailModel(app);
	}

	@Provides
	QuickBuyPresenter provideQuickBuyPresenter(){
		return new QuickBuyPresenter(app, fragment);
	}
    @Provides
	IntegralRecordModel provideIntegralRecordModel(){
    	return new IntegralRecordModel(app);
    }
    
    @Provides
   	InvoiceModel provideInvoiceModel(){
    	// The same cast rule applies here and in provideOrderCombineModel and
    	// provideIntegralModel: app must implement the view interface each one expects.
    	return new InvoiceModel((InvoiceView) app);
    }
    @Provides @Singleton
    IntegralModel provideIntegralModel(){
    	return new IntegralModel((IntegralView)app);
    }
    
}
