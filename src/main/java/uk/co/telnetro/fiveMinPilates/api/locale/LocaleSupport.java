/*
 * Lists the languages the app offers, each with the code kept in preferences and the Locale
 * applied to resources. Codes are matched case-insensitively against stored and device codes.
 * Declaration order sets the order of the language list.
 */
package uk.co.telnetro.fiveMinPilates.api.locale;

import java.util.Locale;

public enum LocaleSupport {

    EN("en", Locale.ENGLISH),
    DE("de", Locale.GERMAN),
    IT("it", Locale.ITALIAN),
    FR("fr", Locale.FRENCH),
    ES("es", new Locale("es")),
    PT("pt", new Locale("pt")),
    JA("ja", Locale.JAPANESE),
    KO("ko", Locale.KOREAN),
    ZH("zh", Locale.CHINESE),
    DA("da", new Locale("da")),
    SV("sv", new Locale("sv"));

    private final String charCode;
    private final Locale locale;

    LocaleSupport(String charCode, Locale locale) {
        this.charCode = charCode;
        this.locale = locale;
    }

    public String getCode() {
        return charCode;
    }

    public Locale getLocale() {
        return locale;
    }
}
