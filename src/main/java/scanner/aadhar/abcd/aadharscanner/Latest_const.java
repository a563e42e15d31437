/*
 * Holds app-wide settings as mutable static fields: the flag MainActivity checks before loading
 * ads, ad placement IDs, a share link, and the privacy policy as link HTML and as a plain address.
 */
package scanner.aadhar.abcd.aadharscanner;

public class Latest_const {
    /**
     * Not final, so it can be changed at runtime; MainActivity reads it only in onCreate.
     */
    public static boolean isActive_adMob=true;
    public static String FB_INTRESTITIAL_AD_PUB_ID ="YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String FB_NATIVE_PUB_ID ="YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String FB_BANNER_PUB_ID = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String SHARE_APP ="https://play.google.com/store/apps/developer?id=Example%20Studio&hl=en";
    public static  String PRIVACY_POLICY = "<a href='http://privacy.example/privacy-policy.html'>Ads by Example Studio</a>";
    public static String PRIVACY_POLICY2 = "http://privacy.example/privacy-policy.html";
}
