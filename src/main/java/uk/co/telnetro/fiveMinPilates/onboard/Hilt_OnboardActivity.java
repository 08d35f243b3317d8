/*
 * Base class for OnboardActivity that injects its dependencies once the activity's context becomes
 * available. The constructor registers a context-available listener that calls inject(), which
 * casts the activity to the component holder and passes it to OnboardActivity_GeneratedInjector.
 */
package uk.co.telnetro.fiveMinPilates.onboard;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import uk.co.telnetro.fiveMinPilates.base.BaseActivity;

abstract class Hilt_OnboardActivity extends BaseActivity {

    /**
     * Keeps injection to at most one run, however many times inject() is called.
     */
    private boolean injected = false;

    Hilt_OnboardActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            // Set before injecting, so a call made while injection is running does not inject a
            // second time.
            injected = true;
            ((OnboardActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(
                this
            )).generatedComponent()).injectOnboardActivity(UnsafeCasts.unsafeCast(this));
        }
    }
}
