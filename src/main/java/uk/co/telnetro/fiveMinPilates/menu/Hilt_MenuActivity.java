/*
 * Base for MenuActivity that runs Hilt field injection once the activity's context becomes
 * available, through a listener registered in the constructor, before MenuActivity's own onCreate
 * logic runs.
 */
package uk.co.telnetro.fiveMinPilates.menu;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import uk.co.telnetro.fiveMinPilates.base.BaseActivity;

abstract class Hilt_MenuActivity extends BaseActivity {

	private boolean injected = false;

	Hilt_MenuActivity() {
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
		// The flag makes injection run at most once, even if inject is reached more than once.
		if (!injected) {
			injected = true;
			// The activity itself holds the component; casting it to MenuActivity's injector lets
			// the fields of the concrete MenuActivity be filled.
			MenuActivity_GeneratedInjector injector = ((MenuActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
			injector.injectMenuActivity((MenuActivity) UnsafeCasts.unsafeCast(this));
		}
	}

}
