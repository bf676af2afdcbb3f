package app.snackbar;

/**
 * Lets the snackbar's content run its own enter and exit animations in step with the snackbar.
 */
public interface ContentViewCallback {

    /**
     * Called when animating the content in.
     *
     * @param delay 延时执行的动画
     * @param duration 动画执行的时长
     */
    void animateIn(int delay, int duration);

    /**
     * Called when animating the content out.
     *  @param duration 动画执行的时长*/
    void animateOut(int duration);
}
