/*
 * invoke ignores its Unit parameter and returns the repository's notice Flow as is, without
 * mapping it.
 */
package usecase

import kotlinx.coroutines.flow.Flow
import oc.Notice
import pd.NoticeRepository

/** The newest notice of the notice board, null while there is none. */
class GetNoticeUseCase(private val noticeRepository: NoticeRepository) {
    operator fun invoke(param: Unit): Flow<Notice?> = noticeRepository.getNotice()
}
