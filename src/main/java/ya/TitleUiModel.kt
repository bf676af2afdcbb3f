package ya

/** The purchased-titles list names the title model by this name. */
typealias TitleUiModel = app.model.Title
