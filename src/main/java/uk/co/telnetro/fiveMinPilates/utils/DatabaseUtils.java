/*
 * Lookup and parsing helpers over the database models. The level, session, daily and challenge
 * lookups scan a list linearly and return the first entry whose number matches, or null. LevelLine
 * and StartLine entries are skipped when counting levels or searching sessions. Other helpers
 * split tree lists, total exercise times, build a day id from a calendar and fill in a missing
 * master id.
 */
package uk.co.telnetro.fiveMinPilates.utils;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import uk.co.telnetro.fiveMinPilates.api.room.entities.Result;
import uk.co.telnetro.fiveMinPilates.repositories.database.data.TreeType;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Challenge;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Daily;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Exercise;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Level;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.LevelLine;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Session;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.StartLine;

public final class DatabaseUtils {

    /**
     * Searches the sessions of every Level except LevelLine and StartLine entries, and returns the
     * first session whose id equals index, or null if none matches.
     */
    public static Session findSession(int index, List<Level> levels) {
        for (Level level : levels) {
            if (level instanceof LevelLine || level instanceof StartLine) {
                continue;
            }

            List<Session> filtered = level.getSessions();
            for (Session session : filtered) {
                if (session.getId() == index) {
                    return session;
                }
            }
        }

        return null;
    }

    public static Level findLevel(List<Level> levels, int level) {
        // A single-element list returns its only level without checking its level number; an empty
        // list falls through to null.
        if (levels.size() == 1) {
            return levels.get(0);
        }

        for (Level entity : levels) {
            if (entity.getLevel() == level) {
                return entity;
            }
        }

        return null;
    }

    /**
     * Splits a comma-separated list, trims each item, parses it, then asks the parsed type for its
     * tablet or phone form; "a, b" gives two entries, and input without a comma is treated as a
     * single item.
     */
    public static List<TreeType> parseTrees(String strTrees, boolean isTablet) {
        String[] trees = strTrees.contains(",") ? strTrees.split(",") : new String[] {strTrees};

        List<TreeType> types = new LinkedList<>();
        for (String treeStr : trees) {
            TreeType tree = TreeType.parse(treeStr.trim());
            types.add(tree.obtain(isTablet));
        }

        return types;
    }

    /**
     * Adds up getTime of every exercise in the session; a session with no exercises gives 0.
     */
    public static int countSessionTotal(Session session) {
        int total = 0;
        List<Exercise> exercises = session.getExercises();
        for (Exercise exercise : exercises) {
            total += exercise.getTime();
        }

        return total;
    }

    /**
     * A null list gives null instead of throwing; otherwise returns the first daily with the given
     * id.
     */
    public static Daily findDaily(List<Daily> dailies, int dailyId) {
        if (dailies == null) {
            return null;
        }

        for (Daily daily : dailies) {
            if (daily.getId() == dailyId) {
                return daily;
            }
        }

        return null;
    }

    /**
     * Same scan as findDaily, applied to challenges.
     */
    public static Challenge findChallenge(List<Challenge> challenges, int challengeId) {
        if (challenges == null) {
            return null;
        }

        for (Challenge challenge : challenges) {
            if (challenge.getId() == challengeId) {
                return challenge;
            }
        }

        return null;
    }

    /**
     * Counts real levels, leaving out LevelLine and StartLine entries; for example [StartLine,
     * Level, LevelLine, Level] gives 2.
     */
    public static int filterLevels(List<Level> levels) {
        int true_lvl = 0;
        for (Level level : levels) {
            if (level instanceof LevelLine || level instanceof StartLine) {
                continue;
            }
            true_lvl += 1;
        }
        return true_lvl;
    }

    /**
     * Formats the calendar's time as yyyyMMdd and parses it as an int; any exception returns def.
     */
    public static int parseDailyId(Calendar calendar, int def) {
        try {
            return Integer.parseInt(Constants.DAILY_ID_FORMAT.format(calendar.getTime()));
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * A master id of zero or below is replaced with ELEVATE_CHALLENGE_ID (7); positive ids are
     * left as they are.
     */
    public static void correctMissingMaster(Result result) {
        if (result.getMasterId() <= 0) {
            result.setMasterId(Constants.ELEVATE_CHALLENGE_ID);
        }
    }
}
