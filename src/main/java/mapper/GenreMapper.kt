package mapper

/** The component code names the countdown/download entity mapper by this name. */
typealias GenreMapper = app.mapper.EntityMapper
