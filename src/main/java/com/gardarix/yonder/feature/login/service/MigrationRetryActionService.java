/*
 * When started, enqueues the guest user data migration worker and then stops itself at once.
 */
package com.gardarix.yonder.feature.login.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.gardarix.yonder.feature.login.worker.GuestUserDataMigrationWorker;

public final class MigrationRetryActionService extends Service {
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // The work is expedited when quota allows; otherwise it runs as ordinary work instead of
        // failing.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(GuestUserDataMigrationWorker.class)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build();
        // KEEP leaves an unfinished job with this name in place and drops the new request, so
        // repeated starts queue no duplicates.
        WorkManager.getInstance(this).enqueueUniqueWork("GUEST_USER_DATA_MIGRATION", ExistingWorkPolicy.KEEP, request);

        stopSelf();
        // The system does not restart the service after it is killed.
        return START_NOT_STICKY;
    }
}
