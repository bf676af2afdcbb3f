package vi;

/** Stand-in for the notice SDK's board category settings (the LINE notice SDK is not served). */
public final class BoardCategory {
    public String type;
    public long listSize;
    public boolean includeBody;
    public int newMarkTerm;
    public String title;
    public int background;
}
