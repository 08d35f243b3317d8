/*
 * Helpers that map tree coordinates from a fixed design size to real pixels. getAbsoluteSize reads
 * the design width and height for a tree type from integer resources, and the two convert
 * functions scale a design coordinate by the ratio of available pixels to that size.
 */
package uk.co.telnetro.fiveMinPilates.ui.tree;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.repositories.database.data.TreeType;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

public final class DrawUtils {

    public static Point getAbsoluteSize(Context ctx, TreeType treeType) {
        Resources resources = ctx.getResources();

        // Tablets use the general tree size for every tree type, so only phones tell the types
        // apart.
        if (UiUtil.isTablet(ctx)) {
            return new Point(
                    resources.getInteger(R.integer.tree_width),
                    resources.getInteger(R.integer.tree_height)
            );
        } else {
            switch (treeType) {
                case TREE5R:
                    return new Point(
                            resources.getInteger(R.integer.tree_5R_width),
                            resources.getInteger(R.integer.tree_5R_height)
                    );
                // Both 20 variants share one size, and any other type falls through to the general
                // size.
                case TREE20R:
                case TREE20L:
                    return new Point(
                            resources.getInteger(R.integer.tree_20_width),
                            resources.getInteger(R.integer.tree_20_height)
                    );
                default:
                    return new Point(
                            resources.getInteger(R.integer.tree_width),
                            resources.getInteger(R.integer.tree_height)
                    );
            }
        }
    }


    /**
     * Linear scaling, for example absolute 50 with px 1080 and width 540 gives 100. A zero width
     * gives infinity or NaN from float division rather than an exception.
     */
    public static float covertX(float absolute, float px, int width) {
        return absolute * px / width;
    }

    public static float covertY(float absolute, float py, int height) {
        return absolute * py / height;
    }
}
