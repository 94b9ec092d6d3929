/*
 * Supplies a new NTLM scheme through both factory interfaces; each call returns a fresh instance
 * and ignores its argument.
 */
package unnamed;

import cz.msebera.android.httpclient.impl.auth.NTLMScheme;

public class NtlmAuthSchemeFactory implements SchemeFactory, SchemeProvider {
    
    @Override
    public AuthChallenge newScheme(ParameterStore params) {
        return new NTLMScheme();
    }
    
    @Override
    public AuthChallenge createScheme(AttributeStore2 context) {
        return new NTLMScheme();
    }
}
