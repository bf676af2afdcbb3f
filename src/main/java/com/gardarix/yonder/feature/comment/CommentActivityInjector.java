/*
 * Single-method contract that the activity's generated component is cast to before injection.
 */
package com.gardarix.yonder.feature.comment;

public interface CommentActivityInjector {
    void inject();
}
