/*
 * These are type aliases only: each name is the very class it points to, so nothing new is
 * compiled or bound.
 */
package converter

/*
 * The component code names the selector-driven mappers of app.mapper by these names: the episode
 * mapper (thumbnail, next episode, viewer episode), the download/countdown entity mapper and the
 * gift box/countdown mapper.
 */
typealias ModelConverter = app.mapper.EpisodeMapper
typealias ViewerConverter = app.mapper.EntityMapper
typealias ContentConverter = app.mapper.GiftAndCountdownMapper
