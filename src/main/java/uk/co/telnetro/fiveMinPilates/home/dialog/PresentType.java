/*
 * Names the two screens PresentDialog can host, each with a derived string key.
 */
package uk.co.telnetro.fiveMinPilates.home.dialog;

import java.io.Serializable;

public enum PresentType implements Serializable {
    WHATS_FREE, ALLOW_NOTIFICATIONS;

    public String getKey() {
        // WHATS_FREE gives the fixed prefix followed by "whats_free".
        return "uk.co.telnetro.fiveMinPilates.present." + name().toLowerCase();
    }
}
