/*
 * Supplies TLS sockets to an Apache HTTP client. The constructor builds its own SSLContext from
 * the platform's default trust managers, and both createSocket overrides hand out sockets from
 * that context instead of the superclass's.
 */
package com.zenbevio.secure.net;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * The https socket factory of the pay client: TLS sockets checked against the system's trusted
 * certificates.
 */
public final class HttpsSocketFactory extends SSLSocketFactory {
    private final SSLContext sslContext = SSLContext.getInstance("TLS");

    public HttpsSocketFactory(KeyStore keyStore) throws NoSuchAlgorithmException,
            KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        // The superclass constructor needs a key store, but trust for the sockets made here comes
        // from sslContext.
        super(keyStore);
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null key store makes the factory load the system's default trusted certificates.
        factory.init((KeyStore) null);
        // With no key managers, no client certificate is offered; a null SecureRandom takes the
        // default one.
        sslContext.init(null, factory.getTrustManagers(), null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException, UnknownHostException {
        // Layers TLS over an already connected socket; autoClose decides whether closing the TLS
        // socket also closes the one beneath.
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }
}
