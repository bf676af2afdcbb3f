/*
 * Abstract type with no body that merges Hilt's ActivityRetainedComponent with the other listed
 * interfaces.
 */
package com.gardarix.yonder;

public abstract class BaseHiltService implements ei.a_2, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3, dagger.hilt.android.components.ActivityRetainedComponent, ki.a_2 {
}
