/*
 * Supplies the newest notice as a Flow that can emit null.
 */
package pd

import kotlinx.coroutines.flow.Flow
import oc.Notice

interface NoticeRepository {
    fun getNotice(): Flow<Notice?>
}
