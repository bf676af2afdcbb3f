/*
 * Configures the notice component at app startup through androidx.startup. It stores the
 * application context in LineNoticeConfig. When a properties file name is configured, it loads
 * that file from assets and copies its app id, phase, market and per-category board settings into
 * LineNoticeConfig and BoardCategoryRegistry. It then records platform and device details in
 * DeviceUtil. Last, it sets the app id, phase and domain directly and registers
 * YonderNoticeActivity, so those fixed values take effect over anything read from the file.
 */
package com.gardarix.yonder.initializer

import a0.ServiceLookup
import ac.ComponentRegistry
import android.content.Context
import android.os.Build
import androidx.appcompat.widget.BoardCategoryRegistry
import androidx.startup.Initializer
import com.gardarix.yonder.BuildConfig
import com.gardarix.yonder.feature.setting.YonderNoticeActivity
import jp.quatenex.common.android.notice.model.LineNoticeDomain
import jp.quatenex.common.android.notice.model.LineNoticePhase
import jp.quatenex.common.android.notice.util.DeviceUtil
import pi.AppInfoCache
import pi.LineNoticeConfig
import pi.LineNoticeLogger
import si.NoticeProperties
import ti.NoticeActivityHolder
import vi.BoardCategory
import java.util.HashMap
import java.util.Locale
import java.util.Properties

class LanNoticeInitializer : Initializer<Any?> {
  override fun create(context: Context) {
    // Fails with IllegalStateException when no application context is available, before any shared
    // config is touched.
    val appContext: Context = context.applicationContext ?: throw IllegalStateException()
    val registry = ServiceLookup.getService(appContext, ComponentRegistry::class.java)
    registry.let { componentRegistry ->
      componentRegistry.activityComponentBuilders()
    }

    LineNoticeConfig.debugMode = false
    LineNoticeLogger.logger.apply {
      debug("LineNotice init")
    }

    // Writes the shared context while holding a lock on the LineNoticeConfig class, so other code
    // that synchronizes on that class sees a complete value.
    synchronized(LineNoticeConfig::class.java) {
      LineNoticeConfig.context = context.applicationContext
    }
    // properties 사용시 properties 읽음
    var propertiesFileName = LineNoticeConfig.propertiesFileName
    // With no file name configured, no properties are read and control goes straight to the device
    // setup below.
    if (propertiesFileName.isNullOrEmpty()) {
      NoticeProperties.logger.debug("propertiesFileName empty!!")
    } else {
      if (propertiesFileName.isNullOrEmpty()) {
        propertiesFileName = "line.notice.properties"
      }
      // 파일 읽기
      val fileProperties = Properties()
      // Any failure to open or parse the asset is swallowed, and the empty Properties then reaches
      // the "properties is empty" branch below.
      try {
        fileProperties.load(LineNoticeConfig.getContext().assets.open(propertiesFileName))
      } catch (e: Exception) {
        // a missing or unreadable file leaves the properties empty
      }
      // The loaded Properties is assigned even when empty, so it replaces whatever
      // NoticeProperties held before.
      NoticeProperties.properties = fileProperties

      // Each key below changes a config value only when it is present and non-empty; a missing key
      // keeps the existing value.
      if (!fileProperties.isEmpty()) {
        val appId = NoticeProperties.properties.getProperty("appId")
        if (!appId.isNullOrEmpty()) {
          LineNoticeConfig.appId = appId
        }
        val phase = NoticeProperties.properties.getProperty("phase")
        if (!phase.isNullOrEmpty()) {
          // The phase text is upper-cased with the default locale before lookup, so "beta" and
          // "BETA" resolve alike.
          LineNoticeConfig.phase = LineNoticePhase.safetyValueOf(phase.uppercase(Locale.getDefault()))
        }
        val marketType = NoticeProperties.properties.getProperty("market")
        if (!marketType.isNullOrEmpty()) {
          LineNoticeConfig.marketType = marketType
        }
        val notificationPolling = NoticeProperties.properties.getProperty("notification.polling")
        if (!notificationPolling.isNullOrEmpty()) {
          // A non-numeric value throws NumberFormatException here and aborts create; the same
          // holds for board.newCount.cache below.
          notificationPolling.toLong()
        }
        val newCountCacheMaxTime = NoticeProperties.properties.getProperty("board.newCount.cache")
        if (!newCountCacheMaxTime.isNullOrEmpty()) {
          newCountCacheMaxTime.toLong()
        }
        // Category 처리
        val categoryContext = LineNoticeConfig.getContext()
        NoticeProperties._boardCategories.forEach { category ->
          val keyBoardCategoryListSize = String.format("board.category.%s.listSize", category)
          val keyBoardCategoryIncludeBody = String.format("board.category.%s.includeBody", category)
          val keyBoardCategoryNewMarkTerm = String.format("board.category.%s.newMarkTerm", category)
          val keyBoardCategoryTitle = String.format("board.category.%s.title", category)
          val keyBoardCategoryBackground = String.format("board.category.%s.background", category)
          val boardCategory = BoardCategory()
          boardCategory.type = category
          if (!NoticeProperties.properties.getProperty(keyBoardCategoryListSize).isNullOrEmpty()) {
            // listSize and newMarkTerm are parsed as Long and Int, so non-numeric text throws out
            // of create.
            boardCategory.listSize = NoticeProperties.properties.getProperty(keyBoardCategoryListSize)!!.toLong()
          }
          if (!NoticeProperties.properties.getProperty(keyBoardCategoryIncludeBody).isNullOrEmpty()) {
            // toBoolean yields true only for "true" in any letter case; any other text sets false.
            boardCategory.includeBody =
            NoticeProperties.properties.getProperty(keyBoardCategoryIncludeBody)!!.toBoolean()
          }
          if (!NoticeProperties.properties.getProperty(keyBoardCategoryNewMarkTerm).isNullOrEmpty()) {
            boardCategory.newMarkTerm = NoticeProperties.properties.getProperty(keyBoardCategoryNewMarkTerm)!!.toInt()
          }
          if (!NoticeProperties.properties.getProperty(keyBoardCategoryTitle).isNullOrEmpty()) {
            boardCategory.title = NoticeProperties.properties.getProperty(keyBoardCategoryTitle)
          }
          if (!NoticeProperties.properties.getProperty(keyBoardCategoryBackground).isNullOrEmpty()) {
            val drawableName = NoticeProperties.properties.getProperty(keyBoardCategoryBackground)
            // The value names a drawable in this app's package; an unknown name makes
            // getIdentifier return 0, which is then stored as the background.
            val drawableId = categoryContext.resources
              .getIdentifier(drawableName, "drawable", categoryContext.packageName)
            boardCategory.background = drawableId
          }
          // The registry map is created on first use and then shared by every category in the
          // loop.
          if (BoardCategoryRegistry.categories == null) {
            BoardCategoryRegistry.categories = HashMap()
          }
          // Entries are keyed by category type, so a repeated type replaces the earlier entry.
          BoardCategoryRegistry.categories!!.put(boardCategory.type, boardCategory)
        }
        // Defaults to 60 when appinfo.cache is absent; a value below 1 only produces a debug log
        // here.
        var appInfoMaxTime = 60L
        val appInfoCacheMaxTime = NoticeProperties.properties.getProperty("appinfo.cache")
        if (!appInfoCacheMaxTime.isNullOrEmpty()) {
          appInfoMaxTime = appInfoCacheMaxTime.toLong()
        }
        if (appInfoMaxTime < 1L) {
          AppInfoCache.logger.debug("min interval 1")
        }
      } else {
        NoticeProperties.logger.debug("properties is empty!!")
      }
    }
    DeviceUtil.initialize()
    // The platform version and model come from android.os.Build and are logged right after being
    // set.
    DeviceUtil.platformVer = Build.VERSION.RELEASE
    val deviceLogger = DeviceUtil.logger
    deviceLogger.debug("setPlatfromVer : " + DeviceUtil.platformVer)
    DeviceUtil.device = Build.MODEL
    deviceLogger.debug("setDevice : " + DeviceUtil.device)
    DeviceUtil.lineNoticeVer = "1.6.0"

    LineNoticeLogger.logger.apply {
      debug("LineNotice init end")
    }

    // 실제 초기화 값 주입
    LineNoticeConfig.appId = "LAN_APP_ID_PLACEHOLDER"

    // Debug builds use the BETA phase and all others use REAL, which also overrides any phase from
    // the file.
    LineNoticeConfig.phase =
      if (BuildConfig.IS_DEBUG_BUILD_TYPE) LineNoticePhase.BETA else LineNoticePhase.REAL

    LineNoticeConfig.domain = LineNoticeDomain.LINE3RD

    NoticeActivityHolder.noticeActivity = YonderNoticeActivity::class.java
  }

  /**
   * androidx.startup runs LoggerInitializer before this create.
   */
  override fun dependencies(): List<Class<out Initializer<*>>> {
    return listOf(LoggerInitializer::class.java)
  }
}
