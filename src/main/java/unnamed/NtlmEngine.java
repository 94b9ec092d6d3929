/*
 * Contract for producing the Type 1 and Type 3 messages of the NTLM authentication handshake.
 */
package unnamed;

import cz.msebera.android.httpclient.impl.auth.NTLMEngineException;

public interface NtlmEngine {
  String generateType1Msg(String domain, String workstation)
          throws NTLMEngineException;

  /**
   * Builds the response from the credentials and the server's challenge, which arrives after the
   * Type 1 exchange.
   */
  String generateType3Msg(String username, String password,
                          String domain, String workstation, String challenge)
          throws NTLMEngineException;
}
