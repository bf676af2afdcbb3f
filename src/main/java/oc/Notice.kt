package oc

/** The newest notice on the notice board: its number, opening date and title, and its page when known. */
data class Notice(val noticeNo: Long, val openDate: Long, val title: String, val url: String? = null)
