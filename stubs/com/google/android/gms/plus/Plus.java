// Stand-in for Google Play services' Plus (not served; sign-in is not rebuilt): the names that
// GoogleApiClient.Builder takes.
package com.google.android.gms.plus;

public class Plus {
    public static final String API = "Plus.API";
    public static final String SCOPE_PLUS_LOGIN = "https://www.googleapis.com/auth/plus.login";
}
