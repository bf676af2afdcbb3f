package com.gardarix.yonder

import app.datastore.AppComponent
import com.gardarix.yonder.feature.common.utils.TermsAgreementEntryPoint

/**
 * The application (singleton) component's contract: the entry points of BaseApplicationInjector
 * and the initializers' injections. YonderComponent implements it.
 */
abstract class ApplicationComponent : BaseApplicationInjector(), AppComponent, TermsAgreementEntryPoint
