/*
 * Checks that Security.verifyPurchase accepts a SHA1withRSA signature only when key, data and
 * signature all match, and returns false for changed data, an empty key, an empty signature, or a
 * different key. A key that cannot be parsed instead raises IOException.
 */
package lanrito.trance.vj.musicvisualizer.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

@RunWith(RobolectricTestRunner.class)
public class SecurityRulesTest {

    @Test
    public void onlyTheKeysOwnSignatureOverTheSameDataVerifies() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // The key is the Base64 of the public key's standard X.509 encoding.
        String key = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);
        String data = "{\"orderId\":\"1\",\"purchaseState\":0}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(pair.getPrivate());
        // The data is ASCII, so the default charset gives the same bytes that verifyPurchase signs
        // over.
        signer.update(data.getBytes());
        String signature = Base64.encodeToString(signer.sign(), Base64.DEFAULT);

        assertTrue(Security.verifyPurchase(key, data, signature));
        // Replacing '0' turns purchaseState 0 into 1 while the signature stays the same, so
        // verification must fail.
        assertFalse(Security.verifyPurchase(key, data.replace('0', '1'), signature));
        // An empty key or signature yields false rather than an exception.
        assertFalse(Security.verifyPurchase("", data, signature));
        assertFalse(Security.verifyPurchase(key, data, ""));
        String otherKey = Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.DEFAULT);
        assertFalse(Security.verifyPurchase(otherKey, data, signature));
    }

    @Test(expected = IOException.class)
    public void aMalformedKeyIsAnError() throws IOException {
        // The key and signature are Base64 text, but the key is not a parseable public key, so the
        // call throws IOException instead of returning false.
        Security.verifyPurchase("bm90IGEga2V5", "data", "c2ln");
    }
}
