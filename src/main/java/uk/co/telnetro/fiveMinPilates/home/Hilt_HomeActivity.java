/*
 * Injects HomeActivity's dependencies through Hilt once its context becomes available. The
 * constructor registers a listener, and that listener calls inject. inject looks up the activity's
 * component and hands the activity to the component's injector.
 */
package uk.co.telnetro.fiveMinPilates.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import uk.co.telnetro.fiveMinPilates.base.BaseActivity;

abstract class Hilt_HomeActivity extends BaseActivity {
    /**
     * Guards inject so the component injects the activity at most once, even if inject runs again
     * later.
     */
    private boolean injected = false;

    Hilt_HomeActivity() {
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
            ((HomeActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectHomeActivity((HomeActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
