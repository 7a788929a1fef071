// Stand-in for badgeview (q.rorbin.badgeview): a number shown in a small circle on a view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    /** Shows the badge on the given view. */
    Badge bindTarget(View target);

    /** The number shown; 0 hides the badge. */
    Badge setBadgeNumber(int badgeNumber);

    /** Where on the target the badge sits (a Gravity). */
    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgeBackgroundColor(int color);
}
