/*
 * Static factory that logs a deprecation warning and returns a new MWCampaignImpl on every call;
 * the throwing private constructor keeps the class from being instantiated.
 */
package cn.veltelio;

import android.content.Context;

import cn.veltelio.marketing.exception.MWCampaignException;

@Deprecated
public class MWCampaignFactory {

    private MWCampaignFactory() {
        throw new MWCampaignException("MWAPIFactory should not be instantiated");
    }

    public static MWCampaignApi getCampaignApi(Context context) {
    	MWLog.warnDeprecated();
        return MWCampaignImpl.create(context);
    }

}
