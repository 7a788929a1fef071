/*
 * Inert implementation of MWCampaignApi: each method only calls MWLog.warnDeprecated and then
 * returns a fixed default, null for strings and lists and false for booleans, ignoring all
 * arguments. No state is kept, so init, registration and removal have no effect on later queries.
 */
package cn.veltelio;

import android.content.Context;

import java.util.ArrayList;

@Deprecated
public class MWCampaignImpl implements MWCampaignApi {

	/**
	 * The context is ignored, and each call builds a new, stateless instance.
	 */
	public static MWCampaignImpl create(Context context) {
		return new MWCampaignImpl();
	}

	@Override
	public void init(Context ctx, String appKey) {
		MWLog.warnDeprecated();
	}

	@Override
	public void applyBuilder(MWDeepLinkBuilder builder) {
		MWLog.warnDeprecated();
	}

	@Override
	public void removeCampaign(String campaignId) {
		MWLog.warnDeprecated();
	}

	@Override
	public boolean hasCampaign(String campaignId) {
		MWLog.warnDeprecated();
		return false;
	}

	@Override
	public void registerListener(MWCampaignListener memberListener) {
		MWLog.warnDeprecated();
	}

	@Override
	public void registerListenerWithKey(String campaignId, MWCampaignListener memberListener) {
		MWLog.warnDeprecated();
	}

	@Override
	public String getCampaignValue(String key) {
		MWLog.warnDeprecated();
		return null;
	}

	@Override
	public String getCampaignStatus(String campaignId) {
		MWLog.warnDeprecated();
		return null;
	}

	@Override
	public String getCampaignDetail(String campaignId) {
		MWLog.warnDeprecated();
		return null;
	}

	@Override
	public String getCampaignExtra(String campaignId) {
		MWLog.warnDeprecated();
		return null;
	}

	@Override
	public String getCampaignTag(String campaignId) {
		MWLog.warnDeprecated();
		return null;
	}

	@Override
	public String getCampaignUrl(String campaignId) {
		MWLog.warnDeprecated();
		return null;
	}

	@Override
	public String getCampaignKey(String campaignId) {
		MWLog.warnDeprecated();
		return null;
	}

	@Override
	public boolean isCampaignActive(String campaignId) {
		MWLog.warnDeprecated();
		return false;
	}

	@Override
	public ArrayList<String> filterCampaigns(ArrayList<String> campaignIds) {
		MWLog.warnDeprecated();
		return null;
	}

	@Override
	public ArrayList<String> getCampaignIds() {
		MWLog.warnDeprecated();
		return null;
	}
}
