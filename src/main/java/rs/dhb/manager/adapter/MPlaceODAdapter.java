package rs.dhb.manager.adapter;

/**
 * The valet order's goods rows report to the order screen through OrderListener.
 */
public class MPlaceODAdapter {

    /**
     * action: 2 a row's quantity changed (position, the row's goods), 200 the totals must be
     * recounted.
     */
    public interface OrderListener {
        void onOrderAction(int action, int position, Object data, Object extra);
    }
}
