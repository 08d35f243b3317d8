package uk.co.telnetro.fiveMinPilates.session.badge;

import android.content.Context;

import androidx.annotation.DrawableRes;

/**
 * Class representing an unlocked badge.
 */

public abstract class Badge {

    /**
     * Fixed at construction. EndFragment uses it to choose between the badge_share_info and
     * badge_share_info_free descriptions.
     */
    private final boolean isPurchased;

    public Badge(boolean isPurchased) {
        this.isPurchased = isPurchased;
    }

    /**
     * Retrieve the drawable image resource best suited for the provided context to be used to share this badge.
     *
     * @param context the context being queried from.
     * @return the drawable image resource.
     */
    @DrawableRes
    public abstract int getImageRes(Context context);

    /**
     * Used to retrieve the badge title.
     *
     * @param context the context being queried from.
     * @return the badge title.
     */
    public abstract String getTitle(Context context);

    /**
     * Load the link back to the application.
     *
     * @return a URL specific to this badge.
     */
    public abstract String getLink();

    /**
     * Display information about the session being completed |n| times.
     *
     * @return the |n| value being replaced in session completion.
     *
     * If null is returned then the badge cannot accept the session completed count.
     */
    public abstract String getComplete();

    /**
     * Determine whether the badge was unlocked with purchased access.
     *
     * @return true if the user has purchased access.
     */
    public boolean isPurchased() {
        // Reports how the badge was unlocked, not whether the user has access now. EndFragment
        // checks current access through PurchaseApi instead.
        return isPurchased;
    }
}
