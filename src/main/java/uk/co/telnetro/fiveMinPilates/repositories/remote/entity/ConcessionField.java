/*
 * Holds one string that Firestore reads and writes under the field name "Concession", not under
 * the Java property name.
 */
package uk.co.telnetro.fiveMinPilates.repositories.remote.entity;

import com.google.firebase.firestore.PropertyName;

public class ConcessionField {

    private String concession;

    /**
     * Firestore needs this no-argument constructor to build the object before it calls the setter.
     */
    @SuppressWarnings("unused")
    public ConcessionField() {
        this(null);
    }

    public ConcessionField(String concession) {this.concession = concession;}

    @PropertyName("Concession")
    public String getConcession() {return concession;}

    @PropertyName("Concession")
    public void setConcession(String concession) {this.concession = concession;}
}
