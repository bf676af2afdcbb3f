/*
 * Implements the view-property operations of ViewPropertyAdapterBase by calling the matching View
 * methods directly. These cover transition alpha and visibility, converting a matrix between the
 * view's local and global coordinates, and setting all four bounds in one call.
 */
package ui.transition;

import android.graphics.Matrix;
import android.view.View;

public final class ViewPropertyAdapter extends ViewPropertyAdapterBase {
    @Override
    public final float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public final void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public final void transformToGlobal(View view, Matrix matrix) {
        // The matrix is changed in place; there is no return value.
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public final void transformToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }

    @Override
    public final void setBounds(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public final void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }
}
