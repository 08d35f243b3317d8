/*
 * Declares the entry point through which the fragment component injects ProFragment's fields;
 * OriginatingElement ties it to ProFragment.
 */
package uk.co.telnetro.fiveMinPilates.menu.pro;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ProFragment_GeneratedInjector {
  void injectProFragment(ProFragment proFragment);
}
