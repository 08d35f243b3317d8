package uk.co.telnetro.fiveMinPilates.session.badge;

import android.content.Context;

import androidx.annotation.DrawableRes;

import java.util.Locale;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Daily;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

/**
 * Represents a badge which has been unlocked by completing daily sessions.
 */

public class DailyBadge extends Badge {

    /**
     * This one value drives both the count shown on the end screen and the prefix of the share
     * link.
     */
    private final BadgeRelapse relapse;
    private final int dailyId;
    private final String image;
    private final String name;
    private final String locale;

    /**
     * Provided a {@link BadgeRelapse} and {@link Daily} load the data required to share the correct URL data.
     *
     * @param relapse the badge relapse value which was triggered.
     * @param daily   the daily exercise value which was completed.
     * @param locale  the users device locale.
     */
    public DailyBadge(boolean isPurchased, BadgeRelapse relapse, Daily daily, String locale) {
        super(isPurchased);
        this.relapse = relapse;
        this.dailyId = daily.getId();
        this.image = daily.getImage();
        this.name = daily.getTitle();
        this.locale = locale;
    }

    @DrawableRes
    @Override
    public int getImageRes(Context context) {
        return UiUtil.getShareResource(context, image);
    }

    public String getTitle(Context context) {
        return context.getString(R.string.daily_pilates) + ": " + name;
    }

    @Override
    public String getComplete() {
        // Never null, so EndFragment always uses the sessions_completed_format text. For example,
        // _50 gives "50x".
        return relapse.getRelapse();
    }

    @Override
    public String getLink() {
        // The link starts with the relapse text. For example, relapse _100, daily 3 and locale
        // "en" give "100x_3_EN". locale must be non-null.
        return "http://badges.example/Apps/5MinutePilates/share?url=" + String.format(Locale.ENGLISH, "%s_%d_%s", relapse.getRelapse(), dailyId, locale.toUpperCase());
    }
}
