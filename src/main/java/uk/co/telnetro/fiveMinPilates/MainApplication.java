package uk.co.telnetro.fiveMinPilates;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.Configuration;

import javax.inject.Inject;

import uk.co.telnetro.fiveMinPilates.utils.LogCollector;

/**
 * The application: owns the Hilt component, gives WorkManager the injected worker factory and
 * prepares the log files that support e-mails attach.
 */
public class MainApplication extends Hilt_MainApplication implements Configuration.Provider {

    @Inject
    HiltWorkerFactory workerFactory;

    @Override
    public void onCreate() {
        super.onCreate();
        LogCollector.getInstance().initialize(this);
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setWorkerFactory(workerFactory).build();
    }
}
