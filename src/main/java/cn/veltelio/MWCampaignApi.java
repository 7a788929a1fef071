/*
 * Deprecated contract for campaign lookup, listener registration and filtering, keyed by campaign
 * id. The implementation shown, MWCampaignImpl, is reached through MWCampaignFactory and answers
 * every call with a warning and then null or false, so callers must treat each result as absent.
 */
package cn.veltelio;

import android.content.Context;

import java.util.ArrayList;

@Deprecated
public interface MWCampaignApi {

	void init(Context ctx, String appKey);

	void applyBuilder(MWDeepLinkBuilder builder);

	void removeCampaign(String campaignId);

	boolean hasCampaign(String campaignId);

	void registerListener(MWCampaignListener memberListener);

	void registerListenerWithKey(String campaignId, MWCampaignListener memberListener);

	String getCampaignValue(String key);

	String getCampaignStatus(String campaignId);

	String getCampaignDetail(String campaignId);

	String getCampaignExtra(String campaignId);

	String getCampaignTag(String campaignId);

	String getCampaignUrl(String campaignId);

	String getCampaignKey(String campaignId);

	boolean isCampaignActive(String campaignId);

	ArrayList<String> filterCampaigns(ArrayList<String> campaignIds);

	ArrayList<String> getCampaignIds();
}
