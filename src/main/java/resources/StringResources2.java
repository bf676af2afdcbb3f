/*
 * Holds one fixed int resource id as a constant; the private constructor keeps the class from
 * being instantiated.
 */
package resources;

/**
 * String resource ids read by the download dialog; pinned in res/values/public.xml.
 */
public final class StringResources2 {
    public static final int common_download_progress_text = 2132017325;

    private StringResources2() {
    }
}
