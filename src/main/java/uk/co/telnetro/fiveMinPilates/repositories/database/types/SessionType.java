package uk.co.telnetro.fiveMinPilates.repositories.database.types;

/**
 * Kind of master a result belongs to, stored in the results' type column. Rows from before the
 * column existed default to 1, so CHALLENGE must stay 1.
 */
public enum SessionType {

    CHALLENGE(1),
    DAILY(2);

    private final int typeValue;

    SessionType(int typeValue) {
        this.typeValue = typeValue;
    }

    public int getTypeValue() {
        return typeValue;
    }
}
