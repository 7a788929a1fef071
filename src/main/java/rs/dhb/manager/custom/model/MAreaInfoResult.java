package rs.dhb.manager.custom.model;

/**
 * Reply of ClientManager/getAreaInfo: the company's areas (data.area), in the form of the
 * screening's area list that the area dialog shows.
 */
public class MAreaInfoResult extends MCustomScreenningResult {
}
