package app.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Every hostname check goes to the default verifier captured when the class loads. Defaults set
 * later with setDefaultHostnameVerifier do not affect it.
 */
public class AllowAllHostnameVerifier implements HostnameVerifier {
    // Captured before any instance exists, so it never refers back to this class.
    private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return DEFAULT_VERIFIER.verify(hostname, session);
    }
}
