package cn.veltelio;

/**
 * Listener of the deprecated campaign API; MWCampaignImpl never calls it.
 */
@Deprecated
public interface MWCampaignListener {
}
