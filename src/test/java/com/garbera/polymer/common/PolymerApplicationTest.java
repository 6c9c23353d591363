/*
 * Checks that the SSL context returned by cerifie trusts the certificate bundled in the app's
 * assets. A TLS server on loopback presents that certificate with its EC key from the test
 * resources and sends one byte. The client connects through cerifie's socket factory, so the byte
 * can only be read after a handshake that accepts the certificate.
 */
package com.garbera.polymer.common;

import static org.junit.Assert.assertEquals;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

@RunWith(RobolectricTestRunner.class)
public class PolymerApplicationTest {

    @Test
    public void cerifieTrustsTheBundledCertificate() throws Exception {
        // Android has the BC provider that cerifie asks for; the JVM under the tests has not.
        Security.addProvider(new BouncyCastleProvider());
        PolymerApplication app = PolymerApplication.getInstance();

        // A server that shows the bundled certificate, with its key from the test resources.
        Certificate cert;
        // The server shows the same certificate file the app bundles.
        try (InputStream in = app.getAssets().open("server.cer")) {
            cert = CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
        // Strips the PEM header and footer; the MIME decoder skips the line breaks inside the
        // Base64 body.
        String pem = new String(getClass().getResourceAsStream("/server.pk8").readAllBytes(), StandardCharsets.US_ASCII);
        PrivateKey key = KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(
                Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""))));
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        // The key entry's password must match the one given to the key manager below.
        keyStore.setKeyEntry("server", key, new char[0], new Certificate[] {cert});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, new char[0]);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        // Null trust managers and random source make the JDK use its defaults; only the server's
        // own key matters here.
        serverContext.init(keyManagers.getKeyManagers(), null, null);

        try (SSLServerSocket server = (SSLServerSocket) serverContext.getServerSocketFactory()
                .createServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread serverSide = new Thread(() -> {
                try (SSLSocket socket = (SSLSocket) server.accept()) {
                    // Writing forces the handshake on the server side; failures are printed and
                    // show up as the client's read failing.
                    socket.getOutputStream().write(42);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            serverSide.start();
            try (SSLSocket client = (SSLSocket) app.cerifie().getSocketFactory()
                    .createSocket(InetAddress.getLoopbackAddress(), server.getLocalPort())) {
                // 42 arrives only if the handshake succeeded with cerifie's trust settings.
                assertEquals(42, client.getInputStream().read());
            }
            // Waits for the server thread so nothing still runs when the socket closes.
            serverSide.join();
        }
    }
}
