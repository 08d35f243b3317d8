/*
 * Two billing choices, annual or monthly, selected by the upgrade toggle view.
 */
package uk.co.telnetro.fiveMinPilates.ui.toggle;

public enum UpgradeToggle {
    ANNUAL, MONTHLY
}
