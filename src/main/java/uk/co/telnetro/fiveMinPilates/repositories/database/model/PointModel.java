/*
 * Wraps an Android PointF so a position can be held and replaced as one object.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database.model;

import android.graphics.PointF;

public class PointModel {

    PointF point;

    public PointModel(PointF point) {
        this.point = point;
    }

    public PointF getPointF() {
        return point;
    }

}
