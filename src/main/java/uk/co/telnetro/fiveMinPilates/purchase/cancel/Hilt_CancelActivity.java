/*
 * Base class that injects CancelActivity's fields. The constructor registers a listener so that
 * injection runs once a context is available, which for an activity happens inside super.onCreate,
 * before the subclass body uses its fields. The injected flag turns every later call to inject
 * into a no-op, so fields are set once per instance.
 */
package uk.co.telnetro.fiveMinPilates.purchase.cancel;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import uk.co.telnetro.fiveMinPilates.base.BaseActivity;

abstract class Hilt_CancelActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_CancelActivity() {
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
    if (!injected) {
      injected = true;
      ((CancelActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectCancelActivity(UnsafeCasts.<CancelActivity>unsafeCast(this));
    }
  }
}
