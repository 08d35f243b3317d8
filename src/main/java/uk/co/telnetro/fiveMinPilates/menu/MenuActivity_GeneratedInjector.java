/*
 * Contract the Hilt component implements to fill a MenuActivity's injected fields.
 */
package uk.co.telnetro.fiveMinPilates.menu;

public interface MenuActivity_GeneratedInjector {
  void injectMenuActivity(MenuActivity menuActivity);
}
