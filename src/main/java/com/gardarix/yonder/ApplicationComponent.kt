package com.gardarix.yonder

import app.datastore.AppComponent
import com.gardarix.yonder.feature.common.utils.TermsAgreementEntryPoint
import di.InitializerEntryPoint
import ac.ComponentRegistry
import com.gardarix.yonder.navigation.AppLocaleHelper

/**
 * The application (singleton) component's contract: the entry points of BaseApplicationInjector
 * and the initializers' injections. YonderComponent implements it.
 */
abstract class ApplicationComponent : BaseApplicationInjector(), AppComponent, TermsAgreementEntryPoint, InitializerEntryPoint, ComponentRegistry,
    AppLocaleHelper.AppLocaleHelperProvider
