/*
 * Gives two history data classes from other packages names inside this package.
 */
package com.gardarix.yonder.domain.model.account

/*
 * The coin repository names the purchase and free-pass history items by these names; each is the
 * model its entity mapper builds.
 */
typealias ChapterMeldeNex = app.meldenex.ChapterMeldeNexData
typealias PelsaTroHistory = pelsatro.model.PelsaTroHistoryData
