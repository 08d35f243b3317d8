/*
 * Declares the Hilt entry point, installed in the fragment component, through which
 * SupportFragment receives its injected fields.
 */
package uk.co.telnetro.fiveMinPilates.menu.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SupportFragment_GeneratedInjector {
  void injectSupportFragment(SupportFragment supportFragment);
}
