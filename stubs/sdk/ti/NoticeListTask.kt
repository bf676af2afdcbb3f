package ti

/**
 * Stand-in for the notice SDK's board list request (the LINE notice SDK is not served by any
 * registry). There is no notice server here, so the request always ends unanswered: [execute]
 * reports failure with no list.
 */
class NoticeListTask(private val callback: (Boolean, Result) -> Unit) {
    class Item(val seq: Long, val id: Long, val title: String)

    class ItemList(val items: List<Item>)

    /** The board list, when the server answered. */
    class Result(val a: ItemList?)

    fun execute() = callback(false, Result(null))
}
