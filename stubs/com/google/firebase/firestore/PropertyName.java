// Stand-in for com.google.firebase.firestore.PropertyName (Cloud Firestore, not served here): names
// the document field a getter or setter maps to; read by the FirebaseFirestore stand-in.
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface PropertyName {
    String value();
}
