package kotlinx.coroutines.flow

/**
 * The app's own flow type under the shrunk name its DAOs and data sources return: a plain Flow.
 */
interface j1_2<T> : Flow<T>
