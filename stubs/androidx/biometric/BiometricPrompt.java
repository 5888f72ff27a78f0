// Stand-in for androidx.biometric's BiometricPrompt: only its CryptoObject holder.
package androidx.biometric;

import android.security.identity.IdentityCredential;
import java.security.Signature;
import javax.crypto.Cipher;
import javax.crypto.Mac;

public class BiometricPrompt {
    public static class CryptoObject {
        private final Signature signature;
        private final Cipher cipher;
        private final Mac mac;
        private final IdentityCredential identityCredential;

        public CryptoObject(Signature signature) { this(signature, null, null, null); }
        public CryptoObject(Cipher cipher) { this(null, cipher, null, null); }
        public CryptoObject(Mac mac) { this(null, null, mac, null); }
        public CryptoObject(IdentityCredential identityCredential) { this(null, null, null, identityCredential); }

        private CryptoObject(Signature signature, Cipher cipher, Mac mac, IdentityCredential identityCredential) {
            this.signature = signature;
            this.cipher = cipher;
            this.mac = mac;
            this.identityCredential = identityCredential;
        }

        public Signature getSignature() { return signature; }
        public Cipher getCipher() { return cipher; }
        public Mac getMac() { return mac; }
        public IdentityCredential getIdentityCredential() { return identityCredential; }
    }
}
