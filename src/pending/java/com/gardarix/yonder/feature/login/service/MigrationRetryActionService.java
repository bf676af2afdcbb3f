package com.gardarix.yonder.feature.login.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.impl.a0_2;
import androidx.work.m_2;

import com.gardarix.yonder.feature.login.worker.GuestUserDataMigrationWorker;

/**
 * Enqueues the guest data migration and stops itself right away.
 */
public final class MigrationRetryActionService extends Service {
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // If the expedited quota runs out, the work still runs as normal work instead of failing.
        m_2 request = new m_2.a_2(GuestUserDataMigrationWorker.class)
                .d(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .a();
        // KEEP leaves a pending job with this name in place, so repeated retries never stack.
        a0_2.i(this).d("GUEST_USER_DATA_MIGRATION", ExistingWorkPolicy.KEEP, request);

        stopSelf();
        // The service is not restarted if it is killed, because the work is already queued.
        return START_NOT_STICKY;
    }
}
