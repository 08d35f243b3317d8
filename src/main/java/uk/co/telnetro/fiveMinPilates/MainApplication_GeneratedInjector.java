package uk.co.telnetro.fiveMinPilates;

/**
 * Implemented by SingletonC to inject MainApplication's fields.
 */
public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
