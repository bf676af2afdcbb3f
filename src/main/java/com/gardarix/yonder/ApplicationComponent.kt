package com.gardarix.yonder

import app.datastore.AppComponent

/**
 * The application (singleton) component's contract: the entry points of BaseApplicationInjector
 * and the initializers' injections. YonderComponent implements it.
 */
abstract class ApplicationComponent : BaseApplicationInjector(), AppComponent
