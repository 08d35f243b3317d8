/*
 * Hilt entry point in the fragment component through which DebugFragment receives its injected
 * fields.
 */
package uk.co.telnetro.fiveMinPilates.menu.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DebugFragment_GeneratedInjector {
    void injectDebugFragment(DebugFragment debugFragment);
}
