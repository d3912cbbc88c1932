// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served here): an ad request
// that carries nothing, as no ad server is reached.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
