/*
 * Provides the latest notice as a flow that runs on the IO dispatcher. It first emits null, then
 * starts a notice list task whose callback sends either the first listed item, turned into a
 * Notice, or null. The flow stays open until the collector cancels it.
 */
package com.gardarix.yonder.data.repository.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn

import oc.Notice
import pd.NoticeRepository
import pi.LineNoticeLogger
import logging.Logger as BillingLogs
import ti.NoticeListTask

class RemoteNoticeRepositoryImpl(
) : NoticeRepository {
    override fun getNotice(): Flow<Notice?> {
        return channelFlow {
            // Notice를 가져왔다는 것을 알리기 위해, 무조건 이벤트를 한 번 보냅니다.
            // 최신 알림이 없는 경우 null이 전송됩니다.
            trySend(null)

            LineNoticeLogger.logger.info("getBoardList category:notice")
            LineNoticeLogger.logger.info("getBoardList nextSeq:0")
            NoticeListTask { isSuccess, result ->
                BillingLogs.info("line notice result : $isSuccess")
                // Only the first entry is used; a null result.a, null items or an empty list all
                // end in the null branch.
                val item = result.a?.items?.getOrNull(0)
                if (item != null) {
                    val openDate = item.id
                    val noticeNo = item.seq
                    val title = item.title
                    // The Notice constructor takes the seq first, then the id as its open date,
                    // then the title.
                    trySend(Notice(noticeNo, openDate, title))
                } else {
                    trySend(null)
                }
            }.execute()

            // Keeps the channel open after execute returns, so sends from the task callback are
            // still delivered instead of being dropped when the block ends.
            awaitClose {
                // 정리할 리소스가 없습니다.
            }
        }.flowOn(Dispatchers.IO)
    }
}
