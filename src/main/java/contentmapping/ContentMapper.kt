package contentmapping

/** The component code names the title detail mapper by this name. */
typealias ContentMapper = app.data.mapper.TitleDetailMapper
