/*
 * Abstract type with no body that marks its implementer as Hilt's ViewModelComponent.
 */
package com.gardarix.yonder;

public abstract class BaseViewModelInjector implements hi.d_2.b, dagger.hilt.android.components.ViewModelComponent, ki.a_2 {
}
