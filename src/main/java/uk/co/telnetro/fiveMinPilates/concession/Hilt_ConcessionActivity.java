/*
 * Base class of ConcessionActivity that injects it through Hilt's component once a context becomes
 * available.
 */
package uk.co.telnetro.fiveMinPilates.concession;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import uk.co.telnetro.fiveMinPilates.base.BaseActivity;

abstract class Hilt_ConcessionActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_ConcessionActivity() {
    // Called from the constructor so the listener is registered before onCreate makes a context
    // available.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag makes any later call, from the listener or elsewhere, a no-op.
    if (!injected) {
      injected = true;
      ((ConcessionActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectConcessionActivity(UnsafeCasts.<ConcessionActivity>unsafeCast(this));
    }
  }
}
