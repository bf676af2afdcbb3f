/*
 * Implements Genre2 by backing its id and name with constructor values.
 */
package app.model

import genre.Genre2

data class Genre(override val id: Long, override val name: String) : Genre2
