/*
 * Holds the answers for a concession request and turns them into a URL query string in getBody.
 * Values are filled through the nested Builder, whose setters write straight into one model. build
 * returns it as a paid request, and buildAsFree marks it free, which switches getBody to the free
 * parameters.
 */
package uk.co.telnetro.fiveMinPilates.api.concession;

import uk.co.telnetro.fiveMinPilates.utils.AppUtils;

public class ConcessionModel {

    private static final String APP_NAME = "5MinPilates";
    private String benefits;
    private String reason;
    private String fairPrice;
    private String applicationEmail;
    private boolean isFree;
    private boolean isReapply;

    public boolean isFree() {
        return isFree;
    }

    /**
     * Wraps this same object, not a copy, so setters called on the returned Builder change this
     * model in place.
     */
    public Builder asBuilder() {
        return new Builder(this);
    }

    public String getBody(String userId, String accountEmail, String locale) {
        // For locale "en" this gives "EN 5MinPilates Android", which is then encoded as the lang
        // parameter.
        String lang = String.format("%s %s %s", locale.toUpperCase() , APP_NAME, "Android");
        // Only lang, the free-text answers and the emails go through AppUtils.encode; userId is
        // inserted as given.
        return String.format("?lang=%s&userId=%s", AppUtils.encode(lang), userId) + (
                isFree ?
                        String.format("&answer1=%s&answer2=%s&answer3=%s&applicationEmail=%s&accountEmail=%s&reApply=%s",
                                AppUtils.encode(benefits), AppUtils.encode(reason), AppUtils.encode(fairPrice), AppUtils.encode(applicationEmail), AppUtils.encode(accountEmail), isReapply ? "true" : "false")
                        : String.format("&email=%s&appRequest=%s", AppUtils.encode(accountEmail), AppUtils.encode(reason)));
    }

    /**
     * A paid request needs only a non-empty reason; AppUtils.isNotEmpty decides what counts as
     * empty.
     */
    public boolean isValid() { return AppUtils.isNotEmpty(reason); }

    public boolean isFreeValid() {
        // A free request needs the application email, reason, benefits and fair price all
        // non-empty.
        return AppUtils.isNotEmpty(applicationEmail) &&
                AppUtils.isNotEmpty(reason) &&
                AppUtils.isNotEmpty(benefits) &&
                AppUtils.isNotEmpty(applicationEmail) &&
                AppUtils.isNotEmpty(fairPrice);
    }

    /**
     * Builds request model for concessions.
     */
    public static class Builder {

        /**
         * Every setter and both build methods act on this single instance, and build does not
         * copy, so setter calls after build still alter the model already returned.
         */
        private final ConcessionModel build;

        public Builder() {
            build = new ConcessionModel();
        }

        private Builder(ConcessionModel freeModel) {
            build = freeModel;
        }

        public void setReapply(boolean isReapply) {
            build.isReapply = isReapply;
        }

        public void setEmailAddress(String emailAddress) {
            build.applicationEmail = emailAddress;
        }

        public void setBenefits(String benefits) {
            build.benefits = benefits;
        }

        public void setReason(String reason) {
            build.reason = reason;
        }

        public void setFairPrice(String fairPrice) {
            build.fairPrice = fairPrice;
        }

        public ConcessionModel build() { return build; }

        /**
         * The builder has no way to clear isFree again, so once this runs getBody always emits the
         * free parameters for this model.
         */
        public ConcessionModel buildAsFree() {
            build.isFree = true;
            return build;
        }
    }
}
