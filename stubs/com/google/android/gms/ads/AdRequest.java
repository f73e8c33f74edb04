// Stand-in for the Google Mobile Ads request, which is not served here: it asks for nothing.
package com.google.android.gms.ads;

public final class AdRequest {

  private AdRequest() {
  }

  public static final class Builder {

    public AdRequest build() {
      return new AdRequest();
    }
  }
}
