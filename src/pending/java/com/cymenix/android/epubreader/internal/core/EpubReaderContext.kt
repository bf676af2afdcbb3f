package com.cymenix.android.epubreader.internal.core

import android.content.Context
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.k1_2
import kotlinx.coroutines.launch
import util.PackageInfoHelper
import viewer.PageProgress

internal class EpubReaderContext(
    context: Context,
    private val scope: CoroutineScope,
    private val stateFlow: k1_2<PageProgress>,
) {

    /**
     * Current page number while initial / placeholder state has 0.
     */
    var currentPage = 0
        private set

    /**
     * Total page count of the current viewer while initial / placeholder state has 0.
     */
    var pageCount = 0
        private set

    // setters and scope are used in below block so initializer block should be declared after those
    init {
        // Collection runs for the life of the scope, so both counters mirror the latest
        // PageProgress and stay 0 until its first emission.
        scope.launch {
            stateFlow.collect {
                currentPage = it.currentPage
                pageCount = it.pageCount
            }
        }
    }

    /**
     * A new random id is made for each instance, so every context gets its own session.
     */
    val sessionId = UUID.randomUUID().toString()
    val packageName = context.packageName

    val installedPackageName: String?
    val appVersionName: String?

    init {
        // When no package info is returned, both fields below stay null.
        val packageInfo = PackageInfoHelper.packageInfo(context)
        installedPackageName = packageInfo?.packageName
        appVersionName = packageInfo?.versionName
    }
}
