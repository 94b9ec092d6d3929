package unnamed;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

/**
 * A HostnameVerifier that matches the host against the peer certificate's
 * subject alternative names, falling back to its common name.
 */
public final class CertHostnameVerifier implements HostnameVerifier {
    /**
     * One shared instance. The verifier keeps no state.
     */
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            // The first certificate in the chain is the peer's own. SSLPeerUnverifiedException is
            // an SSLException, so an unverified peer yields false.
            java.security.cert.Certificate[] certs = session.getPeerCertificates();
            X509Certificate x509 = (X509Certificate) certs[0];
            return matchesCertificate(host, x509);
        } catch (SSLException e) {
            return false;
        }
    }

    public boolean matchesCertificate(String ip, X509Certificate certificate) {
        // IP hosts are compared only with IP address alternative names. All other hosts go through
        // DNS names or the common name.
        if (HostUtils.isIpAddress(ip))
            return matchesDnsNames(ip, certificate);
        else
            return matchesCommonName(ip, certificate);
    }

    /**
     * Exact match ignoring case, with no wildcard and no common-name fallback.
     */
    public final boolean matchesDnsNames(String ip, X509Certificate certificate) {
        List<String> altNames = getSubjectAltNames(certificate, ALT_IPA_NAME);
        for (int i = 0, size = altNames.size(); i < size; i++) {
            if (ip.equalsIgnoreCase(altNames.get(i))) {
                return true;
            }
        }
        return false;

    }

    /**
     * Matches {@code hostname} against the DNS subject alternative names of
     * {@code certificate}, or against its common name when there are none.
     *
     * @param hostname the hostname
     * @param certificate the server's certificate
     * @return if {@code certificate} belongs {@code hostname}
     */
    public final boolean matchesCommonName(String hostname, X509Certificate certificate) {

        // Locale.US keeps lower-casing independent of the device locale, for example the Turkish
        // dotless i.
        hostname = hostname.toLowerCase(Locale.US);
        boolean hasDns = false;
        List<String> altNames = getSubjectAltNames(certificate, ALT_DNS_NAME);
        for (int i=0, size = altNames.size(); i < size; i++) {
            hasDns = true;
            if (matchesHostPattern(hostname, altNames.get(i))) {
                return true;
            }
        }
        // The common name is consulted only when the certificate has no DNS alternative name at
        // all. A DNS name that fails to match does not fall back to it.
        if (!hasDns) {
            X500Principal principal = certificate.getSubjectX500Principal();
            String cn = new DistinguishedName(principal).findValue("cn");
            if (cn != null) {
                return matchesHostPattern(hostname, cn);
            }
        }
        return false;
    }

    /**
     * Returns the IP address and DNS subject alternative names of {@code certificate}.
     * @param certificate the certificate to use
     * @return a list of associated subjects, or an empty list if none are found
     */
    public static List<String> getAllNames(X509Certificate certificate) {
        // IP address names come first in the result, then DNS names.
        List<String> altNames = getSubjectAltNames(certificate, ALT_IPA_NAME);
        List<String> subjectNames = getSubjectAltNames(certificate, ALT_DNS_NAME);
        List<String> result = new ArrayList<String>(altNames.size() + subjectNames.size());
        result.addAll(altNames);
        result.addAll(subjectNames);
        return result;
    }

    /**
     * Returns a list of subject alternative names matching {@code type}.
     * @param certificate the certificate to use
     * @param type the type to search for
     * @return a list of associated subjects, or an empty list if none are found
     */
    public static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<String>();
        try {
            // A parse failure yields an empty list rather than an exception.
            Collection<?> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (Object o : subjectAltNames) {
                /*
                 * Entries are List<Object> where the first element is the
                 * type (an Integer) and the second is a String that
                 * represents the value of the alternative name.
                 */
                List<?> entry = (List<?>) o;
                if (entry == null || entry.size() < 2) {
                    continue;
                }
                Integer altNameType = (Integer) entry.get(0);
                if (altNameType == null) {
                    continue;
                }
                // The Integer unboxes, so this compares values, not references.
                if (altNameType == type) {
                    String altName = (String) entry.get(1);
                    if (altName != null) {
                        result.add(altName);
                    }
                }
            }
            return result;
        }
        catch (CertificateParsingException e) {
            return Collections.<String>emptyList();
        }
    }

    /**
     * Returns true if {@code hostname} matches {@code pattern}, which may start with a
     * "*." wildcard label.
     */
    public boolean matchesHostPattern(String hostname, String pattern) {
        if (hostname == null || hostname.length() == 0 || hostname.startsWith(".") ||
                hostname.endsWith("..")) {
            // Invalid domain name
            return false;
        }
        if (pattern == null || pattern.length() == 0 || pattern.startsWith(".") ||
                pattern.endsWith("..")) {
            // Invalid pattern/domain name
            return false;
        }

        // hostname and pattern are now absolute (end in a '.')
        if (!hostname.endsWith(".")) {
            // A trailing dot is added so that "a.com" and "a.com." compare equal.
            hostname += '.';
        }
        if (!pattern.endsWith(".")) {
            pattern += '.';
        }
        // domain names are case-insensitive
        pattern = pattern.toLowerCase(Locale.US);

        int asterikIndex = pattern.indexOf('*');
        if (asterikIndex == -1) {
            // No wildcard character found
            return hostname.equals(pattern);
        }
        if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
            // A wildcard is only allowed as the whole first label.
            return false;
        }
        if (hostname.length() < pattern.length()) {
            // Hostname too short
            return false;
        }
        if ("*.".equals(pattern)) {
            // Wildcard pattern too short to be valid
            return false;
        }

        // Given pattern "*.example.com.", the suffix is ".example.com.". Then "a.example.com."
        // matches, "b.a.example.com." is rejected below, and "example.com." is too short.
        String suffix = pattern.substring(1);
        if (!hostname.endsWith(suffix)) {
            // Hostname doesn't end in pattern's suffix
            return false;
        }

        final int suffixStartIndexInHostname = hostname.length() - suffix.length();

        if (suffixStartIndexInHostname > 0) {
            // Any dot before the suffix means the wildcard would span more than one label.
            final int prefixEndIndex = hostname.lastIndexOf('.', suffixStartIndexInHostname - 1);
            if (prefixEndIndex != -1) {
                // Wildcards can't match domain separators.
                return false;
            }
        }

        return true;
    }

    /**
     * GeneralName tags from X.509: 2 is dNSName and 7 is iPAddress.
     */
    private static final int ALT_DNS_NAME = 2;
    private static final int ALT_IPA_NAME = 7;

}
