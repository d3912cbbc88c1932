/*
 * Mutable holder for ad text, image and url strings plus int show_ad.
 */
package com.elrevex.mellionairetop.classes;

public class MyAd
{
    public String adText;
    public String image;
    public String url;
    public int show_ad;

    public MyAd() {
    }
}
