/*
 * Holds theme colour values as long constants, each the return of r3.f called with a long argument
 * or r3.e called with an int argument. LightGray and MediumGray are set in their declarations. The
 * other eleven finals are each assigned once in the static block, which runs in textual order when
 * the class is first initialized.
 */
package com.gardarix.yonder.feature.common.theme;

import androidx.compose.material3.r3;

public final class AppColors {
    public static final long LightGray = r3.f(4294506744L);
    public static final long MediumGray = r3.f(4286874756L);
    public static final long DarkGray;
    public static final long Teal;
    public static final long Red;
    public static final long TranslucentWhite;
    public static final long Green;
    public static final long SoftGray;
    public static final long Slate;
    public static final long Graphite;
    public static final long Gray;
    public static final long Charcoal;
    public static final long Accent;

    static {
        r3.f(4283979864L);
        // Several constants pass the same argument to the same call. Teal, Green and Accent all
        // pass 4278243450L, DarkGray and Charcoal pass 4279308561L, and Gray passes the same value
        // as the first call in this block.
        DarkGray = r3.f(4279308561L);
        Teal = r3.f(4278243450L);
        Red = r3.f(4292752693L);
        r3.f(4292861919L);
        r3.f(2164260863L);
        r3.f(2147483648L);
        r3.f(4281740838L);
        r3.f(4280824868L);
        r3.f(4278238830L);
        r3.e(1308622847);
        r3.e(1291845632);
        TranslucentWhite = r3.e(352321535);
        r3.f(4286874756L);
        r3.f(4281940281L);
        r3.f(4280032284L);
        r3.e(436207616);
        Green = r3.f(4278243450L);
        r3.f(4278238830L);
        r3.e(1308622847);
        r3.e(234881023);
        r3.e(637534208);
        r3.e(218103808);
        r3.f(4292752693L);
        r3.f(4294506744L);
        r3.f(4286874756L);
        r3.f(4292861919L);
        SoftGray = r3.f(4281940281L);
        Slate = r3.f(4281150765L);
        Graphite = r3.f(4280295456L);
        r3.f(4280032284L);
        Gray = r3.f(4283979864L);
        Charcoal = r3.f(4279308561L);
        r3.f(3205566737L);
        r3.e(436207616);
        r3.f(2566914048L);
        Accent = r3.f(4278243450L);
        r3.f(4278238830L);
        r3.f(4294967295L);
        r3.f(4278190080L);
        r3.f(4293980400L);
        r3.f(4293519849L);
        r3.f(4294767582L);
        r3.f(4293583310L);
        r3.f(4292734423L);
        r3.f(4291747016L);
        r3.f(4281353787L);
        r3.f(4282997842L);
        r3.e(1308622847);
        r3.e(654311423);
        r3.e(637534208);
        r3.e(301989888);
        r3.e(1930498321);
        r3.f(4279372582L);
    }
}
