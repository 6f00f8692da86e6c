/*
 * Stand-in for the BadgeView (q.rorbin) API used by this app: a badge bound to a target view,
 * showing a number, a short text or a plain dot in one corner of it.
 */
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    /** Shows the badge over target (target keeps its place and size in its parent). */
    Badge bindTarget(View target);

    /** 0 hides the badge, a negative number shows a plain dot, above 99 shows "99+". */
    Badge setBadgeNumber(int number);

    /** null hides the badge, "" shows a plain dot. */
    Badge setBadgeText(String text);

    /** Corner of the target, e.g. Gravity.END | Gravity.TOP. */
    Badge setBadgeGravity(int gravity);

    void hide(boolean animate);
}
