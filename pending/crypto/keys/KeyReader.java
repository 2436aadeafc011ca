/*
 * Turns encoded key info into platform PublicKey or PrivateKey objects, and either method may
 * throw IOException.
 */
package crypto.keys;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

import pkcs.PrivateKeyInfo;
import x509.PublicKeyInfo;

public interface KeyReader {

    PublicKey readPublicKey(PublicKeyInfo source) throws IOException;

    PrivateKey readPrivateKey(PrivateKeyInfo source) throws IOException;

}
