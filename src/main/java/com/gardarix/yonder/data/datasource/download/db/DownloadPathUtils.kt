/*
 * Decides where downloaded episode files live and moves them between user folders.
 * resolveDownloadRoot prefers the parent of an emulated external files dir and falls back to the
 * parent of the app's private download dir, then appends a per-user folder. getDownloadFile builds
 * a titleId/episodeId path under that root and creates the title folder. renameDownloadUserDir
 * walks every file under the old user's root. It deletes the files the predicate rejects and moves
 * the rest to the same path under the new user.
 */
package com.gardarix.yonder.data.datasource.download.db

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.IOException
import logging.Logger
import app.model.EpisodeId
import app.model.TitleId

internal object DownloadPathUtils {
    fun resolveDownloadRoot(context: Context, userIdNo: String): File? {
        // Takes the parent of each app-specific external files dir, one per storage volume, and
        // creates any that are missing.
        val downloadRoots = context.getExternalFilesDirs(null).filterNotNull().mapNotNull { it.parentFile }

        downloadRoots.forEach {
            if (it.exists().not()) it.mkdirs()
        }

        if (downloadRoots.isEmpty() || downloadRoots.size > 2) {
            Logger.timber.tag("FileUtils")
            Logger.timber.warn("ExternalFilesDirs size is ${downloadRoots.size}. ${downloadRoots.map { it.path }}")
        }

        Logger.timber.tag("FileUtils")
        Logger.timber.debug("ExternalFilesDirs=${downloadRoots.map { it.path }}")

        // Picks the first emulated storage; an unknown path inside the app's own data dir is treated as emulated.
        val file = downloadRoots.firstOrNull { filesDir ->
            val path = filesDir.path
            runCatching {
                Environment.isExternalStorageEmulated(File(path))
            }.onFailure {
                Logger.timber.tag("FileUtils")
                Logger.timber.log(it)
            }.getOrElse {
                // Any exception other than IllegalArgumentException rejects the directory.
                it is IllegalArgumentException &&
                    context.getDir("download", 0).parent?.let { parent -> path.startsWith(parent) } == true
            }
        }

        // Null only when no emulated dir exists and the private dir has no parent. The user folder
        // itself is not created here.
        return (
            file?.path ?: run {
                Logger.timber.tag("DownloadPathUtils")
                Logger.timber.warn("DEVICE external storage is not found. use internal storage.")
                context.getDir("download", 0).parent
            }
            )?.let { File(it, userIdNo) }
    }

    fun getDownloadFile(context: Context, userIdNo: String, titleId: Long, episodeId: Long): File {
        // Throws IOException when no root can be resolved.
        val storage = resolveDownloadRoot(context, userIdNo) ?: throw IOException()

        val titleDir = File(storage, "$titleId").apply {
            if (exists().not()) mkdirs()
        }

        return File(titleDir, "$episodeId")
    }

    fun renameDownloadUserDir(
        context: Context,
        oldUserIdNo: String,
        newUserIdNo: String,
        predicate: (titleId: TitleId, episodeId: EpisodeId) -> Boolean,
    ) {
        resolveDownloadRoot(context, oldUserIdNo)?.walk()?.filter { it.isFile }?.forEach { file ->
            val (titleId, episodeId) = file.path.split('/').takeLast(2)

            if (predicate(TitleId(titleId.toLong()), EpisodeId(episodeId.toLong())).not()) {
                file.delete()
                return@forEach
            }

            // getDownloadFile creates the target title folder before the move. Any exception from
            // it or from the move is logged and skips only that file.
            runCatching {
                file.renameTo(
                    getDownloadFile(
                        context = context,
                        userIdNo = newUserIdNo,
                        titleId = titleId.toLong(),
                        episodeId = episodeId.toLong(),
                    ),
                )
            }.onFailure {
                Logger.timber.warn(it)
            }
        }
    }
}
