/*
 * Builds a request line of the form b(), a space, a target, then " HTTP/1.1", where the target is
 * handshake.a() as it stands when useAbsoluteForm holds, and otherwise the result of
 * buildRequestPath on it.
 */
package unnamed;

import java.net.Proxy;

public final class RequestLineBuilder {
    public static String buildRequestLine(Handshake handshake, Proxy.Type proxy) {
        StringBuilder sb = new StringBuilder();
        sb.append(handshake.b());
        sb.append(' ');
        if (useAbsoluteForm(handshake, proxy)) {
            sb.append(handshake.a());
        } else {
            sb.append(buildRequestPath(handshake.a()));
        }
        sb.append(" HTTP/1.1");
        return sb.toString();
    }

    public static boolean useAbsoluteForm(Handshake handshake, Proxy.Type proxy) {
        // The absolute form is used only when g() is false and the proxy type is HTTP; DIRECT and
        // SOCKS always get the path form.
        return !handshake.g() && proxy == Proxy.Type.HTTP;
    }

    public static String buildRequestPath(com.bytedance.sdk.a.b.s url) {
        String path = url.h();
        String query = url.j();
        // Example: h() giving /a and j() giving x=1 yields /a?x=1, while a null j() leaves just
        // /a.
        return query != null ? path + '?' + query : path;
    }
}
