/*
 * Stand-in for the ad tool library, which no registry here serves and which is not rebuilt.
 */
package net.lomol.tool.ad;

public class AdUtil {

    /** The stand-in never loads a native quit ad, so there is none to destroy. */
    public static void destroyQuitNativeAd() {
    }
}
