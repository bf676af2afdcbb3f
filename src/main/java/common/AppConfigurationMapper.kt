package common

/** The component code names the app configuration mapper of the data layer by this name. */
typealias AppConfigurationMapper = com.gardarix.yonder.data.mapper.AppConfigurationMapper
