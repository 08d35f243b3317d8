package uk.co.telnetro.fiveMinPilates.session.badge;

import android.content.Context;

import androidx.annotation.DrawableRes;

import java.util.Locale;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Challenge;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Level;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

/**
 * Represents a badge which has been unlocked by completing a type of challenge.
 */

public class ChallengeBadge extends Badge {

    private final String image;
    private final String name;
    private final int totalLevels;
    private final int levelNumber;
    private final boolean isLast;
    private final int challengeId;
    private final String locale;

    /**
     * Provided a {@link Challenge} and {@link Level} load the data required to share the correct URL data.
     *
     * @param challenge the challenge which was completed.
     * @param level     the level which was completed.
     * @param locale    the users device locale.
     */
    public ChallengeBadge(boolean isPurchased, Challenge challenge, Level level, String locale) {
        super(isPurchased);
        // All values are read once here, so challenge and level must be non-null and locale must
        // be non-null for getLink.
        this.challengeId = challenge.getId();
        this.image = challenge.getImage();
        this.name = challenge.getTitle();
        this.totalLevels = challenge.getTotalLevels();
        this.levelNumber = level.getLevel();
        this.isLast = level.isLast();
        this.locale = locale;
    }

    @DrawableRes
    @Override
    public int getImageRes(Context context) {
        return UiUtil.getShareResource(context, image);
    }

    public String getTitle(Context context) {
        String title;
        // The last level uses the bare challenge name. Every other level appends the formatted
        // level_index string.
        if (isLast) {
            //If we are the last level then title is the same as the challenge.
            title = name;
        } else {
            //If we are another level then we add the level onto the challenge title. i.e. Abs - Level 4.
            title = name.concat(" - ")
                    .concat(context.getString(R.string.level_index, levelNumber));
        }
        return title;
    }

    @Override
    public String getLink() {
        // Gives "1_<challengeId>_<level>_<LOCALE>". A single-level challenge always sends level 0.
        // For example, challenge 7 with 3 levels, level 2, and locale "en" gives "1_7_2_EN".
        return "http://badges.example/Apps/5MinutePilates/share?url=" + String.format(Locale.ENGLISH, "1_%d_%d_%s", challengeId, totalLevels == 1 ? 0 : levelNumber, locale.toUpperCase());
    }

    @Override
    public String getComplete() {
        // Null tells EndFragment to show the plain "completed" text instead of a session count.
        return null;
    }
}
