/*
 * Hilt entry point installed in the fragment component; it declares the method through which
 * PurchaseUpgradeFragment gets its injected members.
 */
package uk.co.telnetro.fiveMinPilates.purchase;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PurchaseUpgradeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PurchaseUpgradeFragment_GeneratedInjector {
  void injectPurchaseUpgradeFragment(PurchaseUpgradeFragment purchaseUpgradeFragment);
}
