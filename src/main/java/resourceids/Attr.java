/*
 * Defines public int constants named after styling attributes such as alpha, font and
 * font-provider settings, lStar and ttcIndex. Each is a compile-time constant, so Java code that
 * reads one copies its number in at build time and must be recompiled if a value here changes.
 */
package resourceids;

public final class Attr {
  public static final int alpha = 2130968624;
  
  public static final int font = 2130969120;
  
  public static final int fontProviderAuthority = 2130969122;
  
  public static final int fontProviderCerts = 2130969123;
  
  public static final int fontProviderFetchStrategy = 2130969124;
  
  public static final int fontProviderFetchTimeout = 2130969125;
  
  public static final int fontProviderPackage = 2130969126;
  
  public static final int fontProviderQuery = 2130969127;
  
  public static final int fontProviderSystemFontFamily = 2130969128;
  
  public static final int fontStyle = 2130969129;
  
  public static final int fontVariationSettings = 2130969130;
  
  public static final int fontWeight = 2130969131;
  
  public static final int lStar = 2130969236;
  
  public static final int nestedScrollViewStyle = 2130969475;
  
  public static final int queryPatterns = 2130969546;
  
  public static final int shortcutMatchRequired = 2130969617;
  
  public static final int ttcIndex = 2130969877;
}
